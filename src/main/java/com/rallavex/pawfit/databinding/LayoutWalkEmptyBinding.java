/*
 * Gives typed access to the logo ImageView, the llTouchAdd LinearLayout and the TextView of an
 * empty-state layout whose root is a FixConstraintLayout. The inflate overloads create the tree
 * and bind checks all three children by ID, returning a binding only when every one is present.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FixConstraintLayout;

public final class LayoutWalkEmptyBinding implements ViewBinding {
	@NonNull
	private final FixConstraintLayout rootView;

	@NonNull
	public final ImageView ivLogo;

	@NonNull
	public final LinearLayout llTouchAdd;

	@NonNull
	public final TextView tvEmpty;

	private LayoutWalkEmptyBinding(@NonNull FixConstraintLayout rootView,
			@NonNull ImageView ivLogo, @NonNull LinearLayout llTouchAdd,
			@NonNull TextView tvEmpty) {
		this.rootView = rootView;
		this.ivLogo = ivLogo;
		this.llTouchAdd = llTouchAdd;
		this.tvEmpty = tvEmpty;
	}

	@Override
	@NonNull
	public FixConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static LayoutWalkEmptyBinding inflate(@NonNull LayoutInflater inflater) {
		// This inflates with no parent, leaving the root detached and without parent layout
		// params.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static LayoutWalkEmptyBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Passing parent with attachToRoot false gives the root matching layout params. addView
		// then attaches it only on request, so a null parent with attachToParent true fails there.
		View root = inflater.inflate(R.layout.layout_walk_empty, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static LayoutWalkEmptyBinding bind(@NonNull View rootView) {
		int id;
		missingId: {
			id = R.id.iv_logo;
			ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
			if (ivLogo == null) {
				break missingId;
			}

			id = R.id.ll_touch_add;
			LinearLayout llTouchAdd = ViewBindings.findChildViewById(rootView, id);
			if (llTouchAdd == null) {
				break missingId;
			}

			id = R.id.tv_empty;
			TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
			if (tvEmpty == null) {
				break missingId;
			}

			// The root must be a FixConstraintLayout for this cast, and the cast runs only after
			// all three children are found.
			return new LayoutWalkEmptyBinding((FixConstraintLayout) rootView, ivLogo, llTouchAdd, 
					tvEmpty);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
