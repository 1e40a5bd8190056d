/*
 * Inflates R.layout.foot_pet_activate_tracker into a FrameLayout root and exposes five named
 * children, including a HeaderImageView and a CardView, as public final fields. inflate builds the
 * tree and delegates to bind, and bind can also wrap a tree that was inflated elsewhere. bind
 * resolves each ID in declaration order and reaches the private constructor only when all five are
 * found; otherwise it throws, naming the first absent ID.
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

public final class FootPetActivateTrackerBinding implements ViewBinding {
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

  private FootPetActivateTrackerBinding(@NonNull FrameLayout rootView,
                                        @NonNull ConstraintLayout clItem, @NonNull CardView cvItem,
                                        @NonNull ImageView ivArrow,
                                        @NonNull HeaderImageView ivPetHeader,
                                        @NonNull TextView tvPetName) {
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
  public static FootPetActivateTrackerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes produce no layout params until the caller
    // adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FootPetActivateTrackerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the return value as this layout's own top
    // view rather than parent, which is what bind must receive.
    View root = inflater.inflate(R.layout.foot_pet_activate_tracker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FootPetActivateTrackerBinding bind(@NonNull View rootView) {
    // The labeled block lets each failed lookup jump past the constructor call to the shared error
    // path below, with id still holding the ID that was not found.
    int id;
    missingId: {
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

      // The root is cast only after every child has been found, so a root that is not a
      // FrameLayout throws ClassCastException here instead of the missing-ID error.
      return new FootPetActivateTrackerBinding((FrameLayout) rootView, clItem, cvItem, ivArrow,
          ivPetHeader, tvPetName);
    }
    // getResourceName turns the numeric ID into its package:type/name form; for example, the name
    // ends in id/iv_arrow when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
