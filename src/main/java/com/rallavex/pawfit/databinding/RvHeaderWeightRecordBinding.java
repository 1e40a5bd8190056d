/*
 * Binds the weight-record header row: a year label, an arrow icon and a line view in a
 * ConstraintLayout root. inflate reads rv_header_weight_record and delegates to bind. bind casts
 * the root, then finds the arrow, year and line in that order. It throws on the first one missing
 * and otherwise returns a holder of final references.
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

public final class RvHeaderWeightRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same view as rootView; the row root doubles as the header container.
   */
  @NonNull
  public final ConstraintLayout clHeaderRoot;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvYear;

  /**
   * Typed as plain View, so any widget with id v_line satisfies the lookup.
   */
  @NonNull
  public final View vLine;

  private RvHeaderWeightRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHeaderRoot, @NonNull ImageView ivArrow, @NonNull TextView tvYear,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.clHeaderRoot = clHeaderRoot;
    this.ivArrow = ivArrow;
    this.tvYear = tvYear;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvHeaderWeightRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached header without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvHeaderWeightRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent helps compute layout params but is not attached to here. The guarded addView does
    // that, and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.rv_header_weight_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvHeaderWeightRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting first means a wrong root type fails before any child lookup.
      ConstraintLayout clHeaderRoot = (ConstraintLayout) rootView;

      // id is reassigned before each search so the error path can name the failed one.
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      // If iv_arrow was found but tv_year is absent, the exception names tv_year.
      id = R.id.tv_year;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new RvHeaderWeightRecordBinding((ConstraintLayout) rootView, clHeaderRoot, ivArrow,
          tvYear, vLine);
    }
    // Resolves the failing id to a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
