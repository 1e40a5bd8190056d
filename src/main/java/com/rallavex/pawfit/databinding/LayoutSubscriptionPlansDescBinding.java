/*
 * Gives typed access to the three TextViews of the subscription plans description layout, whose
 * root is a ConstraintLayout. Both inflate overloads build the view tree and pass it to bind,
 * which looks up each child by ID and either returns a complete binding or throws.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;

public final class LayoutSubscriptionPlansDescBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final TextView tvBasic;

	@NonNull
	public final TextView tvPremium;

	@NonNull
	public final TextView tvTitle;

	private LayoutSubscriptionPlansDescBinding(@NonNull ConstraintLayout rootView,
			@NonNull TextView tvBasic, @NonNull TextView tvPremium, @NonNull TextView tvTitle) {
		this.rootView = rootView;
		this.tvBasic = tvBasic;
		this.tvPremium = tvPremium;
		this.tvTitle = tvTitle;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static LayoutSubscriptionPlansDescBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static LayoutSubscriptionPlansDescBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The parent only supplies layout params here, and attaching happens below, so
		// attachToParent true needs a non-null parent.
		View root = inflater.inflate(R.layout.layout_subscription_plans_desc, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static LayoutSubscriptionPlansDescBinding bind(@NonNull View rootView) {
		int id;
		missingId: {
			// Setting id before each lookup lets the code after the block name the first view not
			// found; a missing tv_premium, for example, leaves id at R.id.tv_premium.
			id = R.id.tv_basic;
			TextView tvBasic = ViewBindings.findChildViewById(rootView, id);
			if (tvBasic == null) {
				break missingId;
			}

			id = R.id.tv_premium;
			TextView tvPremium = ViewBindings.findChildViewById(rootView, id);
			if (tvPremium == null) {
				break missingId;
			}

			id = R.id.tv_title;
			TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
			if (tvTitle == null) {
				break missingId;
			}

			return new LayoutSubscriptionPlansDescBinding((ConstraintLayout) rootView, tvBasic,
					tvPremium, tvTitle);
		}
		// This is reached only through a break, and getResourceName turns the numeric ID into a
		// package:type/name string for the message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
