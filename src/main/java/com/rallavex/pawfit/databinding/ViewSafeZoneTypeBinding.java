/*
 * Binds the safe zone type layout, a ConstraintLayout holding an icon ImageView and a view under
 * R.id.v_color. Each inflate overload hands the new root to bind. bind looks up the two children
 * in order and stops at the first one missing, throwing a NullPointerException with its resource
 * name.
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

public final class ViewSafeZoneTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSafeIcon;

  @NonNull
  public final View vColor;

  private ViewSafeZoneTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSafeIcon, @NonNull View vColor) {
    this.rootView = rootView;
    this.ivSafeIcon = ivSafeIcon;
    this.vColor = vColor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSafeZoneTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSafeZoneTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the explicit addView below, gated by attachToParent, is the
    // only add.
    View root = inflater.inflate(R.layout.view_safe_zone_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSafeZoneTypeBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order matters for the message: if both IDs are absent, only iv_safe_icon is reported.
    missingId: {
      id = R.id.iv_safe_icon;
      ImageView ivSafeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSafeIcon == null) {
        break missingId;
      }

      id = R.id.v_color;
      // vColor is typed as plain View, so any widget class under v_color is accepted.
      View vColor = ViewBindings.findChildViewById(rootView, id);
      if (vColor == null) {
        break missingId;
      }

      return new ViewSafeZoneTypeBinding((ConstraintLayout) rootView, ivSafeIcon, vColor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
