/*
 * Binds the views of the fragment_register_user_email_verification layout, including a
 * VerificationCodeView and two FontFitTextViews, to final fields on a ConstraintLayout root.
 * inflate inflates the layout and passes the root to bind, which checks ten children by id in
 * field order. The binding is built only when all ten are found; otherwise bind throws
 * NullPointerException with the first missing id's resource name. clRoot is not looked up: it is
 * the root view itself, so clRoot and getRoot() refer to the same object.
 */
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
import com.rallavex.pawfit.mvp.ui.view.FontFitTextView;
import com.rallavex.pawfit.mvp.ui.view.LoadingButton;
import com.tuo.customview.VerificationCodeView;

/**
 * Constructed only by bind, so each public field is final and non-null once an instance exists.
 */
public final class FragmentRegisterUserEmailVerificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingButton btnBind;

  /**
   * Holds the root view itself, not a child found by id.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivWarning;

  @NonNull
  public final TextView tvCenter;

  @NonNull
  public final TextView tvSendAgain;

  @NonNull
  public final FontFitTextView tvUserRegisterContent;

  @NonNull
  public final FontFitTextView tvUserRegisterEmail;

  @NonNull
  public final TextView tvUserRegisterTitle;

  @NonNull
  public final TextView tvWarningText;

  /**
   * Typed as a plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View vTouchScreen;

  @NonNull
  public final VerificationCodeView vcvVerification;

  private FragmentRegisterUserEmailVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingButton btnBind, @NonNull ConstraintLayout clRoot,
      @NonNull ImageView ivWarning, @NonNull TextView tvCenter, @NonNull TextView tvSendAgain,
      @NonNull FontFitTextView tvUserRegisterContent,
      @NonNull FontFitTextView tvUserRegisterEmail, @NonNull TextView tvUserRegisterTitle,
      @NonNull TextView tvWarningText, @NonNull View vTouchScreen,
      @NonNull VerificationCodeView vcvVerification) {
    this.rootView = rootView;
    this.btnBind = btnBind;
    this.clRoot = clRoot;
    this.ivWarning = ivWarning;
    this.tvCenter = tvCenter;
    this.tvSendAgain = tvSendAgain;
    this.tvUserRegisterContent = tvUserRegisterContent;
    this.tvUserRegisterEmail = tvUserRegisterEmail;
    this.tvUserRegisterTitle = tvUserRegisterTitle;
    this.tvWarningText = tvWarningText;
    this.vTouchScreen = vTouchScreen;
    this.vcvVerification = vcvVerification;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterUserEmailVerificationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterUserEmailVerificationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so inflate returns the layout root; when attachToParent is true the root is
    // added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_register_user_email_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterUserEmailVerificationBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    // btn_bind is looked up first, then the rest in field order; if both tv_center and
    // tv_send_again were missing, id would still hold tv_center when the break happens.
    missingId: {
      id = R.id.btn_bind;
      LoadingButton btnBind = ViewBindings.findChildViewById(rootView, id);
      if (btnBind == null) {
        break missingId;
      }

      // Needs no null check and sets no id, because the cast of a non-null root cannot yield null;
      // a root that is not a ConstraintLayout throws ClassCastException here, before the remaining
      // lookups run.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.iv_warning;
      ImageView ivWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivWarning == null) {
        break missingId;
      }

      id = R.id.tv_center;
      TextView tvCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvCenter == null) {
        break missingId;
      }

      id = R.id.tv_send_again;
      TextView tvSendAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvSendAgain == null) {
        break missingId;
      }

      id = R.id.tv_user_register_content;
      FontFitTextView tvUserRegisterContent = ViewBindings.findChildViewById(rootView, id);
      if (tvUserRegisterContent == null) {
        break missingId;
      }

      id = R.id.tv_user_register_email;
      FontFitTextView tvUserRegisterEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvUserRegisterEmail == null) {
        break missingId;
      }

      id = R.id.tv_user_register_title;
      TextView tvUserRegisterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUserRegisterTitle == null) {
        break missingId;
      }

      id = R.id.tv_warning_text;
      TextView tvWarningText = ViewBindings.findChildViewById(rootView, id);
      if (tvWarningText == null) {
        break missingId;
      }

      id = R.id.v_touch_screen;
      View vTouchScreen = ViewBindings.findChildViewById(rootView, id);
      if (vTouchScreen == null) {
        break missingId;
      }

      id = R.id.vcv_verification;
      VerificationCodeView vcvVerification = ViewBindings.findChildViewById(rootView, id);
      if (vcvVerification == null) {
        break missingId;
      }

      // rootView is cast again for the root field, giving the same object already held in clRoot.
      return new FragmentRegisterUserEmailVerificationBinding((ConstraintLayout) rootView, btnBind,
          clRoot, ivWarning, tvCenter, tvSendAgain, tvUserRegisterContent, tvUserRegisterEmail,
          tvUserRegisterTitle, tvWarningText, vTouchScreen, vcvVerification);
    }
    // Resolves the id left by the failed step to its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
