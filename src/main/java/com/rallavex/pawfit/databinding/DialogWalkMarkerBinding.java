/*
 * Gives typed fields for the root and four children of the dialog_walk_marker layout. bind casts
 * the root, then finds btn_signal, guideline2, rv_content and tv_title by id in that order. It
 * throws a NullPointerException naming the first one absent. inflate builds the tree and defers to
 * bind, and clRoot and getRoot return the same ConstraintLayout.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;

public final class DialogWalkMarkerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnSignal;

    @NonNull
    public final ConstraintLayout clRoot;

    @NonNull
    public final Guideline guideline2;

    @NonNull
    public final RecyclerView rvContent;

    @NonNull
    public final TextView tvTitle;

    /**
     * The constructor is private and only reached from bind, which passes clRoot into both the
     * root slot and this field's slot.
     */
    private DialogWalkMarkerBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull TextView btnSignal,
        @NonNull ConstraintLayout clRoot,
        @NonNull Guideline guideline2,
        @NonNull RecyclerView rvContent,
        @NonNull TextView tvTitle
    ) {
        this.rootView = rootView;
        this.btnSignal = btnSignal;
        this.clRoot = clRoot;
        this.guideline2 = guideline2;
        this.rvContent = rvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogWalkMarkerBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets any failed lookup skip the return in one jump, with id left set
        // to the view that was missing.
        missingId:
        {
            id = R.id.btn_signal;
            TextView btnSignal = ViewBindings.findChildViewById(rootView, id);
            if (btnSignal == null) {
                break missingId;
            }

            id = R.id.guideline2;
            // The cast happens between lookups: a root that is not a ConstraintLayout throws
            // ClassCastException after btn_signal is found but before guideline2 is searched. The
            // id assigned just above is for the guideline lookup.
            ConstraintLayout clRoot = ((ConstraintLayout) rootView);

            Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
            if (guideline2 == null) {
                break missingId;
            }

            id = R.id.rv_content;
            RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
            if (rvContent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // clRoot goes in twice, once as the root and once as the public field.
            return new DialogWalkMarkerBinding(clRoot, btnSignal, clRoot, guideline2, rvContent,
                    tvTitle);
        }
        // If only tv_title is absent, the first three lookups succeed, id stays at tv_title, and
        // the message names tv_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogWalkMarkerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogWalkMarkerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false keeps the inflated root as the value handed to bind;
        // attaching, if asked, follows. A true flag with a null parent fails in addView.
        View root = inflater.inflate(R.layout.dialog_walk_marker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
