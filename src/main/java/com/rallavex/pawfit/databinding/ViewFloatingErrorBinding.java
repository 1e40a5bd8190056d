/*
 * Binds the view_floating_error card layout: a CardView root, error and reload images, and error
 * and fix text views. Inflation always ends in bind, which requires all four children and returns
 * a holder whose fields are all set, or throws with the name of the first one missing.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;

public final class ViewFloatingErrorBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same CardView as rootView; bind casts the root once and passes it under both names.
   */
  @NonNull
  public final CardView cardRoot;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final ImageView ivReload;

  @NonNull
  public final TextView tvErrorText;

  @NonNull
  public final TextView tvFix;

  private ViewFloatingErrorBinding(@NonNull CardView rootView, @NonNull CardView cardRoot,
      @NonNull ImageView ivError, @NonNull ImageView ivReload, @NonNull TextView tvErrorText,
      @NonNull TextView tvFix) {
    this.rootView = rootView;
    this.cardRoot = cardRoot;
    this.ivError = ivError;
    this.ivReload = ivReload;
    this.tvErrorText = tvErrorText;
    this.tvFix = tvFix;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFloatingErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root is left detached and gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFloatingErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_floating_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFloatingErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A root that is not a CardView throws ClassCastException here, before any child is looked
      // up.
      CardView cardRoot = (CardView) rootView;

      // Lookups run in the order iv_error, iv_reload, tv_error_text, tv_fix and stop at the first
      // null, so each failing call reports only one missing id.
      id = R.id.iv_error;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.iv_reload;
      ImageView ivReload = ViewBindings.findChildViewById(rootView, id);
      if (ivReload == null) {
        break missingId;
      }

      id = R.id.tv_error_text;
      TextView tvErrorText = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorText == null) {
        break missingId;
      }

      id = R.id.tv_fix;
      TextView tvFix = ViewBindings.findChildViewById(rootView, id);
      if (tvFix == null) {
        break missingId;
      }

      return new ViewFloatingErrorBinding((CardView) rootView, cardRoot, ivError, ivReload,
          tvErrorText, tvFix);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
