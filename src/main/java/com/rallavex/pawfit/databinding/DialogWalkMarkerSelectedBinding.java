/*
 * Gives typed fields for the dialog_walk_marker_selected layout, including a layout nested inside
 * it. bind finds each child by id in field order, casts the root to ConstraintLayout partway
 * through, and throws a NullPointerException naming the first missing id. The include_hide_text
 * view is not stored as a plain view: it is passed through ViewHintEditTextBinding.bind, so
 * callers reach its inner views through that nested binding. inflate creates the tree and passes
 * its root to bind.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.DispatchTouchEventConstraintLayout;
import com.rallavex.pawfit.mvp.ui.view.StatusBarHolderView;

public final class DialogWalkMarkerSelectedBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final DispatchTouchEventConstraintLayout clContent;

    /**
     * This is the same object as the private root, since bind passes the cast root into both
     * slots.
     */
    @NonNull
    public final ConstraintLayout flRoot;

    /**
     * This holds the nested binding built from the view with id include_hide_text, not that view
     * itself.
     */
    @NonNull
    public final ViewHintEditTextBinding includeHideText;

    @NonNull
    public final RecyclerView rvMarker;

    @NonNull
    public final StatusBarHolderView statusBar;

    @NonNull
    public final TextView tvMark;

    /**
     * The constructor is private, so the only way in is bind, which has already checked every view
     * and built the nested binding.
     */
    private DialogWalkMarkerSelectedBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull DispatchTouchEventConstraintLayout clContent,
        @NonNull ConstraintLayout flRoot,
        @NonNull ViewHintEditTextBinding includeHideText,
        @NonNull RecyclerView rvMarker,
        @NonNull StatusBarHolderView statusBar,
        @NonNull TextView tvMark
    ) {
        this.rootView = rootView;
        this.clContent = clContent;
        this.flRoot = flRoot;
        this.includeHideText = includeHideText;
        this.rvMarker = rvMarker;
        this.statusBar = statusBar;
        this.tvMark = tvMark;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogWalkMarkerSelectedBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.cl_content;
            DispatchTouchEventConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) {
                break missingId;
            }

            id = R.id.include_hide_text;
            // The root is cast, not searched for, so a root of another type throws
            // ClassCastException here, after cl_content was found. The id just set belongs to the
            // include lookup below.
            ConstraintLayout flRoot = ((ConstraintLayout) rootView);

            View includeHideText = ViewBindings.findChildViewById(rootView, id);
            if (includeHideText == null) {
                break missingId;
            }
            // The nested bind runs before rv_marker is searched, so any failure it raises comes
            // before the lookups for the remaining views. At this point id still holds
            // include_hide_text.
            ViewHintEditTextBinding binding_includeHideText = ViewHintEditTextBinding.bind(includeHideText);

            id = R.id.rv_marker;
            RecyclerView rvMarker = ViewBindings.findChildViewById(rootView, id);
            if (rvMarker == null) {
                break missingId;
            }

            id = R.id.status_bar;
            StatusBarHolderView statusBar = ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
                break missingId;
            }

            id = R.id.tv_mark;
            TextView tvMark = ViewBindings.findChildViewById(rootView, id);
            if (tvMark == null) {
                break missingId;
            }

            // flRoot fills both the root slot and the public flRoot field.
            return new DialogWalkMarkerSelectedBinding(flRoot, clContent, flRoot,
                    binding_includeHideText, rvMarker, statusBar, tvMark);
        }
        // With rv_marker missing, cl_content and the include are found and the nested binding is
        // built first. The break then leaves id at rv_marker, which is the name reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogWalkMarkerSelectedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogWalkMarkerSelectedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach set to false gives correct layout params while keeping
        // the inflated root as bind's input. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.dialog_walk_marker_selected, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
