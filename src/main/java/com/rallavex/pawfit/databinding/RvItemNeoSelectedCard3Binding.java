/*
 * Gives typed access to the views of the rv_item_neo_selected_card_3 layout, a FrameLayout-rooted
 * card with sixteen named child views. Both inflate overloads inflate that layout and pass the
 * root to bind. bind looks up every child by ID in a fixed order and stops at the first one it
 * cannot find. When all are found, it hands them to the private constructor, so a built binding
 * holds only views that were present. The fields are final, so they keep pointing at the views
 * found during bind even if the hierarchy changes later.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FontFitTextView;
import com.rallavex.pawfit.mvp.ui.view.PetCardHeader;
import com.rallavex.pawfit.mvp.ui.view.TrackerFunctionListView;
import com.rallavex.pawfit.mvp.ui.view.TrackerPowerView;

/**
 * Instances come only from bind, directly or through inflate, so every public field below is a
 * non-null child of rootView at construction time.
 */
public final class RvItemNeoSelectedCard3Binding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same View object that was passed to bind,
   * cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clPetInfo;

  @NonNull
  public final FrameLayout flGpsStatus;

  @NonNull
  public final FrameLayout flTimeStatus;

  @NonNull
  public final ImageView ivBle;

  @NonNull
  public final ImageView ivFamilyPetCare;

  @NonNull
  public final PetCardHeader ivPetHeader;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final ImageView ivSignalStatus;

  @NonNull
  public final LinearLayout llFunctionsStatus;

  @NonNull
  public final FontFitTextView tvGpsStatus;

  @NonNull
  public final TextView tvPetName;

  @NonNull
  public final TextView tvPowerStatus;

  @NonNull
  public final FontFitTextView tvTimeStatus;

  @NonNull
  public final FrameLayout vSelected;

  @NonNull
  public final TrackerFunctionListView vTrackerFunctionView;

  @NonNull
  public final TrackerPowerView vTrackerPower;

  /**
   * Private so that nothing can build a binding with unchecked or mismatched views; it only stores
   * references and does no validation itself.
   */
  private RvItemNeoSelectedCard3Binding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clPetInfo, @NonNull FrameLayout flGpsStatus,
      @NonNull FrameLayout flTimeStatus, @NonNull ImageView ivBle,
      @NonNull ImageView ivFamilyPetCare, @NonNull PetCardHeader ivPetHeader,
      @NonNull ImageView ivSelected, @NonNull ImageView ivSignalStatus,
      @NonNull LinearLayout llFunctionsStatus, @NonNull FontFitTextView tvGpsStatus,
      @NonNull TextView tvPetName, @NonNull TextView tvPowerStatus, @NonNull FontFitTextView tvTimeStatus,
      @NonNull FrameLayout vSelected, @NonNull TrackerFunctionListView vTrackerFunctionView,
      @NonNull TrackerPowerView vTrackerPower) {
    this.rootView = rootView;
    this.clPetInfo = clPetInfo;
    this.flGpsStatus = flGpsStatus;
    this.flTimeStatus = flTimeStatus;
    this.ivBle = ivBle;
    this.ivFamilyPetCare = ivFamilyPetCare;
    this.ivPetHeader = ivPetHeader;
    this.ivSelected = ivSelected;
    this.ivSignalStatus = ivSignalStatus;
    this.llFunctionsStatus = llFunctionsStatus;
    this.tvGpsStatus = tvGpsStatus;
    this.tvPetName = tvPetName;
    this.tvPowerStatus = tvPowerStatus;
    this.tvTimeStatus = tvTimeStatus;
    this.vSelected = vSelected;
    this.vTrackerFunctionView = vTrackerFunctionView;
    this.vTrackerPower = vTrackerPower;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the outermost view, which an adapter or caller adds to its own hierarchy; the child
    // fields all sit somewhere beneath it.
    return rootView;
  }

  @NonNull
  public static RvItemNeoSelectedCard3Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_* attributes are not applied until some parent later assigns params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemNeoSelectedCard3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the card's own root rather than
    // the parent, while a non-null parent still supplies matching layout params; attaching is then
    // done by hand below.
    View root = inflater.inflate(R.layout.rv_item_neo_selected_card_3, parent, false);
    // When attachToParent is true the caller must pass a non-null parent, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemNeoSelectedCard3Binding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names exactly the view that was
    // missing.
    int id;
    // Each failed lookup breaks out of this labeled block; reaching its end without a break means
    // all sixteen views were found and the constructor has already returned.
    missingId: {
      // Lookups run in a fixed order, so if several views are missing, only the first in this
      // sequence is reported; for example, if both iv_ble and tv_pet_name are absent, the error
      // names iv_ble.
      id = R.id.cl_pet_info;
      ConstraintLayout clPetInfo = ViewBindings.findChildViewById(rootView, id);
      if (clPetInfo == null) {
        break missingId;
      }

      id = R.id.fl_gps_status;
      FrameLayout flGpsStatus = ViewBindings.findChildViewById(rootView, id);
      if (flGpsStatus == null) {
        break missingId;
      }

      id = R.id.fl_time_status;
      FrameLayout flTimeStatus = ViewBindings.findChildViewById(rootView, id);
      if (flTimeStatus == null) {
        break missingId;
      }

      id = R.id.iv_ble;
      ImageView ivBle = ViewBindings.findChildViewById(rootView, id);
      if (ivBle == null) {
        break missingId;
      }

      id = R.id.iv_family_pet_care;
      ImageView ivFamilyPetCare = ViewBindings.findChildViewById(rootView, id);
      if (ivFamilyPetCare == null) {
        break missingId;
      }

      id = R.id.iv_pet_header;
      PetCardHeader ivPetHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivPetHeader == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.iv_signal_status;
      ImageView ivSignalStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivSignalStatus == null) {
        break missingId;
      }

      id = R.id.ll_functions_status;
      LinearLayout llFunctionsStatus = ViewBindings.findChildViewById(rootView, id);
      if (llFunctionsStatus == null) {
        break missingId;
      }

      id = R.id.tv_gps_status;
      FontFitTextView tvGpsStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvGpsStatus == null) {
        break missingId;
      }

      id = R.id.tv_pet_name;
      TextView tvPetName = ViewBindings.findChildViewById(rootView, id);
      if (tvPetName == null) {
        break missingId;
      }

      id = R.id.tv_power_status;
      TextView tvPowerStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerStatus == null) {
        break missingId;
      }

      id = R.id.tv_time_status;
      FontFitTextView tvTimeStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeStatus == null) {
        break missingId;
      }

      id = R.id.v_selected;
      FrameLayout vSelected = ViewBindings.findChildViewById(rootView, id);
      if (vSelected == null) {
        break missingId;
      }

      id = R.id.v_tracker_function_view;
      TrackerFunctionListView vTrackerFunctionView = ViewBindings.findChildViewById(rootView, id);
      if (vTrackerFunctionView == null) {
        break missingId;
      }

      id = R.id.v_tracker_power;
      TrackerPowerView vTrackerPower = ViewBindings.findChildViewById(rootView, id);
      if (vTrackerPower == null) {
        break missingId;
      }

      // The root is cast to FrameLayout here, so binding a view tree whose root is any other type
      // fails with a ClassCastException, even when every child ID is present.
      return new RvItemNeoSelectedCard3Binding((FrameLayout) rootView, clPetInfo, flGpsStatus,
          flTimeStatus, ivBle, ivFamilyPetCare, ivPetHeader, ivSelected, ivSignalStatus,
          llFunctionsStatus, tvGpsStatus, tvPetName, tvPowerStatus, tvTimeStatus, vSelected,
          vTrackerFunctionView, vTrackerPower);
    }
    // getResourceName turns the numeric ID left in id into its full package:type/entry name, so
    // the message shows a readable identifier rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
