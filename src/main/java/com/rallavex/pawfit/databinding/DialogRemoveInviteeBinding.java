/*
 * Holds typed references to the views of the dialog_remove_invitee layout: the two buttons, the
 * ignore image with its label and tap area, the guideline and the content text, under a
 * ConstraintLayout root. The inflate overloads inflate the layout and then call bind, and bind can
 * also be called with a root that is already inflated. bind searches for each child in declaration
 * order and builds the binding only when all of them are present, so every public field is
 * non-null once an instance exists.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;

public final class DialogRemoveInviteeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The buttons here are plain TextViews, so code reaching them through this binding gets only
   * TextView methods.
   */
  @NonNull
  public final TextView btnNegative;

  @NonNull
  public final TextView btnPositive;

  @NonNull
  public final ImageView cbIgnore;

  /**
   * Always the same object as rootView, because bind casts the root rather than searching for a
   * child.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvIgnore;

  @NonNull
  public final View vIgnore;

  private DialogRemoveInviteeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnNegative, @NonNull TextView btnPositive, @NonNull ImageView cbIgnore,
      @NonNull ConstraintLayout clRoot, @NonNull Guideline guideline2, @NonNull TextView tvContent,
      @NonNull TextView tvIgnore, @NonNull View vIgnore) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.cbIgnore = cbIgnore;
    this.clRoot = clRoot;
    this.guideline2 = guideline2;
    this.tvContent = tvContent;
    this.tvIgnore = tvIgnore;
    this.vIgnore = vIgnore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRemoveInviteeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemoveInviteeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the layout's root rather than parent;
    // attaching is done below instead.
    View root = inflater.inflate(R.layout.dialog_remove_invitee, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemoveInviteeBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so it always names the view being searched at the moment a break
    // happens.
    int id;
    // Every null result breaks to the exception code after this block, and only a full run of
    // lookups reaches the return inside it.
    missingId: {
      id = R.id.btn_negative;
      TextView btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      TextView btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.cb_ignore;
      ImageView cbIgnore = ViewBindings.findChildViewById(rootView, id);
      if (cbIgnore == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after the first
      // three lookups have already succeeded.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_ignore;
      TextView tvIgnore = ViewBindings.findChildViewById(rootView, id);
      if (tvIgnore == null) {
        break missingId;
      }

      id = R.id.v_ignore;
      View vIgnore = ViewBindings.findChildViewById(rootView, id);
      if (vIgnore == null) {
        break missingId;
      }

      return new DialogRemoveInviteeBinding((ConstraintLayout) rootView, btnNegative, btnPositive,
          cbIgnore, clRoot, guideline2, tvContent, tvIgnore, vIgnore);
    }
    // Example: with v_ignore absent, every lookup succeeds up to the last, id equals
    // R.id.v_ignore, and the exception message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
