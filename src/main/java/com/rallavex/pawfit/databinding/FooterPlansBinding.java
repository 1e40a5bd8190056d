/*
 * Inflates R.layout.footer_plans and binds seven named children of its ConstraintLayout root,
 * among them an EditText and a FontFitTextView, to public final fields. Both inflate overloads
 * produce a view tree and pass it to bind. bind resolves the IDs one after another and builds the
 * binding only when all seven exist. A missing ID ends binding with a NullPointerException that
 * names it, so code using the fields never meets a null.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FontFitTextView;

public final class FooterPlansBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivGiftCode;

  @NonNull
  public final ImageView ivWarning;

  @NonNull
  public final TextView tvSingle;

  @NonNull
  public final TextView tvSubscriptionTip;

  @NonNull
  public final FontFitTextView tvTitleGiftCode;

  @NonNull
  public final TextView tvWarningText;

  /**
   * Private: its only caller is bind, which passes views it has already checked to be non-null.
   */
  private FooterPlansBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etContent,
      @NonNull ImageView ivGiftCode, @NonNull ImageView ivWarning, @NonNull TextView tvSingle,
      @NonNull TextView tvSubscriptionTip, @NonNull FontFitTextView tvTitleGiftCode,
      @NonNull TextView tvWarningText) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.ivGiftCode = ivGiftCode;
    this.ivWarning = ivWarning;
    this.tvSingle = tvSingle;
    this.tvSubscriptionTip = tvSubscriptionTip;
    this.tvTitleGiftCode = tvTitleGiftCode;
    this.tvWarningText = tvWarningText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterPlansBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterPlansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attaching, so inflate returns this layout's root
    // and not parent. The addView call below does the attaching.
    View root = inflater.inflate(R.layout.footer_plans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterPlansBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order, from et_content to tv_warning_text. The first one that
    // returns null decides which ID the error reports, and the later IDs are never checked.
    missingId: {
      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_gift_code;
      ImageView ivGiftCode = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftCode == null) {
        break missingId;
      }

      id = R.id.iv_warning;
      ImageView ivWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivWarning == null) {
        break missingId;
      }

      id = R.id.tv_single;
      TextView tvSingle = ViewBindings.findChildViewById(rootView, id);
      if (tvSingle == null) {
        break missingId;
      }

      id = R.id.tv_subscription_tip;
      TextView tvSubscriptionTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionTip == null) {
        break missingId;
      }

      id = R.id.tv_title_gift_code;
      // findChildViewById is generic, so the result is cast to FontFitTextView on assignment. A
      // view of another class carrying this ID would throw ClassCastException here rather than the
      // missing-ID error.
      FontFitTextView tvTitleGiftCode = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleGiftCode == null) {
        break missingId;
      }

      id = R.id.tv_warning_text;
      TextView tvWarningText = ViewBindings.findChildViewById(rootView, id);
      if (tvWarningText == null) {
        break missingId;
      }

      return new FooterPlansBinding((ConstraintLayout) rootView, etContent, ivGiftCode, ivWarning,
          tvSingle, tvSubscriptionTip, tvTitleGiftCode, tvWarningText);
    }
    // getResourceName expands the failing ID into package:type/name, for example a name ending in
    // id/tv_single when only the first three lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
