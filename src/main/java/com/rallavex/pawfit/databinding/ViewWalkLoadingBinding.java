/*
 * Connects the view_walk_loading layout to typed fields. inflate builds the tree and hands it to
 * bind. bind finds the two image views and the background view by id and keeps them together with
 * the ConstraintLayout root. A binding exists only when all three views were found, so its fields
 * can be used without null checks.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;

/**
 * View binding for {@code R.layout.view_walk_loading}.
 */
public final class ViewWalkLoadingBinding implements ViewBinding {
  /**
   * Returned by getRoot. It holds the view passed to bind, cast to ConstraintLayout after all
   * lookups succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivWalkPhotoBg;

  @NonNull
  public final View vBg;

  private ViewWalkLoadingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivPhoto,
      @NonNull ImageView ivWalkPhotoBg, @NonNull View vBg) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.ivWalkPhotoBg = ivWalkPhotoBg;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWalkLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is not attached and gets no layout parameters
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWalkLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.view_walk_loading, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ViewWalkLoadingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first one that fails. If iv_photo is missing, the
    // later ids are never searched and the exception names iv_photo.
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

      id = R.id.v_bg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      // The cast happens only after every lookup succeeds. A missing child therefore takes
      // priority over a wrong root type.
      return new ViewWalkLoadingBinding((ConstraintLayout) rootView, ivPhoto, ivWalkPhotoBg, vBg
        );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
