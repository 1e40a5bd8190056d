/*
 * Gives typed fields for the twelve child views of the dialog_weight_reminder layout. These are
 * bg, a title, a save text, and three parallel sets for week, month and year, each made of a
 * ConstraintLayout container, an ImageView and a TextView. bind looks each child up by id and
 * throws a NullPointerException naming the first one missing. The root is cast to ConstraintLayout
 * only after all twelve are found. inflate creates the tree from the layout and passes its root to
 * bind, and the private constructor stores every reference once in final fields.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;

public final class DialogWeightReminderBinding implements ViewBinding {
    /**
     * This is not exposed as a field; only getRoot returns it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View bg;

    /**
     * The three container fields are ConstraintLayouts found by id among the root's children, so
     * they are distinct from the root even though they share its type.
     */
    @NonNull
    public final ConstraintLayout clEveryMonth;

    @NonNull
    public final ConstraintLayout clEveryWeek;

    @NonNull
    public final ConstraintLayout clEveryYear;

    @NonNull
    public final ImageView ivEveryMonthSelected;

    @NonNull
    public final ImageView ivEveryWeekSelected;

    @NonNull
    public final ImageView ivEveryYearSelected;

    @NonNull
    public final TextView tvDialogTitle;

    @NonNull
    public final TextView tvEveryMonth;

    @NonNull
    public final TextView tvEveryWeek;

    @NonNull
    public final TextView tvEveryYear;

    @NonNull
    public final TextView tvSave;

    /**
     * The constructor takes thirteen parameters in field order. Three ConstraintLayouts, three
     * ImageViews and five TextViews share types, so a swapped argument at the call in bind would
     * still compile but bind the wrong view. The call must keep this exact order.
     */
    private DialogWeightReminderBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull View bg,
        @NonNull ConstraintLayout clEveryMonth,
        @NonNull ConstraintLayout clEveryWeek,
        @NonNull ConstraintLayout clEveryYear,
        @NonNull ImageView ivEveryMonthSelected,
        @NonNull ImageView ivEveryWeekSelected,
        @NonNull ImageView ivEveryYearSelected,
        @NonNull TextView tvDialogTitle,
        @NonNull TextView tvEveryMonth,
        @NonNull TextView tvEveryWeek,
        @NonNull TextView tvEveryYear,
        @NonNull TextView tvSave
    ) {
        this.rootView = rootView;
        this.bg = bg;
        this.clEveryMonth = clEveryMonth;
        this.clEveryWeek = clEveryWeek;
        this.clEveryYear = clEveryYear;
        this.ivEveryMonthSelected = ivEveryMonthSelected;
        this.ivEveryWeekSelected = ivEveryWeekSelected;
        this.ivEveryYearSelected = ivEveryYearSelected;
        this.tvDialogTitle = tvDialogTitle;
        this.tvEveryMonth = tvEveryMonth;
        this.tvEveryWeek = tvEveryWeek;
        this.tvEveryYear = tvEveryYear;
        this.tvSave = tvSave;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogWeightReminderBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.bg;
            View bg = ViewBindings.findChildViewById(rootView, id);
            if (bg == null) {
                break missingId;
            }

            id = R.id.cl_every_month;
            ConstraintLayout clEveryMonth = ViewBindings.findChildViewById(rootView, id);
            if (clEveryMonth == null) {
                break missingId;
            }

            id = R.id.cl_every_week;
            ConstraintLayout clEveryWeek = ViewBindings.findChildViewById(rootView, id);
            if (clEveryWeek == null) {
                break missingId;
            }

            id = R.id.cl_every_year;
            ConstraintLayout clEveryYear = ViewBindings.findChildViewById(rootView, id);
            if (clEveryYear == null) {
                break missingId;
            }

            // The three icon lookups follow month, week, year, matching the container order above.
            // Keep them in step with the constructor arguments when adding or removing a period.
            id = R.id.iv_every_month_selected;
            ImageView ivEveryMonthSelected = ViewBindings.findChildViewById(rootView, id);
            if (ivEveryMonthSelected == null) {
                break missingId;
            }

            id = R.id.iv_every_week_selected;
            ImageView ivEveryWeekSelected = ViewBindings.findChildViewById(rootView, id);
            if (ivEveryWeekSelected == null) {
                break missingId;
            }

            id = R.id.iv_every_year_selected;
            ImageView ivEveryYearSelected = ViewBindings.findChildViewById(rootView, id);
            if (ivEveryYearSelected == null) {
                break missingId;
            }

            id = R.id.tv_dialog_title;
            TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogTitle == null) {
                break missingId;
            }

            id = R.id.tv_every_month;
            TextView tvEveryMonth = ViewBindings.findChildViewById(rootView, id);
            if (tvEveryMonth == null) {
                break missingId;
            }

            id = R.id.tv_every_week;
            TextView tvEveryWeek = ViewBindings.findChildViewById(rootView, id);
            if (tvEveryWeek == null) {
                break missingId;
            }

            id = R.id.tv_every_year;
            TextView tvEveryYear = ViewBindings.findChildViewById(rootView, id);
            if (tvEveryYear == null) {
                break missingId;
            }

            id = R.id.tv_save;
            TextView tvSave = ViewBindings.findChildViewById(rootView, id);
            if (tvSave == null) {
                break missingId;
            }

            // The cast comes last, so a root of another type that still holds all twelve children
            // throws ClassCastException here, not the missing-id error.
            return new DialogWeightReminderBinding((ConstraintLayout) rootView, bg, clEveryMonth,
                    clEveryWeek, clEveryYear, ivEveryMonthSelected, ivEveryWeekSelected,
                    ivEveryYearSelected, tvDialogTitle, tvEveryMonth, tvEveryWeek, tvEveryYear,
                    tvSave);
        }
        // id was set by the lookup that failed, so getResourceName turns it into a
        // package:type/entry name. A missing tv_save, for instance, gives a message ending in
        // id/tv_save.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogWeightReminderBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, leaving the root detached for the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogWeightReminderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false keeps the layout's own root as the value bind
        // searches. If attachToParent is true, the root is added to parent afterwards, which then
        // must not be null.
        View root = inflater.inflate(R.layout.dialog_weight_reminder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
