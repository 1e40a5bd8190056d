/*
 * Binds a layout whose root is itself a WeekCountView, so there are no children to look up. bind
 * checks the root for null, casts it, and stores it in both rootView and viewWeekCount, which
 * therefore refer to one object.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.WeekCountView;

public final class RvItemWeekCountBinding implements ViewBinding {
  @NonNull
  private final WeekCountView rootView;

  @NonNull
  public final WeekCountView viewWeekCount;

  private RvItemWeekCountBinding(@NonNull WeekCountView rootView,
      @NonNull WeekCountView viewWeekCount) {
    this.rootView = rootView;
    this.viewWeekCount = viewWeekCount;
  }

  @Override
  @NonNull
  public WeekCountView getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemWeekCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemWeekCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_week_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemWeekCountBinding bind(@NonNull View rootView) {
    // This explicit check gives a null root a NullPointerException with the message rootView,
    // since no lookup runs that could report a missing ID.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a WeekCountView throws ClassCastException here.
    WeekCountView viewWeekCount = (WeekCountView) rootView;

    return new RvItemWeekCountBinding((WeekCountView) rootView, viewWeekCount);
  }
}
