/*
 * Gives typed access to the seven child views of the subscription price layout (one ImageView,
 * five TextViews and a plain View) under a ConstraintLayout root. Inflation and binding are split:
 * the inflate overloads only create the tree and optionally attach it, and bind does every ID
 * lookup, so a tree inflated elsewhere can be bound directly. The constructor is private, so every
 * instance comes from bind with all seven references found.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;

public final class LayoutSubscriptionPriceBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final ImageView ivOff;

	@NonNull
	public final TextView tvBilled;

	@NonNull
	public final TextView tvMonthPrice;

	@NonNull
	public final TextView tvMonthPriceOrigin;

	@NonNull
	public final TextView tvPriceOff;

	@NonNull
	public final TextView tvTime;

	@NonNull
	public final View vBg;

	private LayoutSubscriptionPriceBinding(@NonNull ConstraintLayout rootView,
			@NonNull ImageView ivOff, @NonNull TextView tvBilled, @NonNull TextView tvMonthPrice,
			@NonNull TextView tvMonthPriceOrigin, @NonNull TextView tvPriceOff,
			@NonNull TextView tvTime, @NonNull View vBg) {
		this.rootView = rootView;
		this.ivOff = ivOff;
		this.tvBilled = tvBilled;
		this.tvMonthPrice = tvMonthPrice;
		this.tvMonthPriceOrigin = tvMonthPriceOrigin;
		this.tvPriceOff = tvPriceOff;
		this.tvTime = tvTime;
		this.vBg = vBg;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static LayoutSubscriptionPriceBinding inflate(@NonNull LayoutInflater inflater) {
		// This shorthand inflates without a parent, so the root gets no parent-derived layout
		// params and is not attached.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static LayoutSubscriptionPriceBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflating against parent with attachToRoot false lets the root take its layout params
		// from parent without being added to it. The explicit addView then attaches it, which
		// fails if parent is null while attachToParent is true.
		View root = inflater.inflate(R.layout.layout_subscription_price, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static LayoutSubscriptionPriceBinding bind(@NonNull View rootView) {
		int id;
		missingId: {
			// Lookups run in declaration order and stop at the first miss, so if both iv_off and
			// tv_time are absent, only iv_off is reported.
			id = R.id.iv_off;
			ImageView ivOff = ViewBindings.findChildViewById(rootView, id);
			if (ivOff == null) {
				break missingId;
			}

			id = R.id.tv_billed;
			TextView tvBilled = ViewBindings.findChildViewById(rootView, id);
			if (tvBilled == null) {
				break missingId;
			}

			id = R.id.tv_month_price;
			TextView tvMonthPrice = ViewBindings.findChildViewById(rootView, id);
			if (tvMonthPrice == null) {
				break missingId;
			}

			id = R.id.tv_month_price_origin;
			TextView tvMonthPriceOrigin = ViewBindings.findChildViewById(rootView, id);
			if (tvMonthPriceOrigin == null) {
				break missingId;
			}

			id = R.id.tv_price_off;
			TextView tvPriceOff = ViewBindings.findChildViewById(rootView, id);
			if (tvPriceOff == null) {
				break missingId;
			}

			id = R.id.tv_time;
			TextView tvTime = ViewBindings.findChildViewById(rootView, id);
			if (tvTime == null) {
				break missingId;
			}

			id = R.id.v_bg;
			// vBg is found as a plain View, so a widget of any type with this ID satisfies it.
			View vBg = ViewBindings.findChildViewById(rootView, id);
			if (vBg == null) {
				break missingId;
			}

			return new LayoutSubscriptionPriceBinding((ConstraintLayout) rootView, ivOff, tvBilled,
					tvMonthPrice, tvMonthPriceOrigin, tvPriceOff, tvTime, vBg);
		}
		String missingId = rootView.getResources().getResourceName(id);
		// A missing view surfaces as a NullPointerException instead of a partially filled binding.
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
