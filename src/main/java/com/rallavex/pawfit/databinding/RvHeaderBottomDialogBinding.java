/*
 * Binds a header row for a bottom dialog, made of a title and two action texts in a
 * ConstraintLayout. inflate reads rv_header_bottom_dialog and hands the tree to bind. bind casts
 * the root, then finds the negative, positive and title views in that order. It returns a holder
 * only when all three exist, and otherwise throws naming the first one missing.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;

public final class RvHeaderBottomDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root itself, exposed under a second name.
   */
  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final TextView tvNegative;

  @NonNull
  public final TextView tvPositive;

  @NonNull
  public final TextView tvTitle;

  private RvHeaderBottomDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHeader, @NonNull TextView tvNegative,
      @NonNull TextView tvPositive, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clHeader = clHeader;
    this.tvNegative = tvNegative;
    this.tvPositive = tvPositive;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvHeaderBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the header is neither attached nor given parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvHeaderBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Adding to it is done below, and only when
    // attachToParent is true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.rv_header_bottom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvHeaderBottomDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a non-ConstraintLayout root fails with
      // ClassCastException before the children are checked.
      ConstraintLayout clHeader = (ConstraintLayout) rootView;

      // Lookup order decides the error: with tv_negative and tv_title both missing, tv_negative is
      // the one reported.
      id = R.id.tv_negative;
      TextView tvNegative = ViewBindings.findChildViewById(rootView, id);
      if (tvNegative == null) {
        break missingId;
      }

      id = R.id.tv_positive;
      TextView tvPositive = ViewBindings.findChildViewById(rootView, id);
      if (tvPositive == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all three lookups returned non-null views.
      return new RvHeaderBottomDialogBinding((ConstraintLayout) rootView, clHeader, tvNegative,
          tvPositive, tvTitle);
    }
    // id still holds the lookup that failed, and it is shown by resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
