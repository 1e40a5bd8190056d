/*
 * Gives typed access to the date, hour and minute WheelViews of a LinearLayout time picker layout.
 * The inflate overloads produce the tree and bind resolves each wheel by ID, so callers get either
 * all three references or an exception.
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

public final class LayoutTimePickerBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final WheelView wvDate;

	@NonNull
	public final WheelView wvHour;

	@NonNull
	public final WheelView wvMinute;

	private LayoutTimePickerBinding(@NonNull LinearLayout rootView, @NonNull WheelView wvDate,
			@NonNull WheelView wvHour, @NonNull WheelView wvMinute) {
		this.rootView = rootView;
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
	public static LayoutTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static LayoutTimePickerBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// With attachToRoot false, the root gets parent's layout params without being added. The
		// addView below attaches it only when asked, and requires a non-null parent.
		View root = inflater.inflate(R.layout.layout_time_picker, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static LayoutTimePickerBinding bind(@NonNull View rootView) {
		int id;
		missingId: {
			// The id variable is updated before each search so the failure path after the block
			// knows which ID was missing, for example R.id.wv_hour when only that wheel is absent.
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

			return new LayoutTimePickerBinding((LinearLayout) rootView, wvDate, wvHour, 
					wvMinute);
		}
		// getResourceName gives a readable name for the message in place of the raw integer ID.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
