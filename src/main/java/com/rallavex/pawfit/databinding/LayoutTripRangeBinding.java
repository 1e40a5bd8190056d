/*
 * Binds a range bar layout whose views are inflated directly into a caller-supplied parent, so the
 * parent itself becomes the binding's root. There is no detached inflate here: the parent is
 * mandatory, and bind then finds six children by ID inside it, among them the float text views,
 * the bar and the touch ImageView.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;

public final class LayoutTripRangeBinding implements ViewBinding {
	/**
	 * This is typed as a plain View because the root is whatever ViewGroup the caller passed to
	 * inflate, not a view created from the layout.
	 */
	@NonNull
	private final View rootView;

	@NonNull
	public final ImageView bgFloatText;

	@NonNull
	public final FrameLayout flFloatText;

	@NonNull
	public final TextView tvFloatText;

	@NonNull
	public final View vBar;

	@NonNull
	public final View vFloat;

	@NonNull
	public final ImageView vTouch;

	private LayoutTripRangeBinding(@NonNull View rootView, @NonNull ImageView bgFloatText,
			@NonNull FrameLayout flFloatText, @NonNull TextView tvFloatText, @NonNull View vBar,
			@NonNull View vFloat, @NonNull ImageView vTouch) {
		this.rootView = rootView;
		this.bgFloatText = bgFloatText;
		this.flFloatText = flFloatText;
		this.tvFloatText = tvFloatText;
		this.vBar = vBar;
		this.vFloat = vFloat;
		this.vTouch = vTouch;
	}

	@Override
	@NonNull
	public View getRoot() {
		return rootView;
	}

	@NonNull
	public static LayoutTripRangeBinding inflate(@NonNull LayoutInflater inflater,
			@NonNull ViewGroup parent) {
        // The @NonNull annotation is not enforced at runtime, so a null parent is rejected here
        // before anything is inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
		// The two-argument inflate attaches the inflated content to parent, and bind then searches
		// parent's children rather than the returned view.
		inflater.inflate(R.layout.layout_trip_range, parent);
		return bind(parent);
	}

	@NonNull
	public static LayoutTripRangeBinding bind(@NonNull View rootView) {
		int id;
		missingId: {
			id = R.id.bg_float_text;
			ImageView bgFloatText = ViewBindings.findChildViewById(rootView, id);
			if (bgFloatText == null) {
				break missingId;
			}

			id = R.id.fl_float_text;
			FrameLayout flFloatText = ViewBindings.findChildViewById(rootView, id);
			if (flFloatText == null) {
				break missingId;
			}

			id = R.id.tv_float_text;
			TextView tvFloatText = ViewBindings.findChildViewById(rootView, id);
			if (tvFloatText == null) {
				break missingId;
			}

			id = R.id.v_bar;
			View vBar = ViewBindings.findChildViewById(rootView, id);
			if (vBar == null) {
				break missingId;
			}

			id = R.id.v_float;
			View vFloat = ViewBindings.findChildViewById(rootView, id);
			if (vFloat == null) {
				break missingId;
			}

			id = R.id.v_touch;
			ImageView vTouch = ViewBindings.findChildViewById(rootView, id);
			if (vTouch == null) {
				break missingId;
			}

			// No cast is needed on the root because the field is a View, so any view passed to
			// bind is accepted as the root.
			return new LayoutTripRangeBinding(rootView, bgFloatText, flFloatText, tvFloatText, vBar,
					vFloat, vTouch);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
