/*
 * Wraps the activity_empty_send_auth layout and holds only its root, a FixConstraintLayout, with
 * no child lookups. Both inflate overloads end in bind, which checks for null and casts.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FixConstraintLayout;

public final class ActivityEmptySendAuthBinding implements ViewBinding {
    @NonNull
    private final FixConstraintLayout rootView;

    private ActivityEmptySendAuthBinding(@NonNull FixConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FixConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEmptySendAuthBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEmptySendAuthBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false in this call, so parent only supplies layout params; attachToParent true
        // with a null parent then fails at addView.
        View root = inflater.inflate(R.layout.activity_empty_send_auth, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEmptySendAuthBinding bind(@NonNull View rootView) {
        // @NonNull is not enforced at runtime, so null is rejected here by hand.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other type throws ClassCastException here.
        return new ActivityEmptySendAuthBinding((FixConstraintLayout) rootView);
    }
}
