package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;

/**
 * View binding for {@code R.layout.view_walk_photo}.
 */
public final class ViewWalkPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivWalkPhotoBg;

  @NonNull
  public final TextView tvCount;

  private ViewWalkPhotoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivPhoto,
      @NonNull ImageView ivWalkPhotoBg, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.ivWalkPhotoBg = ivWalkPhotoBg;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of this binding from the given {@code inflater}.
   */
  @NonNull
  public static ViewWalkPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of this binding from the given {@code inflater}.
   *
   * @param parent the parent view that this binding's layout will be attached to
   * @param attachToParent whether the inflated layout should be attached to the {@code parent}
   */
  @NonNull
  public static ViewWalkPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false applies its layout params without adding the view. The add
    // follows only when attachToParent is true, and it then needs a non-null parent.
    View view = inflater.inflate(R.layout.view_walk_photo, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds the given {@link View} to this binding.
   */
  @NonNull
  public static ViewWalkPhotoBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so after a break it holds the ID of the first missing view.
    // The order is iv_photo, iv_walk_photo_bg, tv_count.
    missingId: {
      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.iv_walk_photo_bg;
      ImageView ivWalkPhotoBg = ViewBindings.findChildViewById(rootView, id);
      if (ivWalkPhotoBg == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here instead of returning
      // a binding.
      return new ViewWalkPhotoBinding((ConstraintLayout) rootView, ivPhoto, ivWalkPhotoBg,
          tvCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
