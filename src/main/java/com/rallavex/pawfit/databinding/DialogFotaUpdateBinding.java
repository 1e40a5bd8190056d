/*
 * Wraps the dialog_fota_update layout and exposes ten public view fields, one of which is the root
 * itself, next to the private root returned by getRoot. inflate builds the tree without attaching
 * it and passes it to bind. bind looks up nine children by ID in a fixed order and casts the root
 * to ConstraintLayout. Any missing child stops construction with an exception that names it, so
 * every field of a returned binding is set.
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
import com.rallavex.pawfit.mvp.ui.view.FontFitTextView;

public final class DialogFotaUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontFitTextView btnNegative;

  @NonNull
  public final FontFitTextView btnPositive;

  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * Layout helpers such as this Guideline and the Space below are required like any other child,
   * so removing either one from the layout makes bind throw.
   */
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
  public final TextView tvUpdateTip;

  @NonNull
  public final TextView tvVersionName;

  private DialogFotaUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontFitTextView btnNegative, @NonNull FontFitTextView btnPositive,
      @NonNull ConstraintLayout clRoot, @NonNull Guideline guideline2,
      @NonNull ImageView ivPasswordIcon, @NonNull Space sp, @NonNull TextView tvContent,
      @NonNull TextView tvTitle, @NonNull TextView tvUpdateTip, @NonNull TextView tvVersionName) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.clRoot = clRoot;
    this.guideline2 = guideline2;
    this.ivPasswordIcon = ivPasswordIcon;
    this.sp = sp;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.tvUpdateTip = tvUpdateTip;
    this.tvVersionName = tvVersionName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object that clRoot holds.
    return rootView;
  }

  @NonNull
  public static DialogFotaUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFotaUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and addView runs separately; attachToParent true therefore needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fota_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFotaUpdateBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.btn_negative;
      // The generic lookup is typed to the local variable. A child with this ID that is not a
      // FontFitTextView fails with a ClassCastException here, not with the missing-view message.
      FontFitTextView btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      FontFitTextView btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      // Runs only after both buttons are found. A root of the wrong type therefore throws here
      // only when btn_negative and btn_positive both exist.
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
      // Space is required, so an ID that now belongs to another view class also fails at this
      // assignment.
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

      id = R.id.tv_update_tip;
      TextView tvUpdateTip = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTip == null) {
        break missingId;
      }

      id = R.id.tv_version_name;
      TextView tvVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionName == null) {
        // Exits with id set to R.id.tv_version_name. A missing view is reported only if every
        // check before it passed, so the order of these blocks decides which missing ID the
        // message names.
        break missingId;
      }

      // The root is cast a second time for the private field; it is the same object as clRoot.
      return new DialogFotaUpdateBinding((ConstraintLayout) rootView, btnNegative, btnPositive,
          clRoot, guideline2, ivPasswordIcon, sp, tvContent, tvTitle, tvUpdateTip, tvVersionName);
    }
    // getResourceName turns the int ID into package:type/entry form. For example, if tv_update_tip
    // is absent, the message ends in id/tv_update_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
