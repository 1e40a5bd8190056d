/*
 * Holds typed references to an rv_item_select_pet row: the pet name container and text, a pet
 * header image, a pet-care icon, a selection marker and a line view. An inflate overload inflates
 * the layout and passes the root to bind, or bind wraps a root the caller already has. bind
 * resolves six children in a fixed order, stopping at the first missing one and throwing with its
 * resource name. It returns a binding only when every lookup succeeds, so no public field is null
 * on a constructed instance.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.HeaderImageView;

public final class RvItemSelectPetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout flPetName;

  @NonNull
  public final ImageView ivItemPetCare;

  @NonNull
  public final HeaderImageView ivPetHeader;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final TextView tvPetName;

  @NonNull
  public final View vDecLine;

  /**
   * Private so that instances come only through bind, which guarantees every argument was found.
   */
  private RvItemSelectPetBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout flPetName, @NonNull ImageView ivItemPetCare,
      @NonNull HeaderImageView ivPetHeader, @NonNull ImageView ivSelected,
      @NonNull TextView tvPetName, @NonNull View vDecLine) {
    this.rootView = rootView;
    this.flPetName = flPetName;
    this.ivItemPetCare = ivItemPetCare;
    this.ivPetHeader = ivPetHeader;
    this.ivSelected = ivSelected;
    this.tvPetName = tvPetName;
    this.vDecLine = vDecLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemSelectPetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemSelectPetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; the parent, when given, only determines the layout
    // params, and a true attachToParent requires that parent to be non-null.
    View root = inflater.inflate(R.layout.rv_item_select_pet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemSelectPetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // fl_pet_name is bound as a LinearLayout, so a view of another type with this id fails with
      // ClassCastException, not the missing-view error.
      id = R.id.fl_pet_name;
      LinearLayout flPetName = ViewBindings.findChildViewById(rootView, id);
      if (flPetName == null) {
        break missingId;
      }

      id = R.id.iv_item_pet_care;
      ImageView ivItemPetCare = ViewBindings.findChildViewById(rootView, id);
      if (ivItemPetCare == null) {
        break missingId;
      }

      id = R.id.iv_pet_header;
      // Typed as HeaderImageView, so the view behind iv_pet_header must be that class or a
      // subclass of it.
      HeaderImageView ivPetHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivPetHeader == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tv_pet_name;
      TextView tvPetName = ViewBindings.findChildViewById(rootView, id);
      if (tvPetName == null) {
        break missingId;
      }

      id = R.id.v_dec_line;
      View vDecLine = ViewBindings.findChildViewById(rootView, id);
      if (vDecLine == null) {
        break missingId;
      }

      // The root cast happens only after all six lookups succeed, so a root that is not a
      // ConstraintLayout fails here, not earlier.
      return new RvItemSelectPetBinding((ConstraintLayout) rootView, flPetName, ivItemPetCare,
          ivPetHeader, ivSelected, tvPetName, vDecLine);
    }
    // With six lookups, the reported id is the earliest missing one in the order above; a layout
    // lacking iv_selected and v_dec_line reports iv_selected.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
