/*
 * Wraps the activity_feedback_before_login layout and exposes its root plus three children: a
 * toolbar and two text views. inflate builds the view tree and passes it to bind. bind looks up
 * each child by id in a fixed order. It returns a binding holding all of them, or throws naming
 * the first id it could not find. clRoot is the root itself under a second name.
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
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

public final class ActivityFeedbackBeforeLoginBinding implements ViewBinding {
    @NonNull
    private final FixConstraintLayout rootView;

    @NonNull
    public final FixConstraintLayout clRoot;

    @NonNull
    public final ToolbarCompat tbTitle;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvUploadLog;

    private ActivityFeedbackBeforeLoginBinding(@NonNull FixConstraintLayout rootView,
            @NonNull FixConstraintLayout clRoot, @NonNull ToolbarCompat tbTitle,
            @NonNull TextView tvTitle, @NonNull TextView tvUploadLog) {
        this.rootView = rootView;
        this.clRoot = clRoot;
        this.tbTitle = tbTitle;
        this.tvTitle = tvTitle;
        this.tvUploadLog = tvUploadLog;
    }

    @Override
    @NonNull
    public FixConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFeedbackBeforeLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFeedbackBeforeLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false here, so parent only lends layout params; adding happens below on
        // request, and needs a non-null parent then.
        View root = inflater.inflate(R.layout.activity_feedback_before_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFeedbackBeforeLoginBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be named in the error.
        int id;
        // A failed lookup breaks out of this block, skipping the return and reaching the throw
        // with id still set to the missing view.
        missingId: {
            // Needs no lookup: it is the root view cast to its layout type, so a root of another
            // type throws ClassCastException first.
            FixConstraintLayout clRoot = (FixConstraintLayout) rootView;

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

            id = R.id.tv_upload_log;
            TextView tvUploadLog = ViewBindings.findChildViewById(rootView, id);
            if (tvUploadLog == null) {
                break missingId;
            }

            return new ActivityFeedbackBeforeLoginBinding((FixConstraintLayout) rootView, clRoot,
                    tbTitle, tvTitle, tvUploadLog);
        }
        // Maps the int id back to its package:type/entry name; e.g. tb_title found but tv_title
        // absent leaves id at R.id.tv_title, which the message names.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
