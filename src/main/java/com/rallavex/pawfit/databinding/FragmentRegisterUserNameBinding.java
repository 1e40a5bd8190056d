/*
 * Binds the views of the fragment_register_user_name layout to final fields on a ConstraintLayout
 * root, including a nested ViewHintEditTextBinding for an included layout. inflate delegates to
 * bind, which takes the root itself as clRoot, finds the include by id and wraps it with
 * ViewHintEditTextBinding.bind. It then checks six more children in field order. Any missing child
 * makes bind throw NullPointerException naming the first absent id, so a returned binding has
 * every field set.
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
import com.rallavex.pawfit.mvp.ui.view.PetEditorItemView;

public final class FragmentRegisterUserNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root returned by getRoot(); no lookup by id produces it.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * Holds the result of ViewHintEditTextBinding.bind for the included layout's root, not the view
   * itself.
   */
  @NonNull
  public final ViewHintEditTextBinding includeHideText;

  @NonNull
  public final ImageView ivWarning;

  @NonNull
  public final PetEditorItemView peivUserFirstName;

  @NonNull
  public final PetEditorItemView peivUserLastName;

  @NonNull
  public final TextView tvSingle;

  @NonNull
  public final TextView tvUserRegisterTitle;

  @NonNull
  public final TextView tvWarningText;

  private FragmentRegisterUserNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ViewHintEditTextBinding includeHideText,
      @NonNull ImageView ivWarning, @NonNull PetEditorItemView peivUserFirstName,
      @NonNull PetEditorItemView peivUserLastName, @NonNull TextView tvSingle,
      @NonNull TextView tvUserRegisterTitle, @NonNull TextView tvWarningText) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.includeHideText = includeHideText;
    this.ivWarning = ivWarning;
    this.peivUserFirstName = peivUserFirstName;
    this.peivUserLastName = peivUserLastName;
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
  public static FragmentRegisterUserNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterUserNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching happens below, so bind gets the
    // inflated root, and a null parent with attachToParent true throws NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_register_user_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterUserNameBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      // Runs before any id is assigned, so no break can follow it; a root that is not a
      // ConstraintLayout throws ClassCastException here instead.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.include_hide_text;
      // Looked up as a plain View because it is only handed to the nested binding's bind.
      View includeHideText = ViewBindings.findChildViewById(rootView, id);
      if (includeHideText == null) {
        break missingId;
      }
      // Runs as soon as the include is found and before the remaining lookups, so any exception
      // that call raises comes ahead of the checks for iv_warning and later ids.
      ViewHintEditTextBinding binding_includeHideText = ViewHintEditTextBinding.bind(includeHideText);

      id = R.id.iv_warning;
      ImageView ivWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivWarning == null) {
        break missingId;
      }

      // If the first-name view were missing along with later ones, id would stop at
      // peiv_user_first_name, since order decides which id is reported.
      id = R.id.peiv_user_first_name;
      PetEditorItemView peivUserFirstName = ViewBindings.findChildViewById(rootView, id);
      if (peivUserFirstName == null) {
        break missingId;
      }

      id = R.id.peiv_user_last_name;
      PetEditorItemView peivUserLastName = ViewBindings.findChildViewById(rootView, id);
      if (peivUserLastName == null) {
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

      // clRoot and the first argument are the same root object, cast twice.
      return new FragmentRegisterUserNameBinding((ConstraintLayout) rootView, clRoot,
          binding_includeHideText, ivWarning, peivUserFirstName, peivUserLastName, tvSingle,
          tvUserRegisterTitle, tvWarningText);
    }
    // Resolves the id left by the failed step, for example include_hide_text when the include is
    // absent, to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
