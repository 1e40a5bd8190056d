/*
 * Gives typed fields for the eight child views of the dialog_version layout. inflate creates the
 * view tree and passes its root to bind. bind looks up each child by id in field order and stops
 * at the first missing one, throwing a NullPointerException that carries that id's resource name.
 * Only after all eight lookups succeed is the root cast to ConstraintLayout and handed to the
 * private constructor, which sets each final field once.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;

public final class DialogVersionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnNegative;

    @NonNull
    public final TextView btnPositive;

    @NonNull
    public final Guideline guideline2;

    @NonNull
    public final ImageView ivPasswordIcon;

    @NonNull
    public final Space sp;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvVersionName;

    /**
     * The constructor is private, so bind is the only way to build an instance. The parameter
     * order must match the argument order in bind, because several arguments share the TextView
     * type and a swap would still compile.
     */
    private DialogVersionBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull TextView btnNegative,
        @NonNull TextView btnPositive,
        @NonNull Guideline guideline2,
        @NonNull ImageView ivPasswordIcon,
        @NonNull Space sp,
        @NonNull TextView tvContent,
        @NonNull TextView tvTitle,
        @NonNull TextView tvVersionName
    ) {
        this.rootView = rootView;
        this.btnNegative = btnNegative;
        this.btnPositive = btnPositive;
        this.guideline2 = guideline2;
        this.ivPasswordIcon = ivPasswordIcon;
        this.sp = sp;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
        this.tvVersionName = tvVersionName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogVersionBinding bind(@NonNull View rootView) {
        int id;
        // Every listed view is required: a null from any lookup jumps past the return with id
        // naming that view. For example, if the layout lacks tv_content, btn_negative through sp
        // are found and id is left at tv_content. The message then names tv_content, and tv_title
        // and tv_version_name are never searched.
        missingId:
        {
            id = R.id.btn_negative;
            TextView btnNegative = ViewBindings.findChildViewById(rootView, id);
            if (btnNegative == null) {
                break missingId;
            }

            id = R.id.btn_positive;
            TextView btnPositive = ViewBindings.findChildViewById(rootView, id);
            if (btnPositive == null) {
                break missingId;
            }

            id = R.id.guideline2;
            // The Guideline is looked up the same way as the visible widgets, so a layout lacking
            // it fails binding just as a missing text view would.
            Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
            if (guideline2 == null) {
                break missingId;
            }

            id = R.id.iv_password_icon;
            ImageView ivPasswordIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivPasswordIcon == null) {
                break missingId;
            }

            id = R.id.sp;
            Space sp = ViewBindings.findChildViewById(rootView, id);
            if (sp == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_version_name;
            TextView tvVersionName = ViewBindings.findChildViewById(rootView, id);
            if (tvVersionName == null) {
                break missingId;
            }

            // The cast comes last, so a root of another type that still has all eight children
            // throws ClassCastException here rather than the missing-id error.
            return new DialogVersionBinding((ConstraintLayout) rootView, btnNegative, btnPositive,
                    guideline2, ivPasswordIcon, sp, tvContent, tvTitle, tvVersionName);
        }
        // The message is built only on the failure path, so a successful bind never touches
        // Resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogVersionBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attaching, so the returned root is left detached for the
        // caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogVersionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent here only supplies layout params; the view is added afterwards, and only on
        // request. Because of that, bind always receives the inflated root and never the parent. A
        // true attachToParent needs a non-null parent, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.dialog_version, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
