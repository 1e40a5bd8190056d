/*
 * Binds the layout_day_count_detail layout, whose root is a FrameLayout, and exposes the inner
 * frame, the paw image, the count and time text and the line view beneath it. Callers inflate
 * through one of the inflate overloads or pass an existing root to bind, which finds each child by
 * id and throws naming the first one that is absent.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FontFitTextView;

public final class LayoutDayCountDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flDayCountDetail;

  @NonNull
  public final ImageView ivPaw;

  @NonNull
  public final FontFitTextView tvCount;

  @NonNull
  public final FontFitTextView tvTime;

  @NonNull
  public final View vLine;

  private LayoutDayCountDetailBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flDayCountDetail, @NonNull ImageView ivPaw,
      @NonNull FontFitTextView tvCount, @NonNull FontFitTextView tvTime, @NonNull View vLine) {
    this.rootView = rootView;
    this.flDayCountDetail = flDayCountDetail;
    this.ivPaw = ivPaw;
    this.tvCount = tvCount;
    this.tvTime = tvTime;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDayCountDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the inflated root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDayCountDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are generated from it; attachment is
    // left to the check below, and attachToParent with a null parent ends in a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_day_count_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDayCountDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.fl_day_count_detail;
      FrameLayout flDayCountDetail = ViewBindings.findChildViewById(rootView, id);
      if (flDayCountDetail == null) {
        break missingId;
      }

      id = R.id.iv_paw;
      ImageView ivPaw = ViewBindings.findChildViewById(rootView, id);
      if (ivPaw == null) {
        break missingId;
      }

      id = R.id.tv_count;
      FontFitTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_time;
      FontFitTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The cast runs only after all lookups pass; a root that is not a FrameLayout then fails
      // with ClassCastException rather than the missing-view error.
      return new LayoutDayCountDetailBinding((FrameLayout) rootView, flDayCountDetail, ivPaw,
          tvCount, tvTime, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
