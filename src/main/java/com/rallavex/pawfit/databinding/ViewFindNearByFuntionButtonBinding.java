/*
 * Binds the view_find_near_by_funtion_button layout: a FrameLayout root that doubles as cardBg, a
 * status ConstraintLayout, three image views, a LinearLayout and two FontFitTextView labels.
 * inflate builds the view tree and hands it to bind, which finds the seven children by id in a
 * fixed order and builds the holder, or throws naming the first id it could not find.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FontFitTextView;

public final class ViewFindNearByFuntionButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The root view itself under a public name; bind casts it once and passes it twice.
   */
  @NonNull
  public final FrameLayout cardBg;

  @NonNull
  public final ConstraintLayout flStatus;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivIcon2;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final LinearLayout llButton;

  @NonNull
  public final FontFitTextView tvFunctionName;

  @NonNull
  public final FontFitTextView tvTime;

  private ViewFindNearByFuntionButtonBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout cardBg, @NonNull ConstraintLayout flStatus, @NonNull ImageView ivIcon,
      @NonNull ImageView ivIcon2, @NonNull ImageView ivLoading, @NonNull LinearLayout llButton,
      @NonNull FontFitTextView tvFunctionName, @NonNull FontFitTextView tvTime) {
    this.rootView = rootView;
    this.cardBg = cardBg;
    this.flStatus = flStatus;
    this.ivIcon = ivIcon;
    this.ivIcon2 = ivIcon2;
    this.ivLoading = ivLoading;
    this.llButton = llButton;
    this.tvFunctionName = tvFunctionName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFindNearByFuntionButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFindNearByFuntionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever the argument says, so a non-null parent only sets layout
    // params; the attach, if asked for, is done by addView below.
    View root = inflater.inflate(R.layout.view_find_near_by_funtion_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFindNearByFuntionButtonBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before the lookup, so a break leaves id on the view that was
    // missing. For example, if fl_status, iv_icon and iv_icon2 are found but iv_loading is not,
    // the block exits with id equal to R.id.iv_loading, and ll_button, tv_function_name and
    // tv_time are never searched.
    missingId: {
      FrameLayout cardBg = (FrameLayout) rootView;

      id = R.id.fl_status;
      ConstraintLayout flStatus = ViewBindings.findChildViewById(rootView, id);
      if (flStatus == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_icon2;
      ImageView ivIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon2 == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.ll_button;
      LinearLayout llButton = ViewBindings.findChildViewById(rootView, id);
      if (llButton == null) {
        break missingId;
      }

      id = R.id.tv_function_name;
      FontFitTextView tvFunctionName = ViewBindings.findChildViewById(rootView, id);
      if (tvFunctionName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      FontFitTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ViewFindNearByFuntionButtonBinding((FrameLayout) rootView, cardBg, flStatus,
          ivIcon, ivIcon2, ivLoading, llButton, tvFunctionName, tvTime);
    }
    // Builds the message from the resource name of that id and throws NullPointerException, so no
    // holder with a null field is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
