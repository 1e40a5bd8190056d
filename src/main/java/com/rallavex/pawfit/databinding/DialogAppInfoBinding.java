/*
 * Binds the dialog_app_info layout to typed fields for two FontFitTextView buttons, a further text
 * view, a Guideline, an ImageView and two text views. inflate creates the tree and calls bind,
 * which looks up all seven children by id in a fixed order. Unlike the other dialog bindings,
 * there is no field for the root; it is reached only through getRoot. If any lookup returns null,
 * bind throws with that id's resource name instead of building the binding.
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
import com.rallavex.pawfit.mvp.ui.view.FontFitTextView;

public final class DialogAppInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnNegative and btnPositive are typed as FontFitTextView, so the layout must declare those ids
   * with that class.
   */
  @NonNull
  public final FontFitTextView btnNegative;

  @NonNull
  public final FontFitTextView btnPositive;

  @NonNull
  public final TextView btnSignal;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView ivPasswordIcon;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Every argument comes from a lookup that bind has already null-checked, which is why the
   * constructor is private.
   */
  private DialogAppInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontFitTextView btnNegative, @NonNull FontFitTextView btnPositive,
      @NonNull TextView btnSignal, @NonNull Guideline guideline2,
      @NonNull ImageView ivPasswordIcon, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.btnSignal = btnSignal;
    this.guideline2 = guideline2;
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
  public static DialogAppInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the root gets layout params from parent when one is given. It
    // is added below only on request, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_app_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppInfoBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    // Lookups run in the order below and stop at the first null. For example, if iv_password_icon
    // and tv_title are both absent, the message names iv_password_icon.
    missingId: {
      id = R.id.btn_negative;
      // findChildViewById is generic, so its result is cast to FontFitTextView on assignment. A
      // view of another class under this id throws ClassCastException here rather than breaking to
      // the error below.
      FontFitTextView btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      FontFitTextView btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.btn_signal;
      TextView btnSignal = ViewBindings.findChildViewById(rootView, id);
      if (btnSignal == null) {
        break missingId;
      }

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

      // The cast to ConstraintLayout happens only here, after all seven views were found, so a
      // wrong root type fails at this point.
      return new DialogAppInfoBinding((ConstraintLayout) rootView, btnNegative, btnPositive,
          btnSignal, guideline2, ivPasswordIcon, tvContent, tvTitle);
    }
    // getResourceName gives a name of the form package:id/entry for the id left set by the failed
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
