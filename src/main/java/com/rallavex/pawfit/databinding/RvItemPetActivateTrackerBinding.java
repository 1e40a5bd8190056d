/*
 * Exposes the views of the rv_item_pet_activate_tracker layout: a FrameLayout root containing a
 * card and inner layout, an arrow image, a pet header image and a pet name. inflate builds the
 * hierarchy, optionally attaches it, and always ends in bind. bind resolves the five children by
 * ID one after another. It returns a fully populated binding or throws on the first miss, so there
 * is never a partly filled instance. Callers read the public final fields after that.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.HeaderImageView;

public final class RvItemPetActivateTrackerBinding implements ViewBinding {
  /**
   * The FrameLayout passed into bind, returned unchanged by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final CardView cvItem;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final HeaderImageView ivPetHeader;

  @NonNull
  public final TextView tvPetName;

  /**
   * Private, so bind's null checks are the only route to a binding and every field is set exactly
   * once here.
   */
  private RvItemPetActivateTrackerBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clItem, @NonNull CardView cvItem, @NonNull ImageView ivArrow,
      @NonNull HeaderImageView ivPetHeader, @NonNull TextView tvPetName) {
    this.rootView = rootView;
    this.clItem = clItem;
    this.cvItem = cvItem;
    this.ivArrow = ivArrow;
    this.ivPetHeader = ivPetHeader;
    this.tvPetName = tvPetName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemPetActivateTrackerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving placement in a container to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemPetActivateTrackerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns this layout's own root; the optional parent only
    // shapes its layout params until the explicit addView below.
    View root = inflater.inflate(R.layout.rv_item_pet_activate_tracker, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemPetActivateTrackerBinding bind(@NonNull View rootView) {
    // Tracks which ID is being resolved so the error path can report it after a break.
    int id;
    missingId: {
      // Resolution order is cl_item, cv_item, iv_arrow, iv_pet_header, tv_pet_name; with both
      // cv_item and iv_arrow absent, the exception names cv_item.
      id = R.id.cl_item;
      ConstraintLayout clItem = ViewBindings.findChildViewById(rootView, id);
      if (clItem == null) {
        break missingId;
      }

      id = R.id.cv_item;
      CardView cvItem = ViewBindings.findChildViewById(rootView, id);
      if (cvItem == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_pet_header;
      HeaderImageView ivPetHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivPetHeader == null) {
        break missingId;
      }

      id = R.id.tv_pet_name;
      TextView tvPetName = ViewBindings.findChildViewById(rootView, id);
      if (tvPetName == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; a different root type fails with a
      // ClassCastException even when all five children exist.
      return new RvItemPetActivateTrackerBinding((FrameLayout) rootView, clItem, cvItem, ivArrow,
          ivPetHeader, tvPetName);
    }
    // The numeric ID in id becomes a full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
