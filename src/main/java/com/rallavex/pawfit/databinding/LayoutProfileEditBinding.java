/*
 * Binds the profile edit row layout: a ConstraintLayout root with an EditText, two ImageViews, a
 * TextView and a plain View. The inflate overloads create the tree and pass it to bind, which
 * requires all five children and throws naming the first that is absent; callers then reach each
 * view through the public final fields.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;

public final class LayoutProfileEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etEdit;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final ImageView ivClearEdit;

  @NonNull
  public final TextView tvExtras;

  /**
   * Typed as a plain View, so only View methods such as listeners and visibility are available
   * without a cast.
   */
  @NonNull
  public final View vTouchScreen;

  private LayoutProfileEditBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etEdit,
      @NonNull ImageView ivArrowRight, @NonNull ImageView ivClearEdit,
      @NonNull TextView tvExtras, @NonNull View vTouchScreen) {
    this.rootView = rootView;
    this.etEdit = etEdit;
    this.ivArrowRight = ivArrowRight;
    this.ivClearEdit = ivClearEdit;
    this.tvExtras = tvExtras;
    this.vTouchScreen = vTouchScreen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root that parent's layout params;
    // addView attaches it only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_profile_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProfileEditBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Checks run in field order, et_edit through v_touch_screen; with only tv_extras absent, the
    // first three pass, id becomes R.id.tv_extras, the break fires and the message names
    // tv_extras, so v_touch_screen is never checked.
    missingId: {
      id = R.id.et_edit;
      EditText etEdit = ViewBindings.findChildViewById(rootView, id);
      if (etEdit == null) {
        break missingId;
      }

      id = R.id.iv_arrow_right;
      ImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.iv_clear_edit;
      ImageView ivClearEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivClearEdit == null) {
        break missingId;
      }

      id = R.id.tv_extras;
      TextView tvExtras = ViewBindings.findChildViewById(rootView, id);
      if (tvExtras == null) {
        break missingId;
      }

      id = R.id.v_touch_screen;
      View vTouchScreen = ViewBindings.findChildViewById(rootView, id);
      if (vTouchScreen == null) {
        break missingId;
      }

      // The root cast happens only after every child is found, so a wrong root type shows up as a
      // ClassCastException, not as the missing-view message.
      return new LayoutProfileEditBinding((ConstraintLayout) rootView, etEdit, ivArrowRight,
          ivClearEdit, tvExtras, vTouchScreen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
