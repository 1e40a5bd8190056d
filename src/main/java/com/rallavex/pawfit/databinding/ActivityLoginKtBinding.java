/*
 * Wraps the activity_login_kt layout, whose root is a NestedScrollView, and exposes the views it
 * requires as final fields. Both inflate overloads build the view tree and pass its root to bind.
 * bind looks each view up by id in a fixed order and either returns a fully populated binding or
 * throws on the first id it cannot find. Once built, an instance never changes, so callers read
 * views straight from its fields, and getRoot returns the scroll view that holds the whole tree.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FixConstraintLayout;
import com.rallavex.pawfit.mvp.ui.view.FontFitTextView;
import com.rallavex.pawfit.mvp.ui.view.LoadingButton;
import com.rallavex.pawfit.mvp.ui.view.PasswordInputView;
import com.rallavex.pawfit.mvp.ui.view.PetEditorItemView;

public final class ActivityLoginKtBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the passed view to NestedScrollView,
   * so a layout with another root type fails there with a ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LoadingButton btnConfirm;

  @NonNull
  public final FixConstraintLayout clRoot;

  @NonNull
  public final View divLine;

  /**
   * Holds a nested binding for the included layout rather than its root View, so the included
   * children are reached through that object's fields.
   */
  @NonNull
  public final ViewHintEditTextBinding includeHideText;

  /**
   * Typed as a ConstraintLayout, not an image view, despite the iv prefix; the lookup in bind uses
   * the same type.
   */
  @NonNull
  public final ConstraintLayout ivFacebook;

  @NonNull
  public final ImageView ivLoginWithFacebook;

  @NonNull
  public final ImageView ivLoginWithFacebookHide;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivWarning;

  @NonNull
  public final LinearLayout llSignUp;

  @NonNull
  public final PetEditorItemView peivAccount;

  @NonNull
  public final PasswordInputView peivPassword;

  @NonNull
  public final TextView tvForgotPassword;

  @NonNull
  public final TextView tvLoginWith;

  @NonNull
  public final FontFitTextView tvLoginWithFacebook;

  @NonNull
  public final TextView tvNotRegister;

  @NonNull
  public final TextView tvSignUp;

  @NonNull
  public final TextView tvSingle;

  @NonNull
  public final TextView tvWarningText;

  @NonNull
  public final View vTouchEdit;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null before calling here.
   */
  private ActivityLoginKtBinding(@NonNull NestedScrollView rootView, @NonNull LoadingButton btnConfirm,
      @NonNull FixConstraintLayout clRoot, @NonNull View divLine,
      @NonNull ViewHintEditTextBinding includeHideText, @NonNull ConstraintLayout ivFacebook,
      @NonNull ImageView ivLoginWithFacebook, @NonNull ImageView ivLoginWithFacebookHide,
      @NonNull ImageView ivLogo, @NonNull ImageView ivWarning, @NonNull LinearLayout llSignUp,
      @NonNull PetEditorItemView peivAccount, @NonNull PasswordInputView peivPassword,
      @NonNull TextView tvForgotPassword, @NonNull TextView tvLoginWith,
      @NonNull FontFitTextView tvLoginWithFacebook, @NonNull TextView tvNotRegister,
      @NonNull TextView tvSignUp, @NonNull TextView tvSingle, @NonNull TextView tvWarningText,
      @NonNull View vTouchEdit) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.clRoot = clRoot;
    this.divLine = divLine;
    this.includeHideText = includeHideText;
    this.ivFacebook = ivFacebook;
    this.ivLoginWithFacebook = ivLoginWithFacebook;
    this.ivLoginWithFacebookHide = ivLoginWithFacebookHide;
    this.ivLogo = ivLogo;
    this.ivWarning = ivWarning;
    this.llSignUp = llSignUp;
    this.peivAccount = peivAccount;
    this.peivPassword = peivPassword;
    this.tvForgotPassword = tvForgotPassword;
    this.tvLoginWith = tvLoginWith;
    this.tvLoginWithFacebook = tvLoginWithFacebook;
    this.tvNotRegister = tvNotRegister;
    this.tvSignUp = tvSignUp;
    this.tvSingle = tvSingle;
    this.tvWarningText = tvWarningText;
    this.vTouchEdit = vTouchEdit;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginKtBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root receives no layout params from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginKtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params suited to
    // the parent without adding the view; the explicit addView below does the attaching, and bind
    // then runs on that root.
    View root = inflater.inflate(R.layout.activity_login_kt, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginKtBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below.
    int id;
    // Each step stores the id before looking it up, so when a lookup returns null and breaks out,
    // id still names that view; the success path returns from inside the block and never reaches
    // the throw.
    missingId: {
      id = R.id.btn_confirm;
      // findChildViewById searches the views below rootView, not rootView itself.
      LoadingButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cl_root;
      FixConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.div_line;
      View divLine = ViewBindings.findChildViewById(rootView, id);
      if (divLine == null) {
        break missingId;
      }

      id = R.id.include_hide_text;
      View includeHideText = ViewBindings.findChildViewById(rootView, id);
      if (includeHideText == null) {
        break missingId;
      }
      // Runs only after the include's root was found; the nested bind then does its own lookups
      // inside that included view.
      ViewHintEditTextBinding bindingIncludeHideText = ViewHintEditTextBinding.bind(includeHideText);

      id = R.id.iv_facebook;
      ConstraintLayout ivFacebook = ViewBindings.findChildViewById(rootView, id);
      if (ivFacebook == null) {
        break missingId;
      }

      id = R.id.iv_login_with_facebook;
      ImageView ivLoginWithFacebook = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginWithFacebook == null) {
        break missingId;
      }

      id = R.id.iv_login_with_facebook_hide;
      ImageView ivLoginWithFacebookHide = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginWithFacebookHide == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_warning;
      ImageView ivWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivWarning == null) {
        break missingId;
      }

      id = R.id.ll_sign_up;
      LinearLayout llSignUp = ViewBindings.findChildViewById(rootView, id);
      if (llSignUp == null) {
        break missingId;
      }

      id = R.id.peiv_account;
      PetEditorItemView peivAccount = ViewBindings.findChildViewById(rootView, id);
      if (peivAccount == null) {
        break missingId;
      }

      id = R.id.peiv_password;
      PasswordInputView peivPassword = ViewBindings.findChildViewById(rootView, id);
      if (peivPassword == null) {
        break missingId;
      }

      id = R.id.tv_forgot_password;
      TextView tvForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPassword == null) {
        break missingId;
      }

      id = R.id.tv_login_with;
      TextView tvLoginWith = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginWith == null) {
        break missingId;
      }

      id = R.id.tv_login_with_facebook;
      FontFitTextView tvLoginWithFacebook = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginWithFacebook == null) {
        break missingId;
      }

      id = R.id.tv_not_register;
      TextView tvNotRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvNotRegister == null) {
        break missingId;
      }

      id = R.id.tv_sign_up;
      TextView tvSignUp = ViewBindings.findChildViewById(rootView, id);
      if (tvSignUp == null) {
        break missingId;
      }

      id = R.id.tv_single;
      TextView tvSingle = ViewBindings.findChildViewById(rootView, id);
      if (tvSingle == null) {
        break missingId;
      }

      id = R.id.tv_warning_text;
      TextView tvWarningText = ViewBindings.findChildViewById(rootView, id);
      if (tvWarningText == null) {
        break missingId;
      }

      id = R.id.v_touch_edit;
      View vTouchEdit = ViewBindings.findChildViewById(rootView, id);
      if (vTouchEdit == null) {
        break missingId;
      }

      // All lookups succeeded, so every constructor argument is non-null here.
      return new ActivityLoginKtBinding((NestedScrollView) rootView, btnConfirm, clRoot, divLine,
          bindingIncludeHideText, ivFacebook, ivLoginWithFacebook, ivLoginWithFacebookHide, ivLogo,
          ivWarning, llSignUp, peivAccount, peivPassword, tvForgotPassword, tvLoginWith,
          tvLoginWithFacebook, tvNotRegister, tvSignUp, tvSingle, tvWarningText, vTouchEdit);
    }
    // Example: if btn_confirm and cl_root are found but div_line is not, id still holds
    // R.id.div_line, and getResourceName expands it to the full package:id/div_line name used in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException whose message carries the missing view's
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
