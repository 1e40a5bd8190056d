/*
 * Holds direct references to the twelve required child views of the
 * fragment_register_user_password layout and to its NestedScrollView root, so callers reach them
 * through fields instead of repeated lookups. Either inflate overload builds the view tree from
 * that layout and hands it to bind, which is also the entry point for a view inflated elsewhere.
 * bind looks each id up in a fixed order and calls the private constructor only when all twelve
 * are found. The first absent id ends the search and is reported by its resource name in a
 * NullPointerException.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.LoadingButton;
import com.rallavex.pawfit.mvp.ui.view.PasswordInputView;

public final class FragmentRegisterUserPasswordBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LoadingButton btnConfirm;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView ivWarning;

  @NonNull
  public final PasswordInputView peivUserPassword;

  @NonNull
  public final PasswordInputView peivUserPasswordAgain;

  @NonNull
  public final TextView tvTipLine1;

  @NonNull
  public final TextView tvTipLine2;

  @NonNull
  public final TextView tvTipTitle1;

  @NonNull
  public final TextView tvTipTitle2;

  @NonNull
  public final TextView tvUserRegisterTitle;

  @NonNull
  public final TextView tvWarningText;

  @NonNull
  public final TextView tvWarningTitle;

  private FragmentRegisterUserPasswordBinding(@NonNull NestedScrollView rootView,
      @NonNull LoadingButton btnConfirm, @NonNull ImageView imageView2,
      @NonNull ImageView ivWarning, @NonNull PasswordInputView peivUserPassword,
      @NonNull PasswordInputView peivUserPasswordAgain, @NonNull TextView tvTipLine1,
      @NonNull TextView tvTipLine2, @NonNull TextView tvTipTitle1, @NonNull TextView tvTipTitle2,
      @NonNull TextView tvUserRegisterTitle, @NonNull TextView tvWarningText,
      @NonNull TextView tvWarningTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.imageView2 = imageView2;
    this.ivWarning = ivWarning;
    this.peivUserPassword = peivUserPassword;
    this.peivUserPasswordAgain = peivUserPasswordAgain;
    this.tvTipLine1 = tvTipLine1;
    this.tvTipLine2 = tvTipLine2;
    this.tvTipTitle1 = tvTipTitle1;
    this.tvTipTitle2 = tvTipTitle2;
    this.tvUserRegisterTitle = tvUserRegisterTitle;
    this.tvWarningText = tvWarningText;
    this.tvWarningTitle = tvWarningTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterUserPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout params from, so the root's own
    // layout width and height attributes are not turned into params at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterUserPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true: parent is passed only so the root
    // gets layout params that match it, and the addView below does the attaching, so a true flag
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_register_user_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterUserPasswordBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Labeled block: each failed lookup breaks out past the constructor call with id still set to
    // the missing view, and the code after the block runs only on that path because a full match
    // returns from inside.
    missingId: {
      id = R.id.btn_confirm;
      LoadingButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.iv_warning;
      ImageView ivWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivWarning == null) {
        break missingId;
      }

      id = R.id.peiv_user_password;
      PasswordInputView peivUserPassword = ViewBindings.findChildViewById(rootView, id);
      if (peivUserPassword == null) {
        break missingId;
      }

      id = R.id.peiv_user_password_again;
      PasswordInputView peivUserPasswordAgain = ViewBindings.findChildViewById(rootView, id);
      if (peivUserPasswordAgain == null) {
        break missingId;
      }

      id = R.id.tv_tip_line1;
      TextView tvTipLine1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTipLine1 == null) {
        break missingId;
      }

      id = R.id.tv_tip_line2;
      TextView tvTipLine2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTipLine2 == null) {
        break missingId;
      }

      id = R.id.tv_tip_title1;
      TextView tvTipTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTipTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_tip_title2;
      TextView tvTipTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTipTitle2 == null) {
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

      id = R.id.tv_warning_title;
      TextView tvWarningTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWarningTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a NestedScrollView; binding any other root
      // throws ClassCastException here, after all lookups succeeded.
      return new FragmentRegisterUserPasswordBinding((NestedScrollView) rootView, btnConfirm,
          imageView2, ivWarning, peivUserPassword, peivUserPasswordAgain, tvTipLine1, tvTipLine2,
          tvTipTitle1, tvTipTitle2, tvUserRegisterTitle, tvWarningText, tvWarningTitle);
    }
    // Lookups run in field order, so with several ids absent only the first is named; e.g. if
    // btn_confirm is found but imageView2 is not, id stays R.id.imageView2 and that name is
    // reported. The local missingId does not clash with the label, since Java keeps labels and
    // variables apart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
