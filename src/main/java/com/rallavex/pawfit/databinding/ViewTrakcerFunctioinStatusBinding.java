/*
 * Binds the view_trakcer_functioin_status layout, a FrameLayout root with an ImageView and a
 * FunctionProgress child, so callers reach both through fields instead of id lookups. inflate
 * creates the view tree, and bind resolves the two children in order, throwing on the first absent
 * id.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FunctionProgress;

public final class ViewTrakcerFunctioinStatusBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivFunctionStatus;

  @NonNull
  public final FunctionProgress vFunctionProgress;

  private ViewTrakcerFunctioinStatusBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivFunctionStatus, @NonNull FunctionProgress vFunctionProgress) {
    this.rootView = rootView;
    this.ivFunctionStatus = ivFunctionStatus;
    this.vFunctionProgress = vFunctionProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTrakcerFunctioinStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the returned root has no parent and no layout
    // params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTrakcerFunctioinStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only to shape the root's layout params; the tree is not added to it by this
    // call.
    View root = inflater.inflate(R.layout.view_trakcer_functioin_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTrakcerFunctioinStatusBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.iv_function_status;
      ImageView ivFunctionStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivFunctionStatus == null) {
        break missingId;
      }

      id = R.id.v_function_progress;
      // Checked only after iv_function_status is found, so a layout missing both reports
      // iv_function_status, not this id.
      FunctionProgress vFunctionProgress = ViewBindings.findChildViewById(rootView, id);
      if (vFunctionProgress == null) {
        break missingId;
      }

      // The holder stores these references as plain assignments, so changes made through its
      // fields act on the live views.
      return new ViewTrakcerFunctioinStatusBinding((FrameLayout) rootView, ivFunctionStatus,
          vFunctionProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
