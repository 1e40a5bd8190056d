/*
 * Binds the activities calendar row, whose entire layout is a single MonthActivitiesView. inflate
 * reads rv_item_actvities_calendar and hands the result to bind, which looks up no children. Both
 * getRoot and viewMonthCount return that one view.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.MonthActivitiesView;

public final class RvItemActvitiesCalendarBinding implements ViewBinding {
  @NonNull
  private final MonthActivitiesView rootView;

  /**
   * Alias of rootView, since the layout has no children to bind.
   */
  @NonNull
  public final MonthActivitiesView viewMonthCount;

  private RvItemActvitiesCalendarBinding(@NonNull MonthActivitiesView rootView,
      @NonNull MonthActivitiesView viewMonthCount) {
    this.rootView = rootView;
    this.viewMonthCount = viewMonthCount;
  }

  @Override
  @NonNull
  public MonthActivitiesView getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemActvitiesCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemActvitiesCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only. Attaching is left to the guarded addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.rv_item_actvities_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemActvitiesCalendarBinding bind(@NonNull View rootView) {
    // Unlike the other bindings, this one checks null explicitly, because there is no child lookup
    // that would otherwise fail on a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here.
    MonthActivitiesView view = (MonthActivitiesView) rootView;

    return new RvItemActvitiesCalendarBinding((MonthActivitiesView) rootView, view);
  }
}
