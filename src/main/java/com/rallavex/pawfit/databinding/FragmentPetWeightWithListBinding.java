/*
 * Gives typed access to every view in the fragment_pet_weight_with_list layout, so a screen can
 * use them without calling findViewById again. Control runs one way: either inflate overload
 * builds the view tree, and then bind searches the tree for each required id and passes the
 * results to the private constructor. Each field is final and set once, so an instance holds the
 * same view objects for as long as it lives. If any required view is absent, bind throws a
 * NullPointerException that names the resource, and no instance is created. The root view is
 * stored twice, as rootView behind getRoot and as the public clRoot.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FixConstraintLayout;
import com.rallavex.pawfit.mvp.ui.view.FloatingErrorView;
import com.rallavex.pawfit.mvp.ui.view.FontFitTextView;
import com.rallavex.pawfit.mvp.ui.view.LoadingWithRetryView;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;
import com.rallavex.pawfit.mvp.ui.view.WeightChartView;
import com.rallavex.pawfit.mvp.ui.view.WeightDetailView;

/**
 * Holds one reference per required view of the layout, plus the root; instances are created only
 * by bind, so a caller that holds one can count on every field being non-null.
 */
public final class FragmentPetWeightWithListBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as clRoot, because bind casts the one root view for
   * both.
   */
  @NonNull
  private final FixConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clChartSelect;

  /**
   * Not searched by id like the other fields: bind fills it by casting the root itself, so it is
   * never reported as missing.
   */
  @NonNull
  public final FixConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout clWeightDetails;

  @NonNull
  public final ConstraintLayout clWeightInfo;

  @NonNull
  public final ConstraintLayout clWeightItem1;

  @NonNull
  public final ConstraintLayout clWeightItem2;

  @NonNull
  public final ConstraintLayout clWeightItem3;

  @NonNull
  public final ConstraintLayout clWeightReminder;

  @NonNull
  public final FloatingErrorView fevError;

  @NonNull
  public final FrameLayout flSwitch;

  @NonNull
  public final FrameLayout flTitleMonth;

  @NonNull
  public final FrameLayout flTitleWeek;

  @NonNull
  public final FrameLayout flTitleYear;

  /**
   * Guidelines are View subclasses, so they are looked up, checked for null and stored in the same
   * way as visible widgets.
   */
  @NonNull
  public final Guideline glChartSelect1;

  @NonNull
  public final Guideline glChartSelect2;

  @NonNull
  public final Guideline glWeightInfoCenter;

  @NonNull
  public final ImageView ivAddWeight;

  /**
   * The field name follows the resource id R.id.iv_edit_target_wegiht that bind looks up, spelling
   * included.
   */
  @NonNull
  public final ImageView ivEditTargetWegiht;

  @NonNull
  public final ImageView ivEnterItem1;

  @NonNull
  public final ImageView ivEnterItem2;

  @NonNull
  public final ImageView ivEnterItem3;

  @NonNull
  public final ImageView ivNextChart;

  @NonNull
  public final ImageView ivPrevChart;

  @NonNull
  public final ImageView ivReminder;

  /**
   * Declared as a LoadingWithRetryView despite its prefix; bind's lookup assigns into this type,
   * so the view under that id must be of this class.
   */
  @NonNull
  public final LoadingWithRetryView ivReminderLoadingWithRetry;

  /**
   * SwitchButton comes from an external library rather than from the app's own view package.
   */
  @NonNull
  public final SwitchButton sbSwitch;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final FontFitTextView tvCurrentChart;

  @NonNull
  public final TextView tvCurrentWeight;

  @NonNull
  public final TextView tvDateItem1;

  @NonNull
  public final TextView tvDateItem2;

  @NonNull
  public final TextView tvDateItem3;

  @NonNull
  public final TextView tvPetWeightReminder;

  @NonNull
  public final TextView tvTargetWeight;

  @NonNull
  public final FontFitTextView tvTitle;

  @NonNull
  public final FontFitTextView tvTitleCurrentWeight;

  @NonNull
  public final FontFitTextView tvTitleMonth;

  @NonNull
  public final FontFitTextView tvTitleTargetWeight;

  @NonNull
  public final FontFitTextView tvTitleWeek;

  @NonNull
  public final TextView tvTitleWeight;

  @NonNull
  public final FontFitTextView tvTitleYear;

  @NonNull
  public final TextView tvToWeightList;

  @NonNull
  public final TextView tvWeightItem1;

  @NonNull
  public final TextView tvWeightItem2;

  @NonNull
  public final TextView tvWeightItem3;

  @NonNull
  public final View vBgTitleMonth;

  @NonNull
  public final View vBgTitleWeek;

  @NonNull
  public final View vBgTitleYear;

  @NonNull
  public final View vLineItem1;

  @NonNull
  public final View vLineItem2;

  @NonNull
  public final View vLineItem3;

  @NonNull
  public final View vTouch;

  @NonNull
  public final WeightChartView vWeightChart;

  @NonNull
  public final WeightDetailView vWeightDetail;

  /**
   * Private so that only bind can build an instance, and only after every lookup has succeeded.
   * Many parameters share a type (seven ConstraintLayouts, many TextViews and FontFitTextViews),
   * so the argument order in bind must match this list exactly; a swap would still compile but
   * would attach fields to the wrong views.
   */
  private FragmentPetWeightWithListBinding(@NonNull FixConstraintLayout rootView,
      @NonNull ConstraintLayout clChartSelect, @NonNull FixConstraintLayout clRoot,
      @NonNull ConstraintLayout clWeightDetails, @NonNull ConstraintLayout clWeightInfo,
      @NonNull ConstraintLayout clWeightItem1, @NonNull ConstraintLayout clWeightItem2,
      @NonNull ConstraintLayout clWeightItem3, @NonNull ConstraintLayout clWeightReminder,
      @NonNull FloatingErrorView fevError, @NonNull FrameLayout flSwitch,
      @NonNull FrameLayout flTitleMonth, @NonNull FrameLayout flTitleWeek,
      @NonNull FrameLayout flTitleYear, @NonNull Guideline glChartSelect1,
      @NonNull Guideline glChartSelect2, @NonNull Guideline glWeightInfoCenter,
      @NonNull ImageView ivAddWeight, @NonNull ImageView ivEditTargetWegiht,
      @NonNull ImageView ivEnterItem1, @NonNull ImageView ivEnterItem2,
      @NonNull ImageView ivEnterItem3, @NonNull ImageView ivNextChart,
      @NonNull ImageView ivPrevChart, @NonNull ImageView ivReminder,
      @NonNull LoadingWithRetryView ivReminderLoadingWithRetry, @NonNull SwitchButton sbSwitch,
      @NonNull ToolbarCompat tbTitle, @NonNull FontFitTextView tvCurrentChart,
      @NonNull TextView tvCurrentWeight, @NonNull TextView tvDateItem1, @NonNull TextView tvDateItem2,
      @NonNull TextView tvDateItem3, @NonNull TextView tvPetWeightReminder,
      @NonNull TextView tvTargetWeight, @NonNull FontFitTextView tvTitle,
      @NonNull FontFitTextView tvTitleCurrentWeight, @NonNull FontFitTextView tvTitleMonth,
      @NonNull FontFitTextView tvTitleTargetWeight, @NonNull FontFitTextView tvTitleWeek,
      @NonNull TextView tvTitleWeight, @NonNull FontFitTextView tvTitleYear,
      @NonNull TextView tvToWeightList, @NonNull TextView tvWeightItem1,
      @NonNull TextView tvWeightItem2, @NonNull TextView tvWeightItem3,
      @NonNull View vBgTitleMonth, @NonNull View vBgTitleWeek, @NonNull View vBgTitleYear,
      @NonNull View vLineItem1, @NonNull View vLineItem2, @NonNull View vLineItem3,
      @NonNull View vTouch, @NonNull WeightChartView vWeightChart,
      @NonNull WeightDetailView vWeightDetail) {
    // Each assignment stores the reference it was given; no view is created, changed or checked
    // here.
    this.rootView = rootView;
    this.clChartSelect = clChartSelect;
    this.clRoot = clRoot;
    this.clWeightDetails = clWeightDetails;
    this.clWeightInfo = clWeightInfo;
    this.clWeightItem1 = clWeightItem1;
    this.clWeightItem2 = clWeightItem2;
    this.clWeightItem3 = clWeightItem3;
    this.clWeightReminder = clWeightReminder;
    this.fevError = fevError;
    this.flSwitch = flSwitch;
    this.flTitleMonth = flTitleMonth;
    this.flTitleWeek = flTitleWeek;
    this.flTitleYear = flTitleYear;
    this.glChartSelect1 = glChartSelect1;
    this.glChartSelect2 = glChartSelect2;
    this.glWeightInfoCenter = glWeightInfoCenter;
    this.ivAddWeight = ivAddWeight;
    this.ivEditTargetWegiht = ivEditTargetWegiht;
    this.ivEnterItem1 = ivEnterItem1;
    this.ivEnterItem2 = ivEnterItem2;
    this.ivEnterItem3 = ivEnterItem3;
    this.ivNextChart = ivNextChart;
    this.ivPrevChart = ivPrevChart;
    this.ivReminder = ivReminder;
    this.ivReminderLoadingWithRetry = ivReminderLoadingWithRetry;
    this.sbSwitch = sbSwitch;
    this.tbTitle = tbTitle;
    this.tvCurrentChart = tvCurrentChart;
    this.tvCurrentWeight = tvCurrentWeight;
    this.tvDateItem1 = tvDateItem1;
    this.tvDateItem2 = tvDateItem2;
    this.tvDateItem3 = tvDateItem3;
    this.tvPetWeightReminder = tvPetWeightReminder;
    this.tvTargetWeight = tvTargetWeight;
    this.tvTitle = tvTitle;
    this.tvTitleCurrentWeight = tvTitleCurrentWeight;
    this.tvTitleMonth = tvTitleMonth;
    this.tvTitleTargetWeight = tvTitleTargetWeight;
    this.tvTitleWeek = tvTitleWeek;
    this.tvTitleWeight = tvTitleWeight;
    this.tvTitleYear = tvTitleYear;
    this.tvToWeightList = tvToWeightList;
    this.tvWeightItem1 = tvWeightItem1;
    this.tvWeightItem2 = tvWeightItem2;
    this.tvWeightItem3 = tvWeightItem3;
    this.vBgTitleMonth = vBgTitleMonth;
    this.vBgTitleWeek = vBgTitleWeek;
    this.vBgTitleYear = vBgTitleYear;
    this.vLineItem1 = vLineItem1;
    this.vLineItem2 = vLineItem2;
    this.vLineItem3 = vLineItem3;
    this.vTouch = vTouch;
    this.vWeightChart = vWeightChart;
    this.vWeightDetail = vWeightDetail;
  }

  /**
   * Narrows ViewBinding's View return type to FixConstraintLayout, so callers can use that class's
   * members without a cast.
   */
  @Override
  @NonNull
  public FixConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the layout's root is inflated without layout params from any parent;
   * the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static FragmentPetWeightWithListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly; with false, parent serves only as the source of layout params.
   */
  @NonNull
  public static FragmentPetWeightWithListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, whatever the caller asked, so inflate returns the layout's own
    // root and not the parent; that root is what bind needs.
    View root = inflater.inflate(R.layout.fragment_pet_weight_with_list, parent, false);
    // The view is attached by hand after inflation, which gives the same result as attaching
    // during inflation while keeping root pointed at the layout's top view.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing-view exception from bind reaches the caller of inflate; if attachToParent was
    // true, the view has by then already been added to parent.
    return bind(root);
  }

  /**
   * rootView must be the top view of this layout and a FixConstraintLayout; a view of another
   * class fails with ClassCastException when clRoot is cast, after the cl_chart_select lookup has
   * succeeded. Lookups run in a fixed order and stop at the first failure.
   */
  @NonNull
  public static FragmentPetWeightWithListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // The labelled block gives a single exit for every failed lookup: a break skips the
    // constructor call and falls to the error code after the block, with id still holding the id
    // that failed.
    missingId: {
      // id is set before each lookup so that, after a break, it names the view just searched. To
      // add a view, keep the same three steps in order: assign id, look it up, check for null.
      id = R.id.cl_chart_select;
      // findChildViewById returns a generic type, so the cast happens at this assignment; a view
      // that has the id but is of another class throws ClassCastException here, not the
      // missing-view exception.
      ConstraintLayout clChartSelect = ViewBindings.findChildViewById(rootView, id);
      if (clChartSelect == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so this step has no null check and leaves id
      // unchanged.
      FixConstraintLayout clRoot = (FixConstraintLayout) rootView;

      // Example: if cl_weight_details were absent, id keeps R.id.cl_weight_details at the break,
      // and every lookup below it is skipped.
      id = R.id.cl_weight_details;
      ConstraintLayout clWeightDetails = ViewBindings.findChildViewById(rootView, id);
      if (clWeightDetails == null) {
        break missingId;
      }

      id = R.id.cl_weight_info;
      ConstraintLayout clWeightInfo = ViewBindings.findChildViewById(rootView, id);
      if (clWeightInfo == null) {
        break missingId;
      }

      id = R.id.cl_weight_item_1;
      ConstraintLayout clWeightItem1 = ViewBindings.findChildViewById(rootView, id);
      if (clWeightItem1 == null) {
        break missingId;
      }

      id = R.id.cl_weight_item_2;
      ConstraintLayout clWeightItem2 = ViewBindings.findChildViewById(rootView, id);
      if (clWeightItem2 == null) {
        break missingId;
      }

      id = R.id.cl_weight_item_3;
      ConstraintLayout clWeightItem3 = ViewBindings.findChildViewById(rootView, id);
      if (clWeightItem3 == null) {
        break missingId;
      }

      id = R.id.cl_weight_reminder;
      ConstraintLayout clWeightReminder = ViewBindings.findChildViewById(rootView, id);
      if (clWeightReminder == null) {
        break missingId;
      }

      // Custom view types such as FloatingErrorView are found with the same generic lookup; only
      // the declared local type differs.
      id = R.id.fev_error;
      FloatingErrorView fevError = ViewBindings.findChildViewById(rootView, id);
      if (fevError == null) {
        break missingId;
      }

      id = R.id.fl_switch;
      FrameLayout flSwitch = ViewBindings.findChildViewById(rootView, id);
      if (flSwitch == null) {
        break missingId;
      }

      id = R.id.fl_title_month;
      FrameLayout flTitleMonth = ViewBindings.findChildViewById(rootView, id);
      if (flTitleMonth == null) {
        break missingId;
      }

      id = R.id.fl_title_week;
      FrameLayout flTitleWeek = ViewBindings.findChildViewById(rootView, id);
      if (flTitleWeek == null) {
        break missingId;
      }

      id = R.id.fl_title_year;
      FrameLayout flTitleYear = ViewBindings.findChildViewById(rootView, id);
      if (flTitleYear == null) {
        break missingId;
      }

      // The two chart-select guidelines are required like any other view, so a layout without them
      // fails bind.
      id = R.id.gl_chart_select_1;
      Guideline glChartSelect1 = ViewBindings.findChildViewById(rootView, id);
      if (glChartSelect1 == null) {
        break missingId;
      }

      id = R.id.gl_chart_select_2;
      Guideline glChartSelect2 = ViewBindings.findChildViewById(rootView, id);
      if (glChartSelect2 == null) {
        break missingId;
      }

      id = R.id.gl_weight_info_center;
      Guideline glWeightInfoCenter = ViewBindings.findChildViewById(rootView, id);
      if (glWeightInfoCenter == null) {
        break missingId;
      }

      id = R.id.iv_add_weight;
      ImageView ivAddWeight = ViewBindings.findChildViewById(rootView, id);
      if (ivAddWeight == null) {
        break missingId;
      }

      id = R.id.iv_edit_target_wegiht;
      ImageView ivEditTargetWegiht = ViewBindings.findChildViewById(rootView, id);
      if (ivEditTargetWegiht == null) {
        break missingId;
      }

      id = R.id.iv_enter_item_1;
      ImageView ivEnterItem1 = ViewBindings.findChildViewById(rootView, id);
      if (ivEnterItem1 == null) {
        break missingId;
      }

      id = R.id.iv_enter_item_2;
      ImageView ivEnterItem2 = ViewBindings.findChildViewById(rootView, id);
      if (ivEnterItem2 == null) {
        break missingId;
      }

      id = R.id.iv_enter_item_3;
      ImageView ivEnterItem3 = ViewBindings.findChildViewById(rootView, id);
      if (ivEnterItem3 == null) {
        break missingId;
      }

      id = R.id.iv_next_chart;
      ImageView ivNextChart = ViewBindings.findChildViewById(rootView, id);
      if (ivNextChart == null) {
        break missingId;
      }

      id = R.id.iv_prev_chart;
      ImageView ivPrevChart = ViewBindings.findChildViewById(rootView, id);
      if (ivPrevChart == null) {
        break missingId;
      }

      id = R.id.iv_reminder;
      ImageView ivReminder = ViewBindings.findChildViewById(rootView, id);
      if (ivReminder == null) {
        break missingId;
      }

      // The lookup assigns into LoadingWithRetryView; a view with this id of another class fails
      // at the cast.
      id = R.id.iv_reminder_loading_with_retry;
      LoadingWithRetryView ivReminderLoadingWithRetry = ViewBindings.findChildViewById(rootView, id);
      if (ivReminderLoadingWithRetry == null) {
        break missingId;
      }

      // Resolved through the same generic lookup, so the layout must hold a SwitchButton under
      // sb_switch.
      id = R.id.sb_switch;
      SwitchButton sbSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sbSwitch == null) {
        break missingId;
      }

      // The toolbar is a required descendant like the rest; bind does not set it up, it only
      // stores the reference.
      id = R.id.tb_title;
      ToolbarCompat tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tv_current_chart;
      FontFitTextView tvCurrentChart = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentChart == null) {
        break missingId;
      }

      id = R.id.tv_current_weight;
      TextView tvCurrentWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentWeight == null) {
        break missingId;
      }

      id = R.id.tv_date_item_1;
      TextView tvDateItem1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDateItem1 == null) {
        break missingId;
      }

      id = R.id.tv_date_item_2;
      TextView tvDateItem2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDateItem2 == null) {
        break missingId;
      }

      id = R.id.tv_date_item_3;
      TextView tvDateItem3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDateItem3 == null) {
        break missingId;
      }

      id = R.id.tv_pet_weight_reminder;
      TextView tvPetWeightReminder = ViewBindings.findChildViewById(rootView, id);
      if (tvPetWeightReminder == null) {
        break missingId;
      }

      id = R.id.tv_target_weight;
      TextView tvTargetWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetWeight == null) {
        break missingId;
      }

      // tv_title and tv_title_weight are separate ids with different declared types,
      // FontFitTextView and TextView.
      id = R.id.tv_title;
      FontFitTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_current_weight;
      FontFitTextView tvTitleCurrentWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCurrentWeight == null) {
        break missingId;
      }

      id = R.id.tv_title_month;
      FontFitTextView tvTitleMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMonth == null) {
        break missingId;
      }

      id = R.id.tv_title_target_weight;
      FontFitTextView tvTitleTargetWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTargetWeight == null) {
        break missingId;
      }

      id = R.id.tv_title_week;
      FontFitTextView tvTitleWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleWeek == null) {
        break missingId;
      }

      id = R.id.tv_title_weight;
      TextView tvTitleWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleWeight == null) {
        break missingId;
      }

      id = R.id.tv_title_year;
      FontFitTextView tvTitleYear = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleYear == null) {
        break missingId;
      }

      id = R.id.tv_to_weight_list;
      TextView tvToWeightList = ViewBindings.findChildViewById(rootView, id);
      if (tvToWeightList == null) {
        break missingId;
      }

      id = R.id.tv_weight_item_1;
      TextView tvWeightItem1 = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightItem1 == null) {
        break missingId;
      }

      id = R.id.tv_weight_item_2;
      TextView tvWeightItem2 = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightItem2 == null) {
        break missingId;
      }

      id = R.id.tv_weight_item_3;
      TextView tvWeightItem3 = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightItem3 == null) {
        break missingId;
      }

      // Plain View fields here accept a view of any class with the matching id, since View is the
      // widest type.
      id = R.id.v_bg_title_month;
      View vBgTitleMonth = ViewBindings.findChildViewById(rootView, id);
      if (vBgTitleMonth == null) {
        break missingId;
      }

      id = R.id.v_bg_title_week;
      View vBgTitleWeek = ViewBindings.findChildViewById(rootView, id);
      if (vBgTitleWeek == null) {
        break missingId;
      }

      id = R.id.v_bg_title_year;
      View vBgTitleYear = ViewBindings.findChildViewById(rootView, id);
      if (vBgTitleYear == null) {
        break missingId;
      }

      id = R.id.v_line_item_1;
      View vLineItem1 = ViewBindings.findChildViewById(rootView, id);
      if (vLineItem1 == null) {
        break missingId;
      }

      id = R.id.v_line_item_2;
      View vLineItem2 = ViewBindings.findChildViewById(rootView, id);
      if (vLineItem2 == null) {
        break missingId;
      }

      id = R.id.v_line_item_3;
      View vLineItem3 = ViewBindings.findChildViewById(rootView, id);
      if (vLineItem3 == null) {
        break missingId;
      }

      // vTouch is stored as a plain View, so nothing about its class is checked beyond being a
      // View.
      id = R.id.v_touch;
      View vTouch = ViewBindings.findChildViewById(rootView, id);
      if (vTouch == null) {
        break missingId;
      }

      // The chart view must be a WeightChartView; a view of another class fails at the cast.
      id = R.id.v_weight_chart;
      WeightChartView vWeightChart = ViewBindings.findChildViewById(rootView, id);
      if (vWeightChart == null) {
        break missingId;
      }

      // The last lookup; passing its null check means every required view was found.
      id = R.id.v_weight_detail;
      WeightDetailView vWeightDetail = ViewBindings.findChildViewById(rootView, id);
      if (vWeightDetail == null) {
        break missingId;
      }

      // Reached only after all lookups succeed; the root is cast again for rootView, so rootView
      // and clRoot refer to one object.
      return new FragmentPetWeightWithListBinding((FixConstraintLayout) rootView, clChartSelect,
          clRoot, clWeightDetails, clWeightInfo, clWeightItem1, clWeightItem2, clWeightItem3,
          clWeightReminder, fevError, flSwitch, flTitleMonth, flTitleWeek, flTitleYear,
          glChartSelect1, glChartSelect2, glWeightInfoCenter, ivAddWeight, ivEditTargetWegiht,
          ivEnterItem1, ivEnterItem2, ivEnterItem3, ivNextChart, ivPrevChart, ivReminder,
          ivReminderLoadingWithRetry, sbSwitch, tbTitle, tvCurrentChart, tvCurrentWeight,
          tvDateItem1, tvDateItem2, tvDateItem3, tvPetWeightReminder, tvTargetWeight, tvTitle,
          tvTitleCurrentWeight, tvTitleMonth, tvTitleTargetWeight, tvTitleWeek, tvTitleWeight,
          tvTitleYear, tvToWeightList, tvWeightItem1, tvWeightItem2, tvWeightItem3, vBgTitleMonth,
          vBgTitleWeek, vBgTitleYear, vLineItem1, vLineItem2, vLineItem3, vTouch, vWeightChart,
          vWeightDetail);
    }
    // Reached only by a break; getResourceName gives the package:type/entry form of the failed id,
    // for example the app package followed by :id/cl_weight_details.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so it passes up through inflate as well; a caller that lets it
    // go ends on this error and gets no binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
