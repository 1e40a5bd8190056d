/*
 * Binds the rv_item_pet_circle_day_count layout, a LinearLayout holding a pet header image, date
 * and step-count texts, a progress text and a square progress container. Each inflate overload
 * inflates the layout and funnels into bind. bind looks up six children in declaration order and
 * aborts on the first missing one. Because construction happens only after every lookup succeeds,
 * each field of a returned binding refers to a live child of the root. The binding adds no
 * behaviour beyond holding these references.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.HeaderImageView;
import com.rallavex.pawfit.mvp.ui.view.SquareLinearLayout;

public final class RvItemPetCircleDayCountBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeaderImageView ivPetHeader;

  @NonNull
  public final TextView tvCompleteProgress;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvStepsCount;

  @NonNull
  public final TextView tvTotalSteps;

  /**
   * Typed as the custom SquareLinearLayout, so the view found under v_progress must be that class
   * for the lookup result to be assignable.
   */
  @NonNull
  public final SquareLinearLayout vProgress;

  /**
   * Called only from bind after all six lookups succeed, so no argument can be null here.
   */
  private RvItemPetCircleDayCountBinding(@NonNull LinearLayout rootView,
      @NonNull HeaderImageView ivPetHeader, @NonNull TextView tvCompleteProgress,
      @NonNull TextView tvDate, @NonNull TextView tvStepsCount, @NonNull TextView tvTotalSteps,
      @NonNull SquareLinearLayout vProgress) {
    this.rootView = rootView;
    this.ivPetHeader = ivPetHeader;
    this.tvCompleteProgress = tvCompleteProgress;
    this.tvDate = tvDate;
    this.tvStepsCount = tvStepsCount;
    this.tvTotalSteps = tvTotalSteps;
    this.vProgress = vProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemPetCircleDayCountBinding inflate(@NonNull LayoutInflater inflater) {
    // Omits parent and attachment; the returned root has no parent yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemPetCircleDayCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching and makes it return this item's root view;
    // attaching, if requested, happens on the next line.
    View root = inflater.inflate(R.layout.rv_item_pet_circle_day_count, parent, false);
    // parent must not be null when attachToParent is true, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemPetCircleDayCountBinding bind(@NonNull View rootView) {
    // After a break, id still holds the ID whose lookup came back null.
    int id;
    // Leaving this block by break skips the return and falls through to the throw below.
    missingId: {
      // The order fixes which view is reported: if tv_date and v_progress are both absent, tv_date
      // is named because it is checked first.
      id = R.id.iv_pet_header;
      HeaderImageView ivPetHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivPetHeader == null) {
        break missingId;
      }

      id = R.id.tv_complete_progress;
      TextView tvCompleteProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvCompleteProgress == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_steps_count;
      TextView tvStepsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStepsCount == null) {
        break missingId;
      }

      id = R.id.tv_total_steps;
      TextView tvTotalSteps = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSteps == null) {
        break missingId;
      }

      id = R.id.v_progress;
      SquareLinearLayout vProgress = ViewBindings.findChildViewById(rootView, id);
      if (vProgress == null) {
        break missingId;
      }

      // Casting to LinearLayout means a root of any other type is rejected here with a
      // ClassCastException.
      return new RvItemPetCircleDayCountBinding((LinearLayout) rootView, ivPetHeader,
          tvCompleteProgress, tvDate, tvStepsCount, tvTotalSteps, vProgress);
    }
    // The failing ID is resolved to its name so the exception message points at the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
