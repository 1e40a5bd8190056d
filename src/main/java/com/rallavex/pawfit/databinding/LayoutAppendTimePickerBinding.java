/*
 * Binds the layout_append_time_picker layout, a LinearLayout root with three WheelViews for day,
 * hour and minute, each paired with a FontFitTextView title. Callers inflate it detached or into a
 * parent, and bind collects all six children, throwing if any is missing so the public fields are
 * never null.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FontFitTextView;
import com.rallavex.pawfit.mvp.ui.view.whellview.WheelView;

public final class LayoutAppendTimePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontFitTextView tvTitleDay;

  @NonNull
  public final FontFitTextView tvTitleHour;

  @NonNull
  public final FontFitTextView tvTitleMinute;

  @NonNull
  public final WheelView wvDate;

  @NonNull
  public final WheelView wvHour;

  @NonNull
  public final WheelView wvMinute;

  private LayoutAppendTimePickerBinding(@NonNull LinearLayout rootView,
      @NonNull FontFitTextView tvTitleDay, @NonNull FontFitTextView tvTitleHour,
      @NonNull FontFitTextView tvTitleMinute, @NonNull WheelView wvDate, @NonNull WheelView wvHour,
      @NonNull WheelView wvMinute) {
    this.rootView = rootView;
    this.tvTitleDay = tvTitleDay;
    this.tvTitleHour = tvTitleHour;
    this.tvTitleMinute = tvTitleMinute;
    this.wvDate = wvDate;
    this.wvHour = wvHour;
    this.wvMinute = wvMinute;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppendTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppendTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build LayoutParams for the root
    // from parent without adding it; the optional addView below does the attaching.
    View root = inflater.inflate(R.layout.layout_append_time_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppendTimePickerBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups, titles first then wheels; id tracks the current one so a break reports exactly
    // which view is absent.
    missingId: {
      id = R.id.tv_title_day;
      FontFitTextView tvTitleDay = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDay == null) {
        break missingId;
      }

      id = R.id.tv_title_hour;
      FontFitTextView tvTitleHour = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleHour == null) {
        break missingId;
      }

      id = R.id.tv_title_minute;
      FontFitTextView tvTitleMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMinute == null) {
        break missingId;
      }

      // The day wheel is looked up as wv_date, not under a day-named ID, so renaming it in the
      // layout must be matched here.
      id = R.id.wv_date;
      WheelView wvDate = ViewBindings.findChildViewById(rootView, id);
      if (wvDate == null) {
        break missingId;
      }

      id = R.id.wv_hour;
      WheelView wvHour = ViewBindings.findChildViewById(rootView, id);
      if (wvHour == null) {
        break missingId;
      }

      id = R.id.wv_minute;
      WheelView wvMinute = ViewBindings.findChildViewById(rootView, id);
      if (wvMinute == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new LayoutAppendTimePickerBinding((LinearLayout) rootView, tvTitleDay, tvTitleHour,
          tvTitleMinute, wvDate, wvHour, wvMinute);
    }
    // Example: if tv_title_hour is missing, the block exits with id set to it, and the message
    // carries its full resource name even when wv_minute is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
