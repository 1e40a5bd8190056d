/*
 * Binds the views of the activity_upgrade_order_summary layout to typed, final fields, so callers
 * reach them without their own id lookups. Callers either inflate the layout through one of the
 * two inflate methods, both of which end in bind, or pass an already inflated root straight to
 * bind. bind first casts the root to FixConstraintLayout and then looks up every other view by id
 * below it. It then builds the binding through the private constructor or throws, naming the first
 * id it could not find. The fields are final, so one instance stays tied to the single view tree
 * it was built from.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FixConstraintLayout;
import com.rallavex.pawfit.mvp.ui.view.FontFitTextView;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

/**
 * Instances come only from bind, because the constructor is private; getRoot exposes the root that
 * the lookups searched under.
 */
public final class ActivityUpgradeOrderSummaryBinding implements ViewBinding {
    /**
     * Kept private and returned by getRoot; it holds the same object as clRoot, since bind passes
     * the cast root for both.
     */
    @NonNull
    private final FixConstraintLayout rootView;

    /**
     * Not looked up by id: bind assigns the root view itself here, so this and getRoot() refer to
     * one view.
     */
    @NonNull
    public final FixConstraintLayout clRoot;

    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final ImageView ivBarclaycardSelect;

    @NonNull
    public final ImageView ivChooseSelected;

    @NonNull
    public final LinearLayout llAccept;

    @NonNull
    public final ConstraintLayout llBarclaycard;

    @NonNull
    public final LinearLayout llPaymentContent;

    @NonNull
    public final ToolbarCompat tbTitle;

    @NonNull
    public final TextView tvAccept;

    @NonNull
    public final TextView tvCurrentSubscriptionExpiryDate;

    /**
     * Declared as FontFitTextView rather than TextView. The view with this id in the layout has to
     * be of that class, or the assignment in bind fails with a ClassCastException instead of the
     * missing-view error.
     */
    @NonNull
    public final FontFitTextView tvCurrentSubscriptionName;

    @NonNull
    public final TextView tvCurrentSubscriptionPrice;

    @NonNull
    public final FontFitTextView tvDeviceId;

    @NonNull
    public final TextView tvNewSubscriptionExpiryDate;

    @NonNull
    public final FontFitTextView tvNewSubscriptionName;

    @NonNull
    public final TextView tvNewSubscriptionPrice;

    @NonNull
    public final TextView tvPayNow;

    @NonNull
    public final TextView tvPaymentMethod;

    @NonNull
    public final TextView tvRemainingCredit;

    @NonNull
    public final TextView tvRemainingDays;

    @NonNull
    public final TextView tvTipUpdateCost;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final FontFitTextView tvTitleCurrentSubscription;

    @NonNull
    public final FontFitTextView tvTitleCurrentSubscriptionExpiryDate;

    @NonNull
    public final FontFitTextView tvTitleNewSubscription;

    @NonNull
    public final FontFitTextView tvTitleNewSubscriptionExpiryDate;

    @NonNull
    public final FontFitTextView tvTitleRemainingCredit;

    @NonNull
    public final FontFitTextView tvTitleRemainingDays;

    @NonNull
    public final FontFitTextView tvTitleUpgradeCost;

    @NonNull
    public final TextView tvUpgradeCost;

    @NonNull
    public final View vDecLine1;

    @NonNull
    public final View vDecLine2;

    @NonNull
    public final View vDecLine3;

    @NonNull
    public final View vTop;

    @NonNull
    public final View vTouch;

    /**
     * Private, with one parameter per field in declaration order; bind is its only caller and
     * supplies views it has already checked for null.
     */
    private ActivityUpgradeOrderSummaryBinding(@NonNull FixConstraintLayout rootView,
            @NonNull FixConstraintLayout clRoot, @NonNull FrameLayout flContainer,
            @NonNull ImageView ivBarclaycardSelect, @NonNull ImageView ivChooseSelected,
            @NonNull LinearLayout llAccept, @NonNull ConstraintLayout llBarclaycard,
            @NonNull LinearLayout llPaymentContent, @NonNull ToolbarCompat tbTitle,
            @NonNull TextView tvAccept, @NonNull TextView tvCurrentSubscriptionExpiryDate,
            @NonNull FontFitTextView tvCurrentSubscriptionName,
            @NonNull TextView tvCurrentSubscriptionPrice, @NonNull FontFitTextView tvDeviceId,
            @NonNull TextView tvNewSubscriptionExpiryDate,
            @NonNull FontFitTextView tvNewSubscriptionName, @NonNull TextView tvNewSubscriptionPrice,
            @NonNull TextView tvPayNow, @NonNull TextView tvPaymentMethod,
            @NonNull TextView tvRemainingCredit, @NonNull TextView tvRemainingDays,
            @NonNull TextView tvTipUpdateCost, @NonNull TextView tvTitle,
            @NonNull FontFitTextView tvTitleCurrentSubscription,
            @NonNull FontFitTextView tvTitleCurrentSubscriptionExpiryDate,
            @NonNull FontFitTextView tvTitleNewSubscription,
            @NonNull FontFitTextView tvTitleNewSubscriptionExpiryDate,
            @NonNull FontFitTextView tvTitleRemainingCredit,
            @NonNull FontFitTextView tvTitleRemainingDays,
            @NonNull FontFitTextView tvTitleUpgradeCost, @NonNull TextView tvUpgradeCost,
            @NonNull View vDecLine1, @NonNull View vDecLine2, @NonNull View vDecLine3,
            @NonNull View vTop, @NonNull View vTouch) {
        this.rootView = rootView;
        this.clRoot = clRoot;
        this.flContainer = flContainer;
        this.ivBarclaycardSelect = ivBarclaycardSelect;
        this.ivChooseSelected = ivChooseSelected;
        this.llAccept = llAccept;
        this.llBarclaycard = llBarclaycard;
        this.llPaymentContent = llPaymentContent;
        this.tbTitle = tbTitle;
        this.tvAccept = tvAccept;
        this.tvCurrentSubscriptionExpiryDate = tvCurrentSubscriptionExpiryDate;
        this.tvCurrentSubscriptionName = tvCurrentSubscriptionName;
        this.tvCurrentSubscriptionPrice = tvCurrentSubscriptionPrice;
        this.tvDeviceId = tvDeviceId;
        this.tvNewSubscriptionExpiryDate = tvNewSubscriptionExpiryDate;
        this.tvNewSubscriptionName = tvNewSubscriptionName;
        this.tvNewSubscriptionPrice = tvNewSubscriptionPrice;
        this.tvPayNow = tvPayNow;
        this.tvPaymentMethod = tvPaymentMethod;
        this.tvRemainingCredit = tvRemainingCredit;
        this.tvRemainingDays = tvRemainingDays;
        this.tvTipUpdateCost = tvTipUpdateCost;
        this.tvTitle = tvTitle;
        this.tvTitleCurrentSubscription = tvTitleCurrentSubscription;
        this.tvTitleCurrentSubscriptionExpiryDate = tvTitleCurrentSubscriptionExpiryDate;
        this.tvTitleNewSubscription = tvTitleNewSubscription;
        this.tvTitleNewSubscriptionExpiryDate = tvTitleNewSubscriptionExpiryDate;
        this.tvTitleRemainingCredit = tvTitleRemainingCredit;
        this.tvTitleRemainingDays = tvTitleRemainingDays;
        this.tvTitleUpgradeCost = tvTitleUpgradeCost;
        this.tvUpgradeCost = tvUpgradeCost;
        this.vDecLine1 = vDecLine1;
        this.vDecLine2 = vDecLine2;
        this.vDecLine3 = vDecLine3;
        this.vTop = vTop;
        this.vTouch = vTouch;
    }

    /**
     * Overrides ViewBinding.getRoot with the narrower FixConstraintLayout return type, so callers
     * get the root's own class without a cast.
     */
    @Override
    @NonNull
    public FixConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent. LayoutInflater then creates no LayoutParams from the root tag's
     * layout attributes until the caller adds the root to some container.
     */
    @NonNull
    public static ActivityUpgradeOrderSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the other inflate overload does the actual
        // work.
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must not be null, because the root is added to it with
     * parent.addView.
     */
    @NonNull
    public static ActivityUpgradeOrderSummaryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, even when attaching is requested. The parent is
        // passed only so the root's layout attributes become LayoutParams for that parent type,
        // and the returned view is then the layout root rather than the parent.
        View root = inflater.inflate(R.layout.activity_upgrade_order_summary, parent, false);
        // The root is added here in a separate step, so that bind below always receives the
        // inflated layout root itself.
        if (attachToParent) {
            parent.addView(root);
        }
        // The binding is built from the new root in both cases, so a layout that lacks a required
        // id fails here, right after inflation.
        return bind(root);
    }

    @NonNull
    public static ActivityUpgradeOrderSummaryBinding bind(@NonNull View rootView) {
        // Each lookup leaves the block on the first missing view, keeping its id for the error.
        int id;
        missingId: {
            // The cast runs before any lookup. A root of another class therefore throws
            // ClassCastException at once rather than the missing-view NullPointerException.
            FixConstraintLayout clRoot = (FixConstraintLayout) rootView;
            id = R.id.fl_container;
            // ViewBindings.findChildViewById searches the views under the root, not the root
            // itself. The result is cast to the declared variable type, and the same pattern
            // repeats for every id below.
            FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
            if (flContainer == null) {
                break missingId;
            }

            id = R.id.iv_barclaycard_select;
            ImageView ivBarclaycardSelect = ViewBindings.findChildViewById(rootView, id);
            if (ivBarclaycardSelect == null) {
                break missingId;
            }

            id = R.id.iv_choose_selected;
            ImageView ivChooseSelected = ViewBindings.findChildViewById(rootView, id);
            if (ivChooseSelected == null) {
                break missingId;
            }

            id = R.id.ll_accept;
            LinearLayout llAccept = ViewBindings.findChildViewById(rootView, id);
            if (llAccept == null) {
                break missingId;
            }

            id = R.id.ll_barclaycard;
            ConstraintLayout llBarclaycard = ViewBindings.findChildViewById(rootView, id);
            if (llBarclaycard == null) {
                break missingId;
            }

            id = R.id.ll_payment_content;
            LinearLayout llPaymentContent = ViewBindings.findChildViewById(rootView, id);
            if (llPaymentContent == null) {
                break missingId;
            }

            id = R.id.tb_title;
            ToolbarCompat tbTitle = ViewBindings.findChildViewById(rootView, id);
            if (tbTitle == null) {
                break missingId;
            }

            id = R.id.tv_accept;
            TextView tvAccept = ViewBindings.findChildViewById(rootView, id);
            if (tvAccept == null) {
                break missingId;
            }

            id = R.id.tv_current_subscription_expiry_date;
            TextView tvCurrentSubscriptionExpiryDate = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentSubscriptionExpiryDate == null) {
                break missingId;
            }

            id = R.id.tv_current_subscription_name;
            FontFitTextView tvCurrentSubscriptionName = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentSubscriptionName == null) {
                break missingId;
            }

            id = R.id.tv_current_subscription_price;
            TextView tvCurrentSubscriptionPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentSubscriptionPrice == null) {
                break missingId;
            }

            id = R.id.tv_device_id;
            FontFitTextView tvDeviceId = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceId == null) {
                break missingId;
            }

            id = R.id.tv_new_subscription_expiry_date;
            TextView tvNewSubscriptionExpiryDate = ViewBindings.findChildViewById(rootView, id);
            if (tvNewSubscriptionExpiryDate == null) {
                break missingId;
            }

            id = R.id.tv_new_subscription_name;
            FontFitTextView tvNewSubscriptionName = ViewBindings.findChildViewById(rootView, id);
            if (tvNewSubscriptionName == null) {
                break missingId;
            }

            id = R.id.tv_new_subscription_price;
            TextView tvNewSubscriptionPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvNewSubscriptionPrice == null) {
                break missingId;
            }

            id = R.id.tv_pay_now;
            TextView tvPayNow = ViewBindings.findChildViewById(rootView, id);
            if (tvPayNow == null) {
                break missingId;
            }

            id = R.id.tv_payment_method;
            TextView tvPaymentMethod = ViewBindings.findChildViewById(rootView, id);
            if (tvPaymentMethod == null) {
                break missingId;
            }

            id = R.id.tv_remaining_credit;
            TextView tvRemainingCredit = ViewBindings.findChildViewById(rootView, id);
            if (tvRemainingCredit == null) {
                break missingId;
            }

            id = R.id.tv_remaining_days;
            TextView tvRemainingDays = ViewBindings.findChildViewById(rootView, id);
            if (tvRemainingDays == null) {
                break missingId;
            }

            id = R.id.tv_tip_update_cost;
            TextView tvTipUpdateCost = ViewBindings.findChildViewById(rootView, id);
            if (tvTipUpdateCost == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_title_current_subscription;
            FontFitTextView tvTitleCurrentSubscription = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleCurrentSubscription == null) {
                break missingId;
            }

            id = R.id.tv_title_current_subscription_expiry_date;
            FontFitTextView tvTitleCurrentSubscriptionExpiryDate = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleCurrentSubscriptionExpiryDate == null) {
                break missingId;
            }

            id = R.id.tv_title_new_subscription;
            FontFitTextView tvTitleNewSubscription = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleNewSubscription == null) {
                break missingId;
            }

            id = R.id.tv_title_new_subscription_expiry_date;
            FontFitTextView tvTitleNewSubscriptionExpiryDate = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleNewSubscriptionExpiryDate == null) {
                break missingId;
            }

            id = R.id.tv_title_remaining_credit;
            FontFitTextView tvTitleRemainingCredit = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleRemainingCredit == null) {
                break missingId;
            }

            id = R.id.tv_title_remaining_days;
            FontFitTextView tvTitleRemainingDays = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleRemainingDays == null) {
                break missingId;
            }

            id = R.id.tv_title_upgrade_cost;
            FontFitTextView tvTitleUpgradeCost = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleUpgradeCost == null) {
                break missingId;
            }

            id = R.id.tv_upgrade_cost;
            TextView tvUpgradeCost = ViewBindings.findChildViewById(rootView, id);
            if (tvUpgradeCost == null) {
                break missingId;
            }

            id = R.id.v_dec_line_1;
            View vDecLine1 = ViewBindings.findChildViewById(rootView, id);
            if (vDecLine1 == null) {
                break missingId;
            }

            id = R.id.v_dec_line_2;
            View vDecLine2 = ViewBindings.findChildViewById(rootView, id);
            if (vDecLine2 == null) {
                break missingId;
            }

            id = R.id.v_dec_line_3;
            View vDecLine3 = ViewBindings.findChildViewById(rootView, id);
            if (vDecLine3 == null) {
                break missingId;
            }

            id = R.id.v_top;
            View vTop = ViewBindings.findChildViewById(rootView, id);
            if (vTop == null) {
                break missingId;
            }

            id = R.id.v_touch;
            View vTouch = ViewBindings.findChildViewById(rootView, id);
            if (vTouch == null) {
                break missingId;
            }

            // rootView is cast here again to the same type as clRoot. The first two constructor
            // arguments are therefore the same object, which is why rootView and clRoot match.
            return new ActivityUpgradeOrderSummaryBinding((FixConstraintLayout) rootView, clRoot,
                    flContainer, ivBarclaycardSelect, ivChooseSelected, llAccept, llBarclaycard,
                    llPaymentContent, tbTitle, tvAccept, tvCurrentSubscriptionExpiryDate,
                    tvCurrentSubscriptionName, tvCurrentSubscriptionPrice, tvDeviceId,
                    tvNewSubscriptionExpiryDate, tvNewSubscriptionName, tvNewSubscriptionPrice,
                    tvPayNow, tvPaymentMethod, tvRemainingCredit, tvRemainingDays, tvTipUpdateCost,
                    tvTitle, tvTitleCurrentSubscription, tvTitleCurrentSubscriptionExpiryDate,
                    tvTitleNewSubscription, tvTitleNewSubscriptionExpiryDate, tvTitleRemainingCredit,
                    tvTitleRemainingDays, tvTitleUpgradeCost, tvUpgradeCost, vDecLine1, vDecLine2,
                    vDecLine3, vTop, vTouch);
        }
        // Reached only through a break, with id still set to the lookup that returned null. If
        // several views are absent, only the first one in lookup order is reported.
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName gives the id in package:type/entry form, so a missing pay-now view
        // produces a message ending in id/tv_pay_now.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
