/*
 * Binds the children of the bottom_dialog_activities_calendar layout to eleven typed, non-null
 * fields. Both inflate methods end in bind, and bind can also be called on a view inflated
 * elsewhere. bind looks up each child by id in a fixed order and throws with the resource name of
 * the first one missing. Only when every lookup succeeds does it build the instance, whose getRoot
 * returns the outermost ConstraintLayout.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FontFitTextView;

public final class BottomDialogActivitiesCalendarBinding implements ViewBinding {
  /**
   * Outermost view of the layout, reached from outside only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bg;

  @NonNull
  public final ConstraintLayout clMonthTitle;

  @NonNull
  public final FrameLayout flError;

  @NonNull
  public final FrameLayout flMonthActivities;

  @NonNull
  public final ImageView ivLeftArrow;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final FontFitTextView tvMonth;

  @NonNull
  public final View vCalendarTop;

  @NonNull
  public final View vTouch;

  @NonNull
  public final ViewPager vpMonthCount;

  /**
   * Private so instances come only from bind, which has already checked that no argument is null.
   */
  private BottomDialogActivitiesCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bg, @NonNull ConstraintLayout clMonthTitle, @NonNull FrameLayout flError,
      @NonNull FrameLayout flMonthActivities, @NonNull ImageView ivLeftArrow,
      @NonNull ImageView ivRightArrow, @NonNull TextView tvError, @NonNull FontFitTextView tvMonth,
      @NonNull View vCalendarTop, @NonNull View vTouch, @NonNull ViewPager vpMonthCount) {
    this.rootView = rootView;
    this.bg = bg;
    this.clMonthTitle = clMonthTitle;
    this.flError = flError;
    this.flMonthActivities = flMonthActivities;
    this.ivLeftArrow = ivLeftArrow;
    this.ivRightArrow = ivRightArrow;
    this.tvError = tvError;
    this.tvMonth = tvMonth;
    this.vCalendarTop = vCalendarTop;
    this.vTouch = vTouch;
    this.vpMonthCount = vpMonthCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, layout parameters declared on the layout's root element are not resolved
   * against any container, and nothing is attached.
   */
  @NonNull
  public static BottomDialogActivitiesCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and adds the view afterwards, because LayoutInflater returns the
   * parent instead of the new view when it attaches, and bind needs the new view. The parent only
   * lends layout parameters here; attachToParent true with a null parent fails at addView.
   */
  @NonNull
  public static BottomDialogActivitiesCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_dialog_activities_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomDialogActivitiesCalendarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id is assigned before each lookup so that after a break it still names the view that was not
    // found. Example: if iv_right_arrow is absent, the first five lookups succeed, id holds
    // R.id.iv_right_arrow, and control jumps past the return.
    missingId: {
      id = R.id.bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.cl_month_title;
      ConstraintLayout clMonthTitle = ViewBindings.findChildViewById(rootView, id);
      if (clMonthTitle == null) {
        break missingId;
      }

      id = R.id.fl_error;
      FrameLayout flError = ViewBindings.findChildViewById(rootView, id);
      if (flError == null) {
        break missingId;
      }

      id = R.id.fl_month_activities;
      FrameLayout flMonthActivities = ViewBindings.findChildViewById(rootView, id);
      if (flMonthActivities == null) {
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

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_month;
      FontFitTextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.v_calendar_top;
      View vCalendarTop = ViewBindings.findChildViewById(rootView, id);
      if (vCalendarTop == null) {
        break missingId;
      }

      id = R.id.v_touch;
      View vTouch = ViewBindings.findChildViewById(rootView, id);
      if (vTouch == null) {
        break missingId;
      }

      id = R.id.vp_month_count;
      ViewPager vpMonthCount = ViewBindings.findChildViewById(rootView, id);
      if (vpMonthCount == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup, so a root that is not a ConstraintLayout
      // yields a ClassCastException rather than the missing-view error.
      return new BottomDialogActivitiesCalendarBinding((ConstraintLayout) rootView, bg, clMonthTitle,
          flError, flMonthActivities, ivLeftArrow, ivRightArrow, tvError, tvMonth, vCalendarTop,
          vTouch, vpMonthCount);
    }
    // getResourceName renders the integer id as a package:type/entry name, so the example above
    // gives a message ending in :id/iv_right_arrow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
