/*
 * Gives typed access to the weight detail layout: a frame, two FontFitTextView labels and a line
 * view. Both inflate overloads hand the inflated root to bind. bind looks up each required child
 * and builds the binding only if all are found; otherwise it throws, naming the first absent id.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FontFitTextView;

public final class LayoutWeightDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flWeightDetail;

  @NonNull
  public final FontFitTextView tvTime;

  @NonNull
  public final FontFitTextView tvWeight;

  @NonNull
  public final View vLine;

  private LayoutWeightDetailBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flWeightDetail, @NonNull FontFitTextView tvTime,
      @NonNull FontFitTextView tvWeight, @NonNull View vLine) {
    this.rootView = rootView;
    this.flWeightDetail = flWeightDetail;
    this.tvTime = tvTime;
    this.tvWeight = tvWeight;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWeightDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWeightDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's LayoutParams from
    // parent without adding it. Attaching is a separate addView, so attachToParent true with a
    // null parent fails there.
    View root = inflater.inflate(R.layout.layout_weight_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWeightDetailBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which the error below reports.
    int id;
    // Lookups stop at the first miss, so if tv_time and v_line are both absent, only tv_time is
    // reported.
    missingId: {
      id = R.id.fl_weight_detail;
      FrameLayout flWeightDetail = ViewBindings.findChildViewById(rootView, id);
      if (flWeightDetail == null) {
        break missingId;
      }

      id = R.id.tv_time;
      FontFitTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_weight;
      FontFitTextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The root must be a FrameLayout. The cast runs after all lookups, so a missing child is
      // reported before a wrong root type.
      return new LayoutWeightDetailBinding((FrameLayout) rootView, flWeightDetail, tvTime,
          tvWeight, vLine);
    }
    // id still holds the id that failed, and getResourceName turns it into a package:id/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
