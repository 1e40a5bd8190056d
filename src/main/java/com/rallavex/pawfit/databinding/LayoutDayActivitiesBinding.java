/*
 * Binds the day-activities layout to typed fields: barriers, a guideline, two ConstraintLayout
 * groups, ImageView icons, plain TextView and FontFitTextView labels, decorative Views, and the
 * custom DayCountDetailView, DayCountTableView and SquareLinearLayout. inflate puts the layout's
 * views straight into a parent the caller supplies and then binds against that parent, so the
 * binding's root is the parent itself. bind resolves thirty-three child ids in a fixed order and
 * builds the binding only when every one is found. Otherwise it throws an exception naming the
 * first id that failed.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.DayCountDetailView;
import com.rallavex.pawfit.mvp.ui.view.DayCountTableView;
import com.rallavex.pawfit.mvp.ui.view.FontFitTextView;
import com.rallavex.pawfit.mvp.ui.view.SquareLinearLayout;

public final class LayoutDayActivitiesBinding implements ViewBinding {
  /**
   * Holds whatever view bind was given. After inflate this is the caller's parent, so it is typed
   * as a plain View and not as a layout class.
   */
  @NonNull
  private final View rootView;

  /**
   * The barriers and the guideline are ConstraintLayout helpers, but bind requires them just like
   * the visible views, so a layout without them fails to bind.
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
  public final DayCountDetailView flDayDetail;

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
   * Each declared type must match the class the layout uses for that id. bind assigns the lookup
   * result to this type, so a FontFitTextView declared where the layout has a plain TextView would
   * fail with ClassCastException.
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

  /**
   * Typed as DayCountTableView and not as TextView, so only that class's own API applies to it.
   */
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
  public final View vBgDayActivities;

  @NonNull
  public final View vDecLine;

  @NonNull
  public final View vDecLineCenter;

  /**
   * Typed as SquareLinearLayout, so bind fails if the view with id v_progress is any other class.
   */
  @NonNull
  public final SquareLinearLayout vProgress;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found. The constructor only stores the references.
   */
  private LayoutDayActivitiesBinding(@NonNull View rootView, @NonNull Barrier barrierContentFirst,
      @NonNull Barrier barrierTitleFirst, @NonNull Barrier barrierTitleSecond,
      @NonNull ConstraintLayout clActivityGoal, @NonNull ConstraintLayout clActivityTimeToday,
      @NonNull DayCountDetailView flDayDetail, @NonNull Guideline glCenter,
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
      @NonNull TextView tvTitleStepsSoFar, @NonNull View vBgDayActivities,
      @NonNull View vDecLine, @NonNull View vDecLineCenter, @NonNull SquareLinearLayout vProgress) {
    this.rootView = rootView;
    this.barrierContentFirst = barrierContentFirst;
    this.barrierTitleFirst = barrierTitleFirst;
    this.barrierTitleSecond = barrierTitleSecond;
    this.clActivityGoal = clActivityGoal;
    this.clActivityTimeToday = clActivityTimeToday;
    this.flDayDetail = flDayDetail;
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
    this.vBgDayActivities = vBgDayActivities;
    this.vDecLine = vDecLine;
    this.vDecLineCenter = vDecLineCenter;
    this.vProgress = vProgress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Has no attach flag, unlike the date picker binding. The two-argument LayoutInflater.inflate
   * attaches the inflated views to parent, so a parent is required.
   */
  @NonNull
  public static LayoutDayActivitiesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Without a parent the inflated views would not be attached anywhere and bind would have no
    // root to search, so null is rejected at once with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_day_activities, parent);
    // Binds against parent and not against the inflate result. If parent already holds other
    // children, a child earlier in its order that carries one of these ids is found first.
    return bind(parent);
  }

  @NonNull
  public static LayoutDayActivitiesBinding bind(@NonNull View rootView) {
    // id is updated before every lookup, so when a break leaves the block it names exactly the
    // view that was not found.
    int id;
    // The labeled block lets any failed lookup jump past the return to the one shared error path
    // with break, so the throw does not have to be repeated for every view.
    missingId: {
      id = R.id.barrier_content_first;
      // findChildViewById returns null when rootView is not a ViewGroup. Otherwise it searches the
      // children of rootView and their descendants, but not rootView itself. The result is cast
      // without a check to the declared type, so a type mismatch shows up as a ClassCastException
      // here.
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

      id = R.id.fl_day_detail;
      DayCountDetailView flDayDetail = ViewBindings.findChildViewById(rootView, id);
      if (flDayDetail == null) {
        break missingId;
      }

      id = R.id.gl_center;
      // The guideline and barriers are found the same way as any other child. They are not
      // optional, so a missing one aborts binding.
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
      // Order matters only for the error report. When several ids are missing, the message names
      // the earliest one in this sequence. For example, if both tv_day_count and v_progress are
      // missing, tv_day_count is reported.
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

      id = R.id.v_bg_day_activities;
      // Plain View fields such as this background and the two decorative lines accept any view
      // class, so for these ids only their presence is checked.
      View vBgDayActivities = ViewBindings.findChildViewById(rootView, id);
      if (vBgDayActivities == null) {
        break missingId;
      }

      id = R.id.v_dec_line;
      View vDecLine = ViewBindings.findChildViewById(rootView, id);
      if (vDecLine == null) {
        break missingId;
      }

      id = R.id.v_dec_line_center;
      View vDecLineCenter = ViewBindings.findChildViewById(rootView, id);
      if (vDecLineCenter == null) {
        break missingId;
      }

      id = R.id.v_progress;
      SquareLinearLayout vProgress = ViewBindings.findChildViewById(rootView, id);
      if (vProgress == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so each field of the new binding is non-null.
      return new LayoutDayActivitiesBinding(rootView, barrierContentFirst, barrierTitleFirst,
          barrierTitleSecond, clActivityGoal, clActivityTimeToday, flDayDetail, glCenter,
          ivActiveHours, ivCalories, ivDistance, ivEditGoal, ivInfo, ivRestHours,
          tvContentActiveHours, tvContentCalories, tvContentDailyStepGoal, tvContentDistance,
          tvContentRestHours, tvContentStepsSoFar, tvDayCount, tvFinishProgress,
          tvTitleActiveHours, tvTitleCalories, tvTitleDailyStepGoal, tvTitleDayActivities,
          tvTitleDistance, tvTitleGoal, tvTitleRestHours, tvTitleStepsSoFar, vBgDayActivities,
          vDecLine, vDecLineCenter, vProgress);
    }
    // The message carries the full resource name, such as com.rallavex.pawfit:id/v_progress, rather
    // than the integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a partly bound object.
    // getResourceName itself throws Resources.NotFoundException when id is not a valid resource.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
