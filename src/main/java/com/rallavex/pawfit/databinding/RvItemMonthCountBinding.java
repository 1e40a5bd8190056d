/*
 * Wraps a month-count row whose whole layout is a single MonthCountView, so the root and
 * viewMonthCount are the same object. bind does no child lookup: it only checks the view it is
 * given for null and casts it.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.MonthCountView;

public final class RvItemMonthCountBinding implements ViewBinding {
  @NonNull
  private final MonthCountView rootView;

  @NonNull
  public final MonthCountView viewMonthCount;

  private RvItemMonthCountBinding(@NonNull MonthCountView rootView,
      @NonNull MonthCountView viewMonthCount) {
    this.rootView = rootView;
    this.viewMonthCount = viewMonthCount;
  }

  @Override
  @NonNull
  public MonthCountView getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemMonthCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemMonthCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_month_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemMonthCountBinding bind(@NonNull View rootView) {
    // The explicit check throws a NullPointerException with the message rootView. The @NonNull
    // annotation is not enforced at run time, so a Java caller could still pass null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view of any other type throws ClassCastException here, before any binding is built.
    MonthCountView viewMonthCount = (MonthCountView) rootView;

    return new RvItemMonthCountBinding((MonthCountView) rootView, viewMonthCount);
  }
}
