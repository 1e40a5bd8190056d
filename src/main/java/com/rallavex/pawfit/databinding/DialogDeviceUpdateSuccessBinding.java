/*
 * Inflates or binds the dialog_device_update_success layout and exposes seven child views, plus
 * the ConstraintLayout root under a second name, clRoot. inflate always builds the tree detached,
 * adds it to the parent itself when asked, and then passes the root to bind. bind checks the
 * children in a fixed order and throws on the first one missing. The Guideline and Space are
 * layout-only views, but they are still required, so a layout that lacks either one fails binding
 * just like one that lacks a visible view.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;

public final class DialogDeviceUpdateSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSignal;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView ivPasswordIcon;

  @NonNull
  public final Space sp;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVersionName;

  private DialogDeviceUpdateSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSignal, @NonNull ConstraintLayout clRoot, @NonNull Guideline guideline2,
      @NonNull ImageView ivPasswordIcon, @NonNull Space sp, @NonNull TextView tvContent,
      @NonNull TextView tvTitle, @NonNull TextView tvVersionName) {
    this.rootView = rootView;
    this.btnSignal = btnSignal;
    this.clRoot = clRoot;
    this.guideline2 = guideline2;
    this.ivPasswordIcon = ivPasswordIcon;
    this.sp = sp;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.tvVersionName = tvVersionName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeviceUpdateSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent leaves the root detached, with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeviceUpdateSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the result is this layout's root; when attachToParent is
    // true, addView below attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_device_update_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeviceUpdateSuccessBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id".
    int id;
    missingId: {
      id = R.id.btn_signal;
      TextView btnSignal = ViewBindings.findChildViewById(rootView, id);
      if (btnSignal == null) {
        break missingId;
      }

      // The cast runs after btn_signal is found but before the other six lookups, so a root of the
      // wrong type throws ClassCastException before those ids are checked.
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

      id = R.id.sp;
      // Space draws nothing, yet a missing sp still throws here exactly as a missing text view
      // would.
      Space sp = ViewBindings.findChildViewById(rootView, id);
      if (sp == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_version_name;
      TextView tvVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionName == null) {
        break missingId;
      }

      // Reached only when all seven child lookups succeed and the root is a ConstraintLayout.
      return new DialogDeviceUpdateSuccessBinding((ConstraintLayout) rootView, btnSignal, clRoot,
          guideline2, ivPasswordIcon, sp, tvContent, tvTitle, tvVersionName);
    }
    // For a missing version label, the message ends in ":id/tv_version_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
