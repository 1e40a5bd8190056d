/*
 * Wraps the activity_feedback layout and exposes its root plus nineteen children found by id,
 * among them an edit text, a photo list, custom editor and profile rows, and several labels.
 * Callers either inflate a fresh tree or pass an existing root to bind, and both paths end in
 * bind. bind looks up each child in a fixed order and builds the binding only when every one is
 * found. A single missing id aborts the bind with an exception naming that id, so no half-filled
 * binding is returned. Every field is final and set once in the constructor.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FixConstraintLayout;
import com.rallavex.pawfit.mvp.ui.view.PetEditorItemView;
import com.rallavex.pawfit.mvp.ui.view.PetProfileItemView;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

public final class ActivityFeedbackBinding implements ViewBinding {
    /**
     * Same object as clRoot; getRoot returns it under this name.
     */
    @NonNull
    private final FixConstraintLayout rootView;

    /**
     * Filled by casting the root rather than by id, so it is the same instance as rootView.
     */
    @NonNull
    public final FixConstraintLayout clRoot;

    @NonNull
    public final EditText etFeedback;

    /**
     * Typed as the custom PetEditorItemView, so the layout's et_user_contract entry must be that
     * class or a subclass.
     */
    @NonNull
    public final PetEditorItemView etUserContract;

    @NonNull
    public final FrameLayout flFeedbackPermission;

    @NonNull
    public final ImageView ivFeedbackPermission;

    @NonNull
    public final PetProfileItemView ppivTracker;

    @NonNull
    public final RecyclerView rvAttachmentPhotos;

    @NonNull
    public final ToolbarCompat tbTitle;

    @NonNull
    public final TextView tvAttachmentPhotosTitle;

    @NonNull
    public final TextView tvContactDetailTitle;

    @NonNull
    public final TextView tvFeedbackDetailsTitle;

    @NonNull
    public final TextView tvFeedbackPermission;

    @NonNull
    public final TextView tvFeedbackTextCount;

    @NonNull
    public final TextView tvLine;

    @NonNull
    public final TextView tvSendFeedback;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTrackerTitle;

    @NonNull
    public final TextView tvTrackerTitleRedPoint;

    /**
     * Typed as plain View, so any widget carrying this id binds with no type constraint.
     */
    @NonNull
    public final View vBgFeedBack;

    @NonNull
    public final View vTouchFeedbackPermission;

    private ActivityFeedbackBinding(@NonNull FixConstraintLayout rootView,
            @NonNull FixConstraintLayout clRoot, @NonNull EditText etFeedback,
            @NonNull PetEditorItemView etUserContract, @NonNull FrameLayout flFeedbackPermission,
            @NonNull ImageView ivFeedbackPermission, @NonNull PetProfileItemView ppivTracker,
            @NonNull RecyclerView rvAttachmentPhotos, @NonNull ToolbarCompat tbTitle,
            @NonNull TextView tvAttachmentPhotosTitle, @NonNull TextView tvContactDetailTitle,
            @NonNull TextView tvFeedbackDetailsTitle, @NonNull TextView tvFeedbackPermission,
            @NonNull TextView tvFeedbackTextCount, @NonNull TextView tvLine,
            @NonNull TextView tvSendFeedback, @NonNull TextView tvTitle,
            @NonNull TextView tvTrackerTitle, @NonNull TextView tvTrackerTitleRedPoint,
            @NonNull View vBgFeedBack, @NonNull View vTouchFeedbackPermission) {
        this.rootView = rootView;
        this.clRoot = clRoot;
        this.etFeedback = etFeedback;
        this.etUserContract = etUserContract;
        this.flFeedbackPermission = flFeedbackPermission;
        this.ivFeedbackPermission = ivFeedbackPermission;
        this.ppivTracker = ppivTracker;
        this.rvAttachmentPhotos = rvAttachmentPhotos;
        this.tbTitle = tbTitle;
        this.tvAttachmentPhotosTitle = tvAttachmentPhotosTitle;
        this.tvContactDetailTitle = tvContactDetailTitle;
        this.tvFeedbackDetailsTitle = tvFeedbackDetailsTitle;
        this.tvFeedbackPermission = tvFeedbackPermission;
        this.tvFeedbackTextCount = tvFeedbackTextCount;
        this.tvLine = tvLine;
        this.tvSendFeedback = tvSendFeedback;
        this.tvTitle = tvTitle;
        this.tvTrackerTitle = tvTrackerTitle;
        this.tvTrackerTitleRedPoint = tvTrackerTitleRedPoint;
        this.vBgFeedBack = vBgFeedBack;
        this.vTouchFeedbackPermission = vTouchFeedbackPermission;
    }

    /**
     * The narrower return type than the interface's View spares callers a cast.
     */
    @Override
    @NonNull
    public FixConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent the root gets no container layout params and is not attached anywhere.
     */
    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false whatever the caller asked, so parent only lends layout params;
        // attachToParent true with a null parent fails at the addView below.
        View root = inflater.inflate(R.layout.activity_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so a missing child throws while the root already sits in
        // parent.
        return bind(root);
    }

    /**
     * Accepts only a FixConstraintLayout root holding all nineteen ids; otherwise it fails with
     * ClassCastException or a NullPointerException naming the first absent id.
     */
    @NonNull
    public static ActivityFeedbackBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be named in the error.
        int id;
        // Each step sets id before searching, and a null result breaks here to the throw with id
        // naming that view.
        missingId: {
            FixConstraintLayout clRoot = (FixConstraintLayout) rootView;

            id = R.id.et_feedback;
            // findChildViewById is generic, so its result is cast to EditText on assignment; a
            // view with this id but another class throws ClassCastException instead of taking the
            // missing-id path.
            EditText etFeedback = ViewBindings.findChildViewById(rootView, id);
            if (etFeedback == null) {
                break missingId;
            }

            id = R.id.et_user_contract;
            PetEditorItemView etUserContract = ViewBindings.findChildViewById(rootView, id);
            if (etUserContract == null) {
                break missingId;
            }

            id = R.id.fl_feedback_permission;
            FrameLayout flFeedbackPermission = ViewBindings.findChildViewById(rootView, id);
            if (flFeedbackPermission == null) {
                break missingId;
            }

            id = R.id.iv_feedback_permission;
            ImageView ivFeedbackPermission = ViewBindings.findChildViewById(rootView, id);
            if (ivFeedbackPermission == null) {
                break missingId;
            }

            id = R.id.ppiv_tracker;
            PetProfileItemView ppivTracker = ViewBindings.findChildViewById(rootView, id);
            if (ppivTracker == null) {
                break missingId;
            }

            id = R.id.rv_attachment_photos;
            RecyclerView rvAttachmentPhotos = ViewBindings.findChildViewById(rootView, id);
            if (rvAttachmentPhotos == null) {
                break missingId;
            }

            id = R.id.tb_title;
            ToolbarCompat tbTitle = ViewBindings.findChildViewById(rootView, id);
            if (tbTitle == null) {
                break missingId;
            }

            id = R.id.tv_attachment_photos_title;
            TextView tvAttachmentPhotosTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAttachmentPhotosTitle == null) {
                break missingId;
            }

            id = R.id.tv_contact_detail_title;
            TextView tvContactDetailTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvContactDetailTitle == null) {
                break missingId;
            }

            id = R.id.tv_feedback_details_title;
            TextView tvFeedbackDetailsTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvFeedbackDetailsTitle == null) {
                break missingId;
            }

            id = R.id.tv_feedback_permission;
            TextView tvFeedbackPermission = ViewBindings.findChildViewById(rootView, id);
            if (tvFeedbackPermission == null) {
                break missingId;
            }

            id = R.id.tv_feedback_text_count;
            TextView tvFeedbackTextCount = ViewBindings.findChildViewById(rootView, id);
            if (tvFeedbackTextCount == null) {
                break missingId;
            }

            // Lookups stop at the first null; e.g. with tv_line and tv_title both absent, only
            // tv_line is reported because it is searched first.
            id = R.id.tv_line;
            TextView tvLine = ViewBindings.findChildViewById(rootView, id);
            if (tvLine == null) {
                break missingId;
            }

            id = R.id.tv_send_feedback;
            TextView tvSendFeedback = ViewBindings.findChildViewById(rootView, id);
            if (tvSendFeedback == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_tracker_title;
            TextView tvTrackerTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTrackerTitle == null) {
                break missingId;
            }

            id = R.id.tv_tracker_title_red_point;
            TextView tvTrackerTitleRedPoint = ViewBindings.findChildViewById(rootView, id);
            if (tvTrackerTitleRedPoint == null) {
                break missingId;
            }

            id = R.id.v_bg_feed_back;
            View vBgFeedBack = ViewBindings.findChildViewById(rootView, id);
            if (vBgFeedBack == null) {
                break missingId;
            }

            id = R.id.v_touch_feedback_permission;
            View vTouchFeedbackPermission = ViewBindings.findChildViewById(rootView, id);
            if (vTouchFeedbackPermission == null) {
                break missingId;
            }

            // Reached only when all nineteen lookups succeeded; the root is passed twice, as
            // rootView and as clRoot.
            return new ActivityFeedbackBinding((FixConstraintLayout) rootView, clRoot, etFeedback,
                    etUserContract, flFeedbackPermission, ivFeedbackPermission, ppivTracker,
                    rvAttachmentPhotos, tbTitle, tvAttachmentPhotosTitle, tvContactDetailTitle,
                    tvFeedbackDetailsTitle, tvFeedbackPermission, tvFeedbackTextCount, tvLine,
                    tvSendFeedback, tvTitle, tvTrackerTitle, tvTrackerTitleRedPoint, vBgFeedBack,
                    vTouchFeedbackPermission);
        }
        // Resolves the int id against rootView's resources into its full package:type/entry name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException even though the cause is a missing view, so a caller
        // catching by type must catch that class.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
