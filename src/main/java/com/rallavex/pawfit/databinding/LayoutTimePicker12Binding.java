/*
 * Gives typed access to the four WheelView children (wvAa, wvDate, wvHour and wvMinute) of a
 * LinearLayout time picker layout. It follows the same inflate-then-bind pattern as the
 * three-wheel LayoutTimePickerBinding in this package, and differs only by the extra wv_aa lookup,
 * which is made first.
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
import com.rallavex.pawfit.mvp.ui.view.whellview.WheelView;

public final class LayoutTimePicker12Binding implements ViewBinding {
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final WheelView wvAa;

	@NonNull
	public final WheelView wvDate;

	@NonNull
	public final WheelView wvHour;

	@NonNull
	public final WheelView wvMinute;

	private LayoutTimePicker12Binding(@NonNull LinearLayout rootView, @NonNull WheelView wvAa,
			@NonNull WheelView wvDate, @NonNull WheelView wvHour, @NonNull WheelView wvMinute) {
		this.rootView = rootView;
		this.wvAa = wvAa;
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
	public static LayoutTimePicker12Binding inflate(@NonNull LayoutInflater inflater) {
		// This is equivalent to inflating with no parent and no attachment.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static LayoutTimePicker12Binding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The root is created unattached even when a parent is given. Attaching happens through
		// addView only when requested, and then needs a non-null parent.
		View root = inflater.inflate(R.layout.layout_time_picker_12, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static LayoutTimePicker12Binding bind(@NonNull View rootView) {
		int id;
		missingId: {
			id = R.id.wv_aa;
			// Binding a tree that lacks wv_aa fails at this first step and names wv_aa before any
			// other wheel is checked.
			WheelView wvAa = ViewBindings.findChildViewById(rootView, id);
			if (wvAa == null) {
				break missingId;
			}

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

			// The root cast requires a LinearLayout top element, and any other type throws
			// ClassCastException.
			return new LayoutTimePicker12Binding((LinearLayout) rootView, wvAa, wvDate, wvHour, 
					wvMinute);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
