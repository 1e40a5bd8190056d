/*
 * Wraps the activity_feedback_type layout and exposes its root plus seven children: three
 * PetProfileItemView rows, a toolbar and three text views. Both inflate overloads end in bind.
 * bind looks the children up by id in a fixed order and builds the binding only when all seven are
 * present; otherwise it throws naming the first missing id. clRoot is the root itself rather than
 * a separate child.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FixConstraintLayout;
import com.rallavex.pawfit.mvp.ui.view.PetProfileItemView;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

public final class ActivityFeedbackTypeBinding implements ViewBinding {
    @NonNull
    private final FixConstraintLayout rootView;

    @NonNull
    public final FixConstraintLayout clRoot;

    /**
     * Custom row type: the layout's ppiv_type_app entry must be a PetProfileItemView, or bind
     * throws ClassCastException rather than the missing-id error.
     */
    @NonNull
    public final PetProfileItemView ppivTypeApp;

    @NonNull
    public final PetProfileItemView ppivTypeOthers;

    @NonNull
    public final PetProfileItemView ppivTypeTracker;

    @NonNull
    public final ToolbarCompat tbTitle;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTitleTripStyle;

    @NonNull
    public final TextView tvUploadLog;

    /**
     * Called only from bind, after every argument has been checked non-null.
     */
    private ActivityFeedbackTypeBinding(@NonNull FixConstraintLayout rootView,
            @NonNull FixConstraintLayout clRoot, @NonNull PetProfileItemView ppivTypeApp,
            @NonNull PetProfileItemView ppivTypeOthers, @NonNull PetProfileItemView ppivTypeTracker,
            @NonNull ToolbarCompat tbTitle, @NonNull TextView tvTitle,
            @NonNull TextView tvTitleTripStyle, @NonNull TextView tvUploadLog) {
        this.rootView = rootView;
        this.clRoot = clRoot;
        this.ppivTypeApp = ppivTypeApp;
        this.ppivTypeOthers = ppivTypeOthers;
        this.ppivTypeTracker = ppivTypeTracker;
        this.tbTitle = tbTitle;
        this.tvTitle = tvTitle;
        this.tvTitleTripStyle = tvTitleTripStyle;
        this.tvUploadLog = tvUploadLog;
    }

    @Override
    @NonNull
    public FixConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFeedbackTypeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root has no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFeedbackTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false in this call and the root is added only below, so attachToParent true
        // with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_feedback_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so a missing child leaves the root already in parent when the
        // exception is thrown.
        return bind(root);
    }

    @NonNull
    public static ActivityFeedbackTypeBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be named in the error.
        int id;
        // A null result at any step breaks here to the throw with id still on the failing lookup;
        // e.g. ppiv_type_others absent after ppiv_type_app is found gives a message naming
        // ppiv_type_others.
        missingId: {
            // The cast comes first, so a root of another type fails with ClassCastException before
            // any lookup.
            FixConstraintLayout clRoot = (FixConstraintLayout) rootView;

            id = R.id.ppiv_type_app;
            PetProfileItemView ppivTypeApp = ViewBindings.findChildViewById(rootView, id);
            if (ppivTypeApp == null) {
                break missingId;
            }

            id = R.id.ppiv_type_others;
            PetProfileItemView ppivTypeOthers = ViewBindings.findChildViewById(rootView, id);
            if (ppivTypeOthers == null) {
                break missingId;
            }

            id = R.id.ppiv_type_tracker;
            PetProfileItemView ppivTypeTracker = ViewBindings.findChildViewById(rootView, id);
            if (ppivTypeTracker == null) {
                break missingId;
            }

            id = R.id.tb_title;
            ToolbarCompat tbTitle = ViewBindings.findChildViewById(rootView, id);
            if (tbTitle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_title_trip_style;
            TextView tvTitleTripStyle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleTripStyle == null) {
                break missingId;
            }

            id = R.id.tv_upload_log;
            TextView tvUploadLog = ViewBindings.findChildViewById(rootView, id);
            if (tvUploadLog == null) {
                break missingId;
            }

            return new ActivityFeedbackTypeBinding((FixConstraintLayout) rootView, clRoot,
                    ppivTypeApp, ppivTypeOthers, ppivTypeTracker, tbTitle, tvTitle, tvTitleTripStyle,
                    tvUploadLog);
        }
        // Resolves the int id to its resource name so the message shows a readable identifier
        // instead of a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
