/*
 * Gives typed fields for the views of the dialog_switch_map layout, so callers can reach them
 * without their own lookups. inflate builds the view tree from the layout and hands its root to
 * bind. bind finds each required child by id and throws a NullPointerException naming the first
 * one it cannot find. The root is exposed twice, through getRoot and through flRoot, and each
 * public field is final, set once in the private constructor.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.DispatchTouchEventConstraintLayout;
import com.rallavex.pawfit.mvp.ui.view.FontFitTextView;
import com.rallavex.pawfit.mvp.ui.view.StatusBarHolderView;

public final class DialogSwitchMapBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final DispatchTouchEventConstraintLayout clContent;

    @NonNull
    public final ConstraintLayout flRoot;

    @NonNull
    public final LinearLayout llMapSettings;

    @NonNull
    public final RecyclerView rvmaps;

    @NonNull
    public final StatusBarHolderView statusBar;

    @NonNull
    public final FontFitTextView tvMapSettings;

    @NonNull
    public final FontFitTextView tvShareTitle;

    /**
     * The constructor is private, so instances come only from bind. It stores the references
     * without checking them, so the non-null promise rests on the lookups in bind.
     */
    private DialogSwitchMapBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull DispatchTouchEventConstraintLayout clContent,
        @NonNull ConstraintLayout flRoot,
        @NonNull LinearLayout llMapSettings,
        @NonNull RecyclerView rvmaps,
        @NonNull StatusBarHolderView statusBar,
        @NonNull FontFitTextView tvMapSettings,
        @NonNull FontFitTextView tvShareTitle
    ) {
        this.rootView = rootView;
        this.clContent = clContent;
        this.flRoot = flRoot;
        this.llMapSettings = llMapSettings;
        this.rvmaps = rvmaps;
        this.statusBar = statusBar;
        this.tvMapSettings = tvMapSettings;
        this.tvShareTitle = tvShareTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSwitchMapBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so when a break leaves this block, id still holds the view
        // that was not found, and the code after the block reports it. Lookups run in field order,
        // so when several views are absent only the earliest is named.
        missingId:
        {
            id = R.id.cl_content;
            DispatchTouchEventConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) {
                break missingId;
            }

            id = R.id.ll_map_settings;
            // The root is not searched for; it is cast and reused. A root that is not a
            // ConstraintLayout throws ClassCastException here, after cl_content was already found.
            // The id just set belongs to the ll_map_settings lookup below, not to this cast.
            ConstraintLayout flRoot = ((ConstraintLayout) rootView);

            LinearLayout llMapSettings = ViewBindings.findChildViewById(rootView, id);
            if (llMapSettings == null) {
                break missingId;
            }

            id = R.id.rvmaps;
            RecyclerView rvmaps = ViewBindings.findChildViewById(rootView, id);
            if (rvmaps == null) {
                break missingId;
            }

            id = R.id.status_bar;
            StatusBarHolderView statusBar = ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
                break missingId;
            }

            id = R.id.tv_map_settings;
            FontFitTextView tvMapSettings = ViewBindings.findChildViewById(rootView, id);
            if (tvMapSettings == null) {
                break missingId;
            }

            id = R.id.tv_share_title;
            FontFitTextView tvShareTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvShareTitle == null) {
                break missingId;
            }

            return new DialogSwitchMapBinding(flRoot, clContent, flRoot, llMapSettings, rvmaps,
                    statusBar, tvMapSettings, tvShareTitle);
        }
        // getResourceName turns the numeric id into a readable name of the form
        // package:type/entry. A layout without tv_share_title therefore yields a message ending in
        // id/tv_share_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogSwitchMapBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is
        // attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSwitchMapBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false keeps the return value the layout's own root. With
        // true, the inflater would return parent instead, and bind would search the wrong view.
        // When attachToParent is true, parent must not be null, or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.dialog_switch_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
