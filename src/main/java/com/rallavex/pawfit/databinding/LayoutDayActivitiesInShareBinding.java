/*
 * Holds typed references to the views of the layout_day_activities_in_share layout so callers can
 * reach them without repeated lookups. A caller either inflates the layout straight into a parent
 * through inflate, which then binds that parent, or hands an existing hierarchy to bind. bind
 * resolves each view by id in a fixed order and builds the instance only when all of them are
 * present. Otherwise it throws with the resource name of the first missing id. Once built, the
 * instance only exposes those references and the root it was bound from.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.DayCountTableView;
import com.rallavex.pawfit.mvp.ui.view.FontFitTextView;
import com.rallavex.pawfit.mvp.ui.view.SquareLinearLayout;

/**
 * Fields are final and set once by the private constructor, so an instance can only come from
 * bind, called directly or through inflate, and none of its references is null after construction.
 */
public final class LayoutDayActivitiesInShareBinding implements ViewBinding {
  /**
   * Whatever view bind was given; after inflate this is the parent the layout was inflated into,
   * not a view taken from the layout itself.
   */
  @NonNull
  private final View rootView;

  /**
   * The barriers and the guideline are ConstraintLayout helpers, but they are looked up like any
   * other view, so removing one from the layout makes bind fail just as a missing text view would.
   */
  @NonNull
  public final Barrier barrierContentFirst;

  @NonNull
  public final Barrier barrierTitleFirst;

  @NonNull
  public final Barrier barrierTitleSecond;

  @NonNull
  public final ConstraintLayout clActivityGoal;

  @NonNull
  public final ConstraintLayout clActivityTimeToday;

  @NonNull
  public final FrameLayout cvActivitiesDetail;

  @NonNull
  public final FrameLayout cvActivitiesInfo;

  @NonNull
  public final Guideline glCenter;

  @NonNull
  public final ImageView ivActiveHours;

  @NonNull
  public final ImageView ivCalories;

  @NonNull
  public final ImageView ivDistance;

  @NonNull
  public final ImageView ivEditGoal;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final ImageView ivRestHours;

  /**
   * Each field's declared type must match the class of the view with that id in the layout:
   * findChildViewById returns an unchecked generic, so a mismatch surfaces as a ClassCastException
   * at the assignment in bind, not as the missing-view error.
   */
  @NonNull
  public final FontFitTextView tvContentActiveHours;

  @NonNull
  public final FontFitTextView tvContentCalories;

  @NonNull
  public final TextView tvContentDailyStepGoal;

  @NonNull
  public final FontFitTextView tvContentDistance;

  @NonNull
  public final FontFitTextView tvContentRestHours;

  @NonNull
  public final TextView tvContentStepsSoFar;

  @NonNull
  public final DayCountTableView tvDayCount;

  @NonNull
  public final FontFitTextView tvFinishProgress;

  @NonNull
  public final FontFitTextView tvTitleActiveHours;

  @NonNull
  public final FontFitTextView tvTitleCalories;

  @NonNull
  public final TextView tvTitleDailyStepGoal;

  @NonNull
  public final TextView tvTitleDayActivities;

  @NonNull
  public final FontFitTextView tvTitleDistance;

  @NonNull
  public final TextView tvTitleGoal;

  @NonNull
  public final FontFitTextView tvTitleRestHours;

  @NonNull
  public final TextView tvTitleStepsSoFar;

  @NonNull
  public final View vDecLine;

  @NonNull
  public final SquareLinearLayout vProgress;

  /**
   * Only assigns its arguments; bind has already checked each of them, so keep this parameter
   * order aligned with the argument list in bind when adding or removing a view.
   */
  private LayoutDayActivitiesInShareBinding(@NonNull View rootView,
      @NonNull Barrier barrierContentFirst, @NonNull Barrier barrierTitleFirst,
      @NonNull Barrier barrierTitleSecond, @NonNull ConstraintLayout clActivityGoal,
      @NonNull ConstraintLayout clActivityTimeToday, @NonNull FrameLayout cvActivitiesDetail,
      @NonNull FrameLayout cvActivitiesInfo, @NonNull Guideline glCenter,
      @NonNull ImageView ivActiveHours, @NonNull ImageView ivCalories,
      @NonNull ImageView ivDistance, @NonNull ImageView ivEditGoal, @NonNull ImageView ivInfo,
      @NonNull ImageView ivRestHours, @NonNull FontFitTextView tvContentActiveHours,
      @NonNull FontFitTextView tvContentCalories, @NonNull TextView tvContentDailyStepGoal,
      @NonNull FontFitTextView tvContentDistance, @NonNull FontFitTextView tvContentRestHours,
      @NonNull TextView tvContentStepsSoFar, @NonNull DayCountTableView tvDayCount,
      @NonNull FontFitTextView tvFinishProgress, @NonNull FontFitTextView tvTitleActiveHours,
      @NonNull FontFitTextView tvTitleCalories, @NonNull TextView tvTitleDailyStepGoal,
      @NonNull TextView tvTitleDayActivities, @NonNull FontFitTextView tvTitleDistance,
      @NonNull TextView tvTitleGoal, @NonNull FontFitTextView tvTitleRestHours,
      @NonNull TextView tvTitleStepsSoFar, @NonNull View vDecLine,
      @NonNull SquareLinearLayout vProgress) {
    this.rootView = rootView;
    this.barrierContentFirst = barrierContentFirst;
    this.barrierTitleFirst = barrierTitleFirst;
    this.barrierTitleSecond = barrierTitleSecond;
    this.clActivityGoal = clActivityGoal;
    this.clActivityTimeToday = clActivityTimeToday;
    this.cvActivitiesDetail = cvActivitiesDetail;
    this.cvActivitiesInfo = cvActivitiesInfo;
    this.glCenter = glCenter;
    this.ivActiveHours = ivActiveHours;
    this.ivCalories = ivCalories;
    this.ivDistance = ivDistance;
    this.ivEditGoal = ivEditGoal;
    this.ivInfo = ivInfo;
    this.ivRestHours = ivRestHours;
    this.tvContentActiveHours = tvContentActiveHours;
    this.tvContentCalories = tvContentCalories;
    this.tvContentDailyStepGoal = tvContentDailyStepGoal;
    this.tvContentDistance = tvContentDistance;
    this.tvContentRestHours = tvContentRestHours;
    this.tvContentStepsSoFar = tvContentStepsSoFar;
    this.tvDayCount = tvDayCount;
    this.tvFinishProgress = tvFinishProgress;
    this.tvTitleActiveHours = tvTitleActiveHours;
    this.tvTitleCalories = tvTitleCalories;
    this.tvTitleDailyStepGoal = tvTitleDailyStepGoal;
    this.tvTitleDayActivities = tvTitleDayActivities;
    this.tvTitleDistance = tvTitleDistance;
    this.tvTitleGoal = tvTitleGoal;
    this.tvTitleRestHours = tvTitleRestHours;
    this.tvTitleStepsSoFar = tvTitleStepsSoFar;
    this.vDecLine = vDecLine;
    this.vProgress = vProgress;
  }

  /**
   * Returns the bound root, typed as a plain View because bind accepts any root without casting
   * it.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout with parent as its root, which with the two-argument inflate means the
   * inflated views are added under parent, then binds parent itself. Calling this twice on one
   * parent adds a second copy of every view, and the lookups in bind then return whichever match
   * the search reaches first.
   */
  @NonNull
  public static LayoutDayActivitiesInShareBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime; without this check a null parent would
    // inflate a detached tree that is then discarded, and bind(null) would fail with an error that
    // does not name the cause.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_day_activities_in_share, parent);
    // With a non-null root, the two-argument inflate returns that root, so binding parent searches
    // exactly the hierarchy the new views were added to.
    return bind(parent);
  }

  /**
   * Resolves each view beneath rootView in declaration order and returns a fully populated
   * binding, or throws NullPointerException naming the first id that found nothing.
   */
  @NonNull
  public static LayoutDayActivitiesInShareBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block gives one exit for every missing view: each failed lookup breaks out past
    // the return, leaving id set to the lookup that failed, and only the final return leaves the
    // method normally.
    missingId: {
      // Lookups stop at the first miss, so a layout lacking several ids reports only the earliest
      // one in this order and later views are not searched.
      id = R.id.barrier_content_first;
      Barrier barrierContentFirst = ViewBindings.findChildViewById(rootView, id);
      if (barrierContentFirst == null) {
        break missingId;
      }

      id = R.id.barrier_title_first;
      Barrier barrierTitleFirst = ViewBindings.findChildViewById(rootView, id);
      if (barrierTitleFirst == null) {
        break missingId;
      }

      id = R.id.barrier_title_second;
      Barrier barrierTitleSecond = ViewBindings.findChildViewById(rootView, id);
      if (barrierTitleSecond == null) {
        break missingId;
      }

      id = R.id.cl_activity_goal;
      ConstraintLayout clActivityGoal = ViewBindings.findChildViewById(rootView, id);
      if (clActivityGoal == null) {
        break missingId;
      }

      id = R.id.cl_activity_time_today;
      ConstraintLayout clActivityTimeToday = ViewBindings.findChildViewById(rootView, id);
      if (clActivityTimeToday == null) {
        break missingId;
      }

      // For example, if the three barriers and both constraint layouts are found but
      // cv_activities_detail is not, id still holds R.id.cv_activities_detail when the break runs,
      // and the exception message ends with that entry's resource name.
      id = R.id.cv_activities_detail;
      FrameLayout cvActivitiesDetail = ViewBindings.findChildViewById(rootView, id);
      if (cvActivitiesDetail == null) {
        break missingId;
      }

      id = R.id.cv_activities_info;
      FrameLayout cvActivitiesInfo = ViewBindings.findChildViewById(rootView, id);
      if (cvActivitiesInfo == null) {
        break missingId;
      }

      id = R.id.gl_center;
      Guideline glCenter = ViewBindings.findChildViewById(rootView, id);
      if (glCenter == null) {
        break missingId;
      }

      id = R.id.iv_active_hours;
      ImageView ivActiveHours = ViewBindings.findChildViewById(rootView, id);
      if (ivActiveHours == null) {
        break missingId;
      }

      id = R.id.iv_calories;
      ImageView ivCalories = ViewBindings.findChildViewById(rootView, id);
      if (ivCalories == null) {
        break missingId;
      }

      id = R.id.iv_distance;
      ImageView ivDistance = ViewBindings.findChildViewById(rootView, id);
      if (ivDistance == null) {
        break missingId;
      }

      id = R.id.iv_edit_goal;
      ImageView ivEditGoal = ViewBindings.findChildViewById(rootView, id);
      if (ivEditGoal == null) {
        break missingId;
      }

      id = R.id.iv_info;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.iv_rest_hours;
      ImageView ivRestHours = ViewBindings.findChildViewById(rootView, id);
      if (ivRestHours == null) {
        break missingId;
      }

      id = R.id.tv_content_active_hours;
      FontFitTextView tvContentActiveHours = ViewBindings.findChildViewById(rootView, id);
      if (tvContentActiveHours == null) {
        break missingId;
      }

      id = R.id.tv_content_calories;
      FontFitTextView tvContentCalories = ViewBindings.findChildViewById(rootView, id);
      if (tvContentCalories == null) {
        break missingId;
      }

      id = R.id.tv_content_daily_step_goal;
      TextView tvContentDailyStepGoal = ViewBindings.findChildViewById(rootView, id);
      if (tvContentDailyStepGoal == null) {
        break missingId;
      }

      id = R.id.tv_content_distance;
      FontFitTextView tvContentDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvContentDistance == null) {
        break missingId;
      }

      id = R.id.tv_content_rest_hours;
      FontFitTextView tvContentRestHours = ViewBindings.findChildViewById(rootView, id);
      if (tvContentRestHours == null) {
        break missingId;
      }

      id = R.id.tv_content_steps_so_far;
      TextView tvContentStepsSoFar = ViewBindings.findChildViewById(rootView, id);
      if (tvContentStepsSoFar == null) {
        break missingId;
      }

      id = R.id.tv_day_count;
      DayCountTableView tvDayCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDayCount == null) {
        break missingId;
      }

      id = R.id.tv_finish_progress;
      FontFitTextView tvFinishProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishProgress == null) {
        break missingId;
      }

      id = R.id.tv_title_active_hours;
      FontFitTextView tvTitleActiveHours = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleActiveHours == null) {
        break missingId;
      }

      id = R.id.tv_title_calories;
      FontFitTextView tvTitleCalories = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCalories == null) {
        break missingId;
      }

      id = R.id.tv_title_daily_step_goal;
      TextView tvTitleDailyStepGoal = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDailyStepGoal == null) {
        break missingId;
      }

      id = R.id.tv_title_day_activities;
      TextView tvTitleDayActivities = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDayActivities == null) {
        break missingId;
      }

      id = R.id.tv_title_distance;
      FontFitTextView tvTitleDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDistance == null) {
        break missingId;
      }

      id = R.id.tv_title_goal;
      TextView tvTitleGoal = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleGoal == null) {
        break missingId;
      }

      id = R.id.tv_title_rest_hours;
      FontFitTextView tvTitleRestHours = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleRestHours == null) {
        break missingId;
      }

      id = R.id.tv_title_steps_so_far;
      TextView tvTitleStepsSoFar = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleStepsSoFar == null) {
        break missingId;
      }

      id = R.id.v_dec_line;
      View vDecLine = ViewBindings.findChildViewById(rootView, id);
      if (vDecLine == null) {
        break missingId;
      }

      id = R.id.v_progress;
      SquareLinearLayout vProgress = ViewBindings.findChildViewById(rootView, id);
      if (vProgress == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view, so every constructor argument is non-null.
      return new LayoutDayActivitiesInShareBinding(rootView, barrierContentFirst, barrierTitleFirst,
          barrierTitleSecond, clActivityGoal, clActivityTimeToday, cvActivitiesDetail,
          cvActivitiesInfo, glCenter, ivActiveHours, ivCalories, ivDistance, ivEditGoal, ivInfo,
          ivRestHours, tvContentActiveHours, tvContentCalories, tvContentDailyStepGoal,
          tvContentDistance, tvContentRestHours, tvContentStepsSoFar, tvDayCount, tvFinishProgress,
          tvTitleActiveHours, tvTitleCalories, tvTitleDailyStepGoal, tvTitleDayActivities,
          tvTitleDistance, tvTitleGoal, tvTitleRestHours, tvTitleStepsSoFar, vDecLine, vProgress);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for the message;
    // it throws Resources.NotFoundException if the id is not a known resource, which would replace
    // the missing-view error.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is what callers see for a layout that lacks a required view, whether
    // they came through inflate or called bind directly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
