/*
 * Holds typed references to the views of the fragment_pet_activities layout that bind looks up, so
 * a screen reaches them as fields instead of searching the tree itself. Both inflate overloads
 * inflate the layout and hand the new tree to bind. bind looks up each required id below the root
 * in a fixed order and builds an instance only when every lookup succeeds. The root must be a
 * ConstraintLayout and is exposed both through getRoot and as clRoot. The included loading layout
 * is wrapped in its own LayoutLottieLoadingBinding rather than held as a bare view.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.DayActivitiesLayout;
import com.rallavex.pawfit.mvp.ui.view.FloatingErrorView;
import com.rallavex.pawfit.mvp.ui.view.FontFitTextView;
import com.rallavex.pawfit.mvp.ui.view.HeaderImageView;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

/**
 * Instances come only from bind, because the constructor is private, so each field refers to a
 * view that was present in the tree bind was given.
 */
public final class FragmentPetActivitiesBinding implements ViewBinding {
  /**
   * The same object as clRoot, since bind casts the given root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBadge;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout clWeight;

  @NonNull
  public final FloatingErrorView fevError;

  @NonNull
  public final Guideline glActCenter;

  @NonNull
  public final Guideline glWeightCenter;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivCalendar;

  @NonNull
  public final ImageView ivLatestBadge;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivSinceLastStatus;

  @NonNull
  public final ImageView ivToBadge;

  @NonNull
  public final ImageView ivToWeight;

  @NonNull
  public final DayActivitiesLayout layoutDayActivities;

  /**
   * A nested binding built from the view found under layout_lottie_loading, so the views of that
   * included layout are reached through this field rather than through fields of their own here.
   */
  @NonNull
  public final LayoutLottieLoadingBinding layoutLottieLoading;

  @NonNull
  public final ConstraintLayout llCurrentPet;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final FontFitTextView tvLatestBadgeName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FontFitTextView tvTitleBadge;

  @NonNull
  public final FontFitTextView tvTitleSinceLast;

  @NonNull
  public final FontFitTextView tvTitleToTarget;

  @NonNull
  public final FontFitTextView tvTitleWeight;

  @NonNull
  public final FontFitTextView tvWeight;

  @NonNull
  public final FontFitTextView tvWeightSinceLast;

  @NonNull
  public final FontFitTextView tvWeightToTarget;

  @NonNull
  public final HeaderImageView vToolbarPetHeader;

  @NonNull
  public final ViewPager2 vpWeeks;

  private FragmentPetActivitiesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBadge, @NonNull ConstraintLayout clRoot,
      @NonNull ConstraintLayout clWeight, @NonNull FloatingErrorView fevError,
      @NonNull Guideline glActCenter, @NonNull Guideline glWeightCenter, @NonNull ImageView ivArrow,
      @NonNull ImageView ivCalendar, @NonNull ImageView ivLatestBadge,
      @NonNull ImageView ivShare, @NonNull ImageView ivSinceLastStatus,
      @NonNull ImageView ivToBadge, @NonNull ImageView ivToWeight,
      @NonNull DayActivitiesLayout layoutDayActivities,
      @NonNull LayoutLottieLoadingBinding layoutLottieLoading,
      @NonNull ConstraintLayout llCurrentPet, @NonNull ToolbarCompat tbTitle,
      @NonNull FontFitTextView tvLatestBadgeName, @NonNull TextView tvTitle,
      @NonNull FontFitTextView tvTitleBadge, @NonNull FontFitTextView tvTitleSinceLast,
      @NonNull FontFitTextView tvTitleToTarget, @NonNull FontFitTextView tvTitleWeight,
      @NonNull FontFitTextView tvWeight, @NonNull FontFitTextView tvWeightSinceLast,
      @NonNull FontFitTextView tvWeightToTarget, @NonNull HeaderImageView vToolbarPetHeader,
      @NonNull ViewPager2 vpWeeks) {
    this.rootView = rootView;
    this.clBadge = clBadge;
    this.clRoot = clRoot;
    this.clWeight = clWeight;
    this.fevError = fevError;
    this.glActCenter = glActCenter;
    this.glWeightCenter = glWeightCenter;
    this.ivArrow = ivArrow;
    this.ivCalendar = ivCalendar;
    this.ivLatestBadge = ivLatestBadge;
    this.ivShare = ivShare;
    this.ivSinceLastStatus = ivSinceLastStatus;
    this.ivToBadge = ivToBadge;
    this.ivToWeight = ivToWeight;
    this.layoutDayActivities = layoutDayActivities;
    this.layoutLottieLoading = layoutLottieLoading;
    this.llCurrentPet = llCurrentPet;
    this.tbTitle = tbTitle;
    this.tvLatestBadgeName = tvLatestBadgeName;
    this.tvTitle = tvTitle;
    this.tvTitleBadge = tvTitleBadge;
    this.tvTitleSinceLast = tvTitleSinceLast;
    this.tvTitleToTarget = tvTitleToTarget;
    this.tvTitleWeight = tvTitleWeight;
    this.tvWeight = tvWeight;
    this.tvWeightSinceLast = tvWeightSinceLast;
    this.tvWeightToTarget = tvWeightToTarget;
    this.vToolbarPetHeader = vToolbarPetHeader;
    this.vpWeeks = vpWeeks;
  }

  /**
   * Returns the view bind was given, already typed as ConstraintLayout because bind cast it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout_* attributes get no layout
   * params from a container; use the three-argument form when a parent is at hand.
   */
  @NonNull
  public static FragmentPetActivitiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToRoot false so that parent only supplies layout params and
   * the result is the layout's own top view rather than the parent; attaching is then done by
   * addView. With attachToParent true, parent must not be null, since addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentPetActivitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pet_activities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a failed lookup throws with the view already added to
    // parent.
    return bind(root);
  }

  /**
   * Works on any tree whose top is a ConstraintLayout, whether it came from inflate or was
   * inflated elsewhere; a different root type throws ClassCastException at the cast below, and an
   * absent id throws NullPointerException naming it.
   */
  @NonNull
  public static FragmentPetActivitiesBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id still set.
    int id;
    // Each lookup records its id before breaking on null, and the lookups run in this fixed order,
    // so when several views are absent the error names the first one; with both tv_weight and
    // vp_weeks missing, it names tv_weight.
    missingId: {
      id = R.id.cl_badge;
      ConstraintLayout clBadge = ViewBindings.findChildViewById(rootView, id);
      if (clBadge == null) {
        break missingId;
      }

      // The root itself stands in for clRoot, so there is no lookup and no id update here; the
      // cast fails for a root that is not a ConstraintLayout, but only after cl_badge has been
      // found.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.cl_weight;
      ConstraintLayout clWeight = ViewBindings.findChildViewById(rootView, id);
      if (clWeight == null) {
        break missingId;
      }

      id = R.id.fev_error;
      FloatingErrorView fevError = ViewBindings.findChildViewById(rootView, id);
      if (fevError == null) {
        break missingId;
      }

      id = R.id.gl_act_center;
      Guideline glActCenter = ViewBindings.findChildViewById(rootView, id);
      if (glActCenter == null) {
        break missingId;
      }

      id = R.id.gl_weight_center;
      Guideline glWeightCenter = ViewBindings.findChildViewById(rootView, id);
      if (glWeightCenter == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_calendar;
      ImageView ivCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ivCalendar == null) {
        break missingId;
      }

      id = R.id.iv_latest_badge;
      ImageView ivLatestBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivLatestBadge == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_since_last_status;
      ImageView ivSinceLastStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivSinceLastStatus == null) {
        break missingId;
      }

      id = R.id.iv_to_badge;
      ImageView ivToBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivToBadge == null) {
        break missingId;
      }

      id = R.id.iv_to_weight;
      ImageView ivToWeight = ViewBindings.findChildViewById(rootView, id);
      if (ivToWeight == null) {
        break missingId;
      }

      id = R.id.layout_day_activities;
      DayActivitiesLayout layoutDayActivities = ViewBindings.findChildViewById(rootView, id);
      if (layoutDayActivities == null) {
        break missingId;
      }

      id = R.id.layout_lottie_loading;
      // Looked up as a plain View because only the top of the included layout is needed here, and
      // the next step turns it into a binding.
      View layoutLottieLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLottieLoading == null) {
        break missingId;
      }
      // Wrapping happens only after the null check, so LayoutLottieLoadingBinding.bind always
      // receives a non-null view.
      LayoutLottieLoadingBinding binding_layoutLottieLoading = LayoutLottieLoadingBinding.bind(layoutLottieLoading);

      id = R.id.ll_current_pet;
      ConstraintLayout llCurrentPet = ViewBindings.findChildViewById(rootView, id);
      if (llCurrentPet == null) {
        break missingId;
      }

      id = R.id.tb_title;
      ToolbarCompat tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tv_latest_badge_name;
      FontFitTextView tvLatestBadgeName = ViewBindings.findChildViewById(rootView, id);
      if (tvLatestBadgeName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_badge;
      FontFitTextView tvTitleBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBadge == null) {
        break missingId;
      }

      id = R.id.tv_title_since_last;
      FontFitTextView tvTitleSinceLast = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSinceLast == null) {
        break missingId;
      }

      id = R.id.tv_title_to_target;
      FontFitTextView tvTitleToTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleToTarget == null) {
        break missingId;
      }

      id = R.id.tv_title_weight;
      FontFitTextView tvTitleWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleWeight == null) {
        break missingId;
      }

      id = R.id.tv_weight;
      FontFitTextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      id = R.id.tv_weight_since_last;
      FontFitTextView tvWeightSinceLast = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightSinceLast == null) {
        break missingId;
      }

      id = R.id.tv_weight_to_target;
      FontFitTextView tvWeightToTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightToTarget == null) {
        break missingId;
      }

      id = R.id.v_toolbar_pet_header;
      HeaderImageView vToolbarPetHeader = ViewBindings.findChildViewById(rootView, id);
      if (vToolbarPetHeader == null) {
        break missingId;
      }

      id = R.id.vp_weeks;
      ViewPager2 vpWeeks = ViewBindings.findChildViewById(rootView, id);
      if (vpWeeks == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; the root is passed twice, once as
      // rootView and once as clRoot.
      return new FragmentPetActivitiesBinding((ConstraintLayout) rootView, clBadge, clRoot, clWeight,
          fevError, glActCenter, glWeightCenter, ivArrow, ivCalendar, ivLatestBadge, ivShare,
          ivSinceLastStatus, ivToBadge, ivToWeight, layoutDayActivities,
          binding_layoutLottieLoading, llCurrentPet, tbTitle, tvLatestBadgeName, tvTitle,
          tvTitleBadge, tvTitleSinceLast, tvTitleToTarget, tvTitleWeight, tvWeight,
          tvWeightSinceLast, tvWeightToTarget, vToolbarPetHeader, vpWeeks);
    }
    // Reached only through a break, when id still holds the absent view's id; getResourceName
    // turns that int into the full resource name, for example one ending in id/vp_weeks, so the
    // message tells which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of inflate or bind never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
