/*
 * Wraps the dialog_first_bind layout so callers reach its root and four child views through typed
 * final fields instead of repeated lookups. A binding comes either from inflate, which builds the
 * view tree and hands it to bind, or from bind called on a tree that already exists. bind checks
 * every required child and casts the root to ConstraintLayout, and the constructor only stores
 * what bind found, so a returned binding never holds a null view.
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

public final class DialogFirstBindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnPositive;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivPasswordIcon;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private DialogFirstBindBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnPositive,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView ivPasswordIcon,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnPositive = btnPositive;
    this.clRoot = clRoot;
    this.ivPasswordIcon = ivPasswordIcon;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFirstBindBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFirstBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the parent only supplies layout params; attachToParent true
    // needs a non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.dialog_first_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFirstBindBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.btn_positive;
      TextView btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        // Leaves the block with id still holding R.id.btn_positive, which the code after the block
        // turns into a resource name.
        break missingId;
      }

      // This is the root itself, not a child. The cast runs only after btn_positive is found, so a
      // root of another type that also lacks btn_positive ends in the missing-view exception and
      // not in a ClassCastException.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.iv_password_icon;
      ImageView ivPasswordIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordIcon == null) {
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

      return new DialogFirstBindBinding((ConstraintLayout) rootView, btnPositive, clRoot,
          ivPasswordIcon, tvContent, tvTitle);
    }
    // getResourceName gives the full package:type/entry form, so a missing tv_title is reported
    // with an ID ending in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
