/*
 * Wraps the activity_feedback_choose_trackers layout, whose root is a FixLinearLayout, and exposes
 * a tracker list, a toolbar and a title text. inflate builds the tree and hands it to bind. bind
 * looks up the three children by id in order and throws naming the first one it cannot find.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FixLinearLayout;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

public final class ActivityFeedbackChooseTrackersBinding implements ViewBinding {
    @NonNull
    private final FixLinearLayout rootView;

    /**
     * Same instance as the root; bind fills it by cast, not by id lookup.
     */
    @NonNull
    public final FixLinearLayout llRoot;

    @NonNull
    public final RecyclerView rvTrackers;

    @NonNull
    public final ToolbarCompat tbTitle;

    @NonNull
    public final TextView tvTitle;

    private ActivityFeedbackChooseTrackersBinding(@NonNull FixLinearLayout rootView,
            @NonNull FixLinearLayout llRoot, @NonNull RecyclerView rvTrackers,
            @NonNull ToolbarCompat tbTitle, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.llRoot = llRoot;
        this.rvTrackers = rvTrackers;
        this.tbTitle = tbTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FixLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFeedbackChooseTrackersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFeedbackChooseTrackersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent supplies only layout params here; it is attached below just when asked, which
        // then requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_feedback_choose_trackers, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFeedbackChooseTrackersBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be named in the error.
        int id;
        // A null lookup breaks out of this block to the throw with id left on the view not found;
        // e.g. rv_trackers missing means the error names rv_trackers and the other two are never
        // searched.
        missingId: {
            // A root that is not a FixLinearLayout throws ClassCastException here, before any
            // lookup runs.
            FixLinearLayout llRoot = (FixLinearLayout) rootView;

            id = R.id.rv_trackers;
            RecyclerView rvTrackers = ViewBindings.findChildViewById(rootView, id);
            if (rvTrackers == null) {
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

            return new ActivityFeedbackChooseTrackersBinding((FixLinearLayout) rootView, llRoot,
                    rvTrackers, tbTitle, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
