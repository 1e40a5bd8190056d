/*
 * Gives typed access to the views of the fragment_week_count layout. Both inflate overloads build
 * the view tree and pass its root to bind. bind looks up eleven child views by id and hands them
 * to the private constructor. The resulting object keeps the root ConstraintLayout plus one final
 * field per child, so callers read views through fields instead of repeated lookups. bind returns
 * an instance only after every lookup has found its view; otherwise it throws, so a returned
 * binding is always complete.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FontFitTextView;
import com.rallavex.pawfit.mvp.ui.view.SquareLinearLayout;
import com.rallavex.pawfit.mvp.ui.view.WeekCountView;

/**
 * Implementing ViewBinding lets code that holds the binding only through that interface still
 * reach the inflated root through getRoot.
 */
public final class FragmentWeekCountBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, whose return type is narrowed to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clStatus;

  @NonNull
  public final ImageView ivLeftArrow;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final ConstraintLayout llSteps;

  @NonNull
  public final RecyclerView rvWeek;

  @NonNull
  public final FontFitTextView tvAva;

  @NonNull
  public final TextView tvFinishProgress;

  @NonNull
  public final TextView tvSteps;

  @NonNull
  public final TextView tvWeek;

  @NonNull
  public final SquareLinearLayout vProgress;

  @NonNull
  public final WeekCountView vWeekCount;

  /**
   * Private, so instances come only from bind, after each argument has passed its null check. The
   * argument order must match the call in bind.
   */
  private FragmentWeekCountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clStatus, @NonNull ImageView ivLeftArrow,
      @NonNull ImageView ivRightArrow, @NonNull ConstraintLayout llSteps,
      @NonNull RecyclerView rvWeek, @NonNull FontFitTextView tvAva,
      @NonNull TextView tvFinishProgress, @NonNull TextView tvSteps, @NonNull TextView tvWeek,
      @NonNull SquareLinearLayout vProgress, @NonNull WeekCountView vWeekCount) {
    this.rootView = rootView;
    this.clStatus = clStatus;
    this.ivLeftArrow = ivLeftArrow;
    this.ivRightArrow = ivRightArrow;
    this.llSteps = llSteps;
    this.rvWeek = rvWeek;
    this.tvAva = tvAva;
    this.tvFinishProgress = tvFinishProgress;
    this.tvSteps = tvSteps;
    this.tvWeek = tvWeek;
    this.vProgress = vProgress;
    this.vWeekCount = vWeekCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeekCountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not resolved against any
    // container, and the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeekCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches by itself. A given parent only supplies layout
    // params for the root. Attaching separately below means the view handed to bind is the
    // layout's own root rather than the parent, which inflate would return if told to attach.
    View root = inflater.inflate(R.layout.fragment_week_count, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeekCountBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // If a lookup fails, the code breaks out of this labeled block while id still holds the
    // failing id. That skips the constructor and falls through to the exception. Lookups run in a
    // fixed order, so only the first missing view is reported.
    missingId: {
      id = R.id.cl_status;
      ConstraintLayout clStatus = ViewBindings.findChildViewById(rootView, id);
      if (clStatus == null) {
        break missingId;
      }

      id = R.id.iv_left_arrow;
      ImageView ivLeftArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftArrow == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.ll_steps;
      ConstraintLayout llSteps = ViewBindings.findChildViewById(rootView, id);
      if (llSteps == null) {
        break missingId;
      }

      id = R.id.rv_week;
      RecyclerView rvWeek = ViewBindings.findChildViewById(rootView, id);
      if (rvWeek == null) {
        break missingId;
      }

      id = R.id.tv_ava;
      FontFitTextView tvAva = ViewBindings.findChildViewById(rootView, id);
      if (tvAva == null) {
        break missingId;
      }

      id = R.id.tv_finish_progress;
      TextView tvFinishProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishProgress == null) {
        break missingId;
      }

      id = R.id.tv_steps;
      TextView tvSteps = ViewBindings.findChildViewById(rootView, id);
      if (tvSteps == null) {
        break missingId;
      }

      id = R.id.tv_week;
      TextView tvWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek == null) {
        break missingId;
      }

      id = R.id.v_progress;
      SquareLinearLayout vProgress = ViewBindings.findChildViewById(rootView, id);
      if (vProgress == null) {
        break missingId;
      }

      id = R.id.v_week_count;
      WeekCountView vWeekCount = ViewBindings.findChildViewById(rootView, id);
      if (vWeekCount == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout. A layout whose root is some other type fails here
      // with ClassCastException instead of the missing-view error.
      return new FragmentWeekCountBinding((ConstraintLayout) rootView, clStatus, ivLeftArrow,
          ivRightArrow, llSteps, rvWeek, tvAva, tvFinishProgress, tvSteps, tvWeek, vProgress,
          vWeekCount);
    }
    // Turns the numeric id into its full package:type/entry resource name for the message. For
    // example, if rvWeek is absent, the reported name ends in id/rv_week.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
