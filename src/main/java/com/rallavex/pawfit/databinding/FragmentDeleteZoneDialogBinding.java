/*
 * Binds the fragment_delete_zone_dialog layout. inflate builds the view tree, and bind gathers two
 * text buttons, a Guideline, an icon, a RecyclerView and a title by id, then wraps them with the
 * root ConstraintLayout. The root is exposed both through getRoot and as clRoot, so the two are
 * the same object. Filling rvPets and handling btnPositive and btnNegative happen outside this
 * class.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;

public final class FragmentDeleteZoneDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNegative;

  @NonNull
  public final TextView btnPositive;

  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * A Guideline is bound like any other child, so the layout must give it this id or bind fails.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView ivPasswordIcon;

  @NonNull
  public final RecyclerView rvPets;

  @NonNull
  public final TextView tvTitle;

  private FragmentDeleteZoneDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnNegative, @NonNull TextView btnPositive,
      @NonNull ConstraintLayout clRoot, @NonNull Guideline guideline2,
      @NonNull ImageView ivPasswordIcon, @NonNull RecyclerView rvPets, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.clRoot = clRoot;
    this.guideline2 = guideline2;
    this.ivPasswordIcon = ivPasswordIcon;
    this.rvPets = rvPets;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeleteZoneDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeleteZoneDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes LayoutParams. Attaching by hand keeps bind on the inflated root
    // rather than on the parent an attaching inflate returns.
    View root = inflater.inflate(R.layout.fragment_delete_zone_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeleteZoneDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in "id" for the error message.
    int id;
    // Lookups run in field order except for clRoot, which is the root itself and needs none. A
    // break leaves id at the absent view; for example, id is R.id.guideline2 if both buttons exist
    // but the guideline does not.
    missingId: {
      id = R.id.btn_negative;
      TextView btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      TextView btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      // This cast runs before the guideline lookup, so a root of another class throws
      // ClassCastException even if later children are missing.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.iv_password_icon;
      ImageView ivPasswordIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordIcon == null) {
        break missingId;
      }

      id = R.id.rv_pets;
      RecyclerView rvPets = ViewBindings.findChildViewById(rootView, id);
      if (rvPets == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentDeleteZoneDialogBinding((ConstraintLayout) rootView, btnNegative,
          btnPositive, clRoot, guideline2, ivPasswordIcon, rvPets, tvTitle);
    }
    // Converts that id into its resource name so the NullPointerException names the view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
