/*
 * Binds the views of the fragment_register_user_email layout, rooted at a ConstraintLayout, to
 * final fields: a LoadingButton, an ImageView, a PetEditorItemView and three TextViews. The
 * inflate overloads inflate the layout and delegate to bind. bind finds all six children in field
 * order and constructs the binding only when every one is present; otherwise it throws
 * NullPointerException naming the first missing id.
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
import com.rallavex.pawfit.mvp.ui.view.LoadingButton;
import com.rallavex.pawfit.mvp.ui.view.PetEditorItemView;

public final class FragmentRegisterUserEmailBinding implements ViewBinding {
  /**
   * Returned by getRoot(); the cast in bind ties the layout's root to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingButton btnBind;

  @NonNull
  public final ImageView ivWarning;

  @NonNull
  public final PetEditorItemView peivUserEmailVerification;

  @NonNull
  public final TextView tvSingle;

  @NonNull
  public final TextView tvUserRegisterTitle;

  @NonNull
  public final TextView tvWarningText;

  /**
   * Only stores references; bind has already rejected any missing view.
   */
  private FragmentRegisterUserEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingButton btnBind, @NonNull ImageView ivWarning,
      @NonNull PetEditorItemView peivUserEmailVerification, @NonNull TextView tvSingle,
      @NonNull TextView tvUserRegisterTitle, @NonNull TextView tvWarningText) {
    this.rootView = rootView;
    this.btnBind = btnBind;
    this.ivWarning = ivWarning;
    this.peivUserEmailVerification = peivUserEmailVerification;
    this.tvSingle = tvSingle;
    this.tvUserRegisterTitle = tvUserRegisterTitle;
    this.tvWarningText = tvWarningText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterUserEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterUserEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching is done below, so bind receives
    // the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_register_user_email, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterUserEmailBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    // The lookup order btn_bind, iv_warning, peiv_user_email_verification, tv_single,
    // tv_user_register_title, tv_warning_text decides which id is reported when more than one is
    // missing.
    missingId: {
      id = R.id.btn_bind;
      LoadingButton btnBind = ViewBindings.findChildViewById(rootView, id);
      if (btnBind == null) {
        break missingId;
      }

      id = R.id.iv_warning;
      ImageView ivWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivWarning == null) {
        break missingId;
      }

      id = R.id.peiv_user_email_verification;
      PetEditorItemView peivUserEmailVerification = ViewBindings.findChildViewById(rootView, id);
      if (peivUserEmailVerification == null) {
        break missingId;
      }

      id = R.id.tv_single;
      TextView tvSingle = ViewBindings.findChildViewById(rootView, id);
      if (tvSingle == null) {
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

      // Every local is non-null at this point; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new FragmentRegisterUserEmailBinding((ConstraintLayout) rootView, btnBind, ivWarning,
          peivUserEmailVerification, tvSingle, tvUserRegisterTitle, tvWarningText);
    }
    // Turns the numeric id left by the failed step into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
