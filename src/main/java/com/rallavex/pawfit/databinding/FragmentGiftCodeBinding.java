/*
 * Binds the fragment_gift_code layout, rooted in a ConstraintLayout, to its text entry field, two
 * images and four text views. inflate makes the tree and hands it to bind, which looks up the
 * seven children in field order and either builds the binding or throws a NullPointerException
 * naming the first missing ID. Holding an instance therefore means all seven views were found.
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

public final class FragmentGiftCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed EditText, so the view with ID et_content must be an EditText or a subclass; any other
   * class there makes bind throw ClassCastException.
   */
  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivGiftCodeLogo;

  @NonNull
  public final ImageView ivWarning;

  @NonNull
  public final TextView tvBuyNow;

  @NonNull
  public final TextView tvGiftCodeTitle;

  @NonNull
  public final TextView tvSingle;

  @NonNull
  public final TextView tvWarningText;

  private FragmentGiftCodeBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etContent,
      @NonNull ImageView ivGiftCodeLogo, @NonNull ImageView ivWarning, @NonNull TextView tvBuyNow,
      @NonNull TextView tvGiftCodeTitle, @NonNull TextView tvSingle,
      @NonNull TextView tvWarningText) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.ivGiftCodeLogo = ivGiftCodeLogo;
    this.ivWarning = ivWarning;
    this.tvBuyNow = tvBuyNow;
    this.tvGiftCodeTitle = tvGiftCodeTitle;
    this.tvSingle = tvSingle;
    this.tvWarningText = tvWarningText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGiftCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGiftCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching and makes it return the inflated root; parent, when
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_gift_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGiftCodeBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks to the code after this block, where id still holds the failing ID;
    // e.g. if tv_single is missing after the first five lookups succeed, the message names
    // tv_single and tv_warning_text is never checked.
    missingId: {
      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_gift_code_logo;
      ImageView ivGiftCodeLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftCodeLogo == null) {
        break missingId;
      }

      id = R.id.iv_warning;
      ImageView ivWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivWarning == null) {
        break missingId;
      }

      id = R.id.tv_buy_now;
      TextView tvBuyNow = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyNow == null) {
        break missingId;
      }

      id = R.id.tv_gift_code_title;
      TextView tvGiftCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftCodeTitle == null) {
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

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentGiftCodeBinding((ConstraintLayout) rootView, etContent, ivGiftCodeLogo,
          ivWarning, tvBuyNow, tvGiftCodeTitle, tvSingle, tvWarningText);
    }
    // Turns the int ID into its "package:type/entry" resource name so the exception text
    // identifies the layout view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
