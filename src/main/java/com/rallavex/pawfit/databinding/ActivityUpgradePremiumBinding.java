/*
 * Binds the views of the activity_upgrade_premium layout to typed, final fields for callers. Both
 * inflate methods end in bind, which looks up each view by id below the root, in a fixed order. It
 * builds the binding only when every lookup succeeds, and otherwise throws, naming the first id
 * that was missing. Unlike the order summary binding, it keeps no separate field for the root, and
 * it casts the root only after all lookups.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FixConstraintLayout;
import com.rallavex.pawfit.mvp.ui.view.FloatingErrorView;
import com.rallavex.pawfit.mvp.ui.view.FontFitTextView;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

/**
 * Built only by bind through the private constructor. getRoot returns the root as
 * FixConstraintLayout.
 */
public final class ActivityUpgradePremiumBinding implements ViewBinding {
    @NonNull
    private final FixConstraintLayout rootView;

    @NonNull
    public final EditText etEmail;

    @NonNull
    public final FloatingErrorView fevInfo;

    @NonNull
    public final ImageView ivSubscriptionDesc;

    @NonNull
    public final LinearLayout llOptions;

    @NonNull
    public final RecyclerView rvItems;

    @NonNull
    public final ToolbarCompat tbTitle;

    @NonNull
    public final TextView tvContentUpgradeRequestForm;

    @NonNull
    public final TextView tvOk;

    @NonNull
    public final FontFitTextView tvTitle;

    @NonNull
    public final TextView tvTitleEmail;

    @NonNull
    public final TextView tvTitleUpgradeRequestForm;

    /**
     * Private, with one parameter per field in declaration order; every argument has already
     * passed bind's null check.
     */
    private ActivityUpgradePremiumBinding(@NonNull FixConstraintLayout rootView,
            @NonNull EditText etEmail, @NonNull FloatingErrorView fevInfo,
            @NonNull ImageView ivSubscriptionDesc, @NonNull LinearLayout llOptions,
            @NonNull RecyclerView rvItems, @NonNull ToolbarCompat tbTitle,
            @NonNull TextView tvContentUpgradeRequestForm, @NonNull TextView tvOk,
            @NonNull FontFitTextView tvTitle, @NonNull TextView tvTitleEmail,
            @NonNull TextView tvTitleUpgradeRequestForm) {
        this.rootView = rootView;
        this.etEmail = etEmail;
        this.fevInfo = fevInfo;
        this.ivSubscriptionDesc = ivSubscriptionDesc;
        this.llOptions = llOptions;
        this.rvItems = rvItems;
        this.tbTitle = tbTitle;
        this.tvContentUpgradeRequestForm = tvContentUpgradeRequestForm;
        this.tvOk = tvOk;
        this.tvTitle = tvTitle;
        this.tvTitleEmail = tvTitleEmail;
        this.tvTitleUpgradeRequestForm = tvTitleUpgradeRequestForm;
    }

    @Override
    @NonNull
    public FixConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUpgradePremiumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, because the root is added with
     * parent.addView after inflation.
     */
    @NonNull
    public static ActivityUpgradePremiumBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the layout root is returned, not the parent; the
        // parent only supplies LayoutParams for the root's layout attributes.
        View root = inflater.inflate(R.layout.activity_upgrade_premium, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUpgradePremiumBinding bind(@NonNull View rootView) {
        // Each lookup leaves the block on the first missing view, keeping its id for the error.
        int id;
        missingId: {
            // No root cast happens before the lookups here. A root of the wrong class is only
            // detected after all eleven lookups succeed.
            id = R.id.et_email;
            // findChildViewById searches below the root, not the root itself, and its result is
            // cast to the declared variable type, such as EditText here.
            EditText etEmail = ViewBindings.findChildViewById(rootView, id);
            if (etEmail == null) {
                break missingId;
            }

            id = R.id.fev_info;
            FloatingErrorView fevInfo = ViewBindings.findChildViewById(rootView, id);
            if (fevInfo == null) {
                break missingId;
            }

            id = R.id.iv_subscription_desc;
            ImageView ivSubscriptionDesc = ViewBindings.findChildViewById(rootView, id);
            if (ivSubscriptionDesc == null) {
                break missingId;
            }

            id = R.id.ll_options;
            LinearLayout llOptions = ViewBindings.findChildViewById(rootView, id);
            if (llOptions == null) {
                break missingId;
            }

            id = R.id.rv_items;
            RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
            if (rvItems == null) {
                break missingId;
            }

            id = R.id.tb_title;
            ToolbarCompat tbTitle = ViewBindings.findChildViewById(rootView, id);
            if (tbTitle == null) {
                break missingId;
            }

            id = R.id.tv_content_upgrade_request_form;
            TextView tvContentUpgradeRequestForm = ViewBindings.findChildViewById(rootView, id);
            if (tvContentUpgradeRequestForm == null) {
                break missingId;
            }

            id = R.id.tv_ok;
            TextView tvOk = ViewBindings.findChildViewById(rootView, id);
            if (tvOk == null) {
                break missingId;
            }

            id = R.id.tv_title;
            FontFitTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_title_email;
            TextView tvTitleEmail = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleEmail == null) {
                break missingId;
            }

            id = R.id.tv_title_upgrade_request_form;
            TextView tvTitleUpgradeRequestForm = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleUpgradeRequestForm == null) {
                break missingId;
            }

            // The root cast happens here, so a root that is not a FixConstraintLayout throws
            // ClassCastException only when every lookup has already passed.
            return new ActivityUpgradePremiumBinding((FixConstraintLayout) rootView, etEmail,
                    fevInfo, ivSubscriptionDesc, llOptions, rvItems, tbTitle,
                    tvContentUpgradeRequestForm, tvOk, tvTitle, tvTitleEmail,
                    tvTitleUpgradeRequestForm);
        }
        // Reached only through a break. id holds the first lookup that returned null, and
        // getResourceName turns it into package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        // For a missing email field, the message ends in id/et_email; any later ids that are also
        // missing go unreported.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
