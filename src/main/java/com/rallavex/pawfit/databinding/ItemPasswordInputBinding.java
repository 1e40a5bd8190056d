/*
 * Gives typed access to the views of the item_password_input layout: a password EditText, three
 * ImageViews and a plain View named view3, all under a ConstraintLayout root. Either inflate
 * overload builds the view tree and hands its root to bind, which finds each required child by id
 * and builds the instance. bind also works on a tree inflated elsewhere. The fields are final and
 * set once by the private constructor, so a binding keeps the same views for its whole life.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;

public final class ItemPasswordInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etPasswordContent;

  @NonNull
  public final ImageView ivEye;

  @NonNull
  public final ImageView ivPasswordClearEdit;

  @NonNull
  public final ImageView ivPasswordIcon;

  @NonNull
  public final View view3;

  /**
   * Private, so instances come only from bind, and only after every lookup has returned a non-null
   * view.
   */
  private ItemPasswordInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etPasswordContent, @NonNull ImageView ivEye,
      @NonNull ImageView ivPasswordClearEdit, @NonNull ImageView ivPasswordIcon,
      @NonNull View view3) {
    this.rootView = rootView;
    this.etPasswordContent = etPasswordContent;
    this.ivEye = ivEye;
    this.ivPasswordClearEdit = ivPasswordClearEdit;
    this.ivPasswordIcon = ivPasswordIcon;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPasswordInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPasswordInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can make layout params that suit it.
    // Attaching is done by addView below, so false is passed here to keep the root from being
    // added twice.
    View root = inflater.inflate(R.layout.item_password_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPasswordInputBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block to the throw after it. Because id is set just
    // before each lookup, it then names the first view not found. For example, a tree that holds
    // et_password_content but lacks iv_eye fails with R.id.iv_eye.
    missingId: {
      id = R.id.et_password_content;
      EditText etPasswordContent = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordContent == null) {
        break missingId;
      }

      id = R.id.iv_eye;
      ImageView ivEye = ViewBindings.findChildViewById(rootView, id);
      if (ivEye == null) {
        break missingId;
      }

      id = R.id.iv_password_clear_edit;
      ImageView ivPasswordClearEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordClearEdit == null) {
        break missingId;
      }

      id = R.id.iv_password_icon;
      ImageView ivPasswordIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordIcon == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when all
      // five children were found.
      return new ItemPasswordInputBinding((ConstraintLayout) rootView, etPasswordContent, ivEye,
          ivPasswordClearEdit, ivPasswordIcon, view3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
