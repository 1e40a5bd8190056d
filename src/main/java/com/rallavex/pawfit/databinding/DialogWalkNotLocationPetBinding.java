/*
 * Gives typed fields for the dialog_walk_not_location_pet layout, whose root is a FixLinearLayout
 * rather than a ConstraintLayout. bind searches btn_positive, iv_password_icon, rv_pets and
 * tv_content in order, casts the root partway through, and throws a NullPointerException naming
 * the first missing id. inflate builds the tree and passes its root to bind, and llRoot and
 * getRoot return the same object.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FixLinearLayout;

public final class DialogWalkNotLocationPetBinding implements ViewBinding {
    @NonNull
    private final FixLinearLayout rootView;

    @NonNull
    public final TextView btnPositive;

    @NonNull
    public final ImageView ivPasswordIcon;

    /**
     * This is the same FixLinearLayout as the private root, not a separate child.
     */
    @NonNull
    public final FixLinearLayout llRoot;

    @NonNull
    public final RecyclerView rvPets;

    @NonNull
    public final TextView tvContent;

    /**
     * The constructor is private and reached only from bind, which supplies llRoot for both the
     * root and this field.
     */
    private DialogWalkNotLocationPetBinding(
        @NonNull FixLinearLayout rootView,
        @NonNull TextView btnPositive,
        @NonNull ImageView ivPasswordIcon,
        @NonNull FixLinearLayout llRoot,
        @NonNull RecyclerView rvPets,
        @NonNull TextView tvContent
    ) {
        this.rootView = rootView;
        this.btnPositive = btnPositive;
        this.ivPasswordIcon = ivPasswordIcon;
        this.llRoot = llRoot;
        this.rvPets = rvPets;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public FixLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogWalkNotLocationPetBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.btn_positive;
            TextView btnPositive = ViewBindings.findChildViewById(rootView, id);
            if (btnPositive == null) {
                break missingId;
            }

            id = R.id.iv_password_icon;
            ImageView ivPasswordIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivPasswordIcon == null) {
                break missingId;
            }

            id = R.id.rv_pets;
            // The root must be a FixLinearLayout. Any other type throws ClassCastException here,
            // after btn_positive and iv_password_icon are found but before rv_pets is searched.
            // The id just assigned is for that rv_pets lookup.
            FixLinearLayout llRoot = ((FixLinearLayout) rootView);

            RecyclerView rvPets = ViewBindings.findChildViewById(rootView, id);
            if (rvPets == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            // llRoot is passed twice, as the root and as the public field.
            return new DialogWalkNotLocationPetBinding(llRoot, btnPositive, ivPasswordIcon, llRoot,
                    rvPets, tvContent);
        }
        // If rv_pets is the only missing view, the first two lookups pass, id is left at rv_pets,
        // and the message names rv_pets while tv_content is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogWalkNotLocationPetBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is detached and has no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogWalkNotLocationPetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent but attach set to false, so it returns the layout's own
        // root for bind. When attachToParent is true, a null parent makes addView throw
        // NullPointerException.
        View root = inflater.inflate(R.layout.dialog_walk_not_location_pet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
