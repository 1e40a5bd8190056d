/*
 * Turns the inflated activities-details screen into one object holding a typed reference to each
 * view it needs. The inflate methods build the tree from R.layout.activity_activities_details and
 * pass its root to bind. bind finds each required view by ID and, only when all of them are
 * present, hands them to the private constructor. All fields are final and set once, so an
 * instance reflects exactly one inflated tree. The root must be a FixConstraintLayout, and the
 * loading area is wrapped in its own LayoutLottieLoadingBinding rather than kept as a plain view.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FixConstraintLayout;
import com.rallavex.pawfit.mvp.ui.view.FloatingErrorView;
import com.rallavex.pawfit.mvp.ui.view.FontFitTextView;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

public final class ActivityActivitiesDetailsBinding implements ViewBinding {
  /**
   * This is the same object as clRoot; it is kept private so callers reach the root through
   * getRoot and the ViewBinding contract.
   */
  @NonNull
  private final FixConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clGuide;

  /**
   * This is the layout root itself, not a child: bind casts rootView instead of searching for it.
   */
  @NonNull
  public final FixConstraintLayout clRoot;

  @NonNull
  public final FloatingErrorView fevError;

  @NonNull
  public final ImageView ivCalendar;

  @NonNull
  public final ImageView ivGuideArrow;

  @NonNull
  public final ImageView ivShare;

  /**
   * The binding for an included layout, so its inner views are reached through that object's own
   * fields rather than through this class.
   */
  @NonNull
  public final LayoutLottieLoadingBinding layoutLottieLoading;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final FontFitTextView tvTitle;

  @NonNull
  public final View vBgGuide;

  @NonNull
  public final ViewPager2 vpActivities;

  @NonNull
  public final ViewPager2 vpWeeks;

  private ActivityActivitiesDetailsBinding(@NonNull FixConstraintLayout rootView,
      @NonNull ConstraintLayout clGuide, @NonNull FixConstraintLayout clRoot,
      @NonNull FloatingErrorView fevError, @NonNull ImageView ivCalendar,
      @NonNull ImageView ivGuideArrow, @NonNull ImageView ivShare,
      @NonNull LayoutLottieLoadingBinding layoutLottieLoading, @NonNull ToolbarCompat tbTitle,
      @NonNull FontFitTextView tvTitle, @NonNull View vBgGuide, @NonNull ViewPager2 vpActivities,
      @NonNull ViewPager2 vpWeeks) {
    this.rootView = rootView;
    this.clGuide = clGuide;
    this.clRoot = clRoot;
    this.fevError = fevError;
    this.ivCalendar = ivCalendar;
    this.ivGuideArrow = ivGuideArrow;
    this.ivShare = ivShare;
    this.layoutLottieLoading = layoutLottieLoading;
    this.tbTitle = tbTitle;
    this.tvTitle = tvTitle;
    this.vBgGuide = vBgGuide;
    this.vpActivities = vpActivities;
    this.vpWeeks = vpWeeks;
  }

  @Override
  @NonNull
  public FixConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityActivitiesDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActivitiesDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout root and not the
    // parent; the parent, if any, still supplies the root's layout params. Passing attachToParent
    // as true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_activities_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActivitiesDetailsBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Any failed lookup breaks out of this labeled block to the exception below; only reaching the
    // return means every view was found.
    missingId: {
      id = R.id.cl_guide;
      ConstraintLayout clGuide = ViewBindings.findChildViewById(rootView, id);
      if (clGuide == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FixConstraintLayout; this check runs only
      // after cl_guide has been found.
      FixConstraintLayout clRoot = (FixConstraintLayout) rootView;
      id = R.id.fev_error;
      FloatingErrorView fevError = ViewBindings.findChildViewById(rootView, id);
      if (fevError == null) {
        break missingId;
      }

      id = R.id.iv_calendar;
      ImageView ivCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ivCalendar == null) {
        break missingId;
      }

      id = R.id.iv_guide_arrow;
      ImageView ivGuideArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideArrow == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.layout_lottie_loading;
      View layoutLottieLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLottieLoading == null) {
        break missingId;
      }
      // Delegates to the included layout's own bind, which can throw its own missing-view error
      // for views inside that include.
      LayoutLottieLoadingBinding binding_layoutLottieLoading = LayoutLottieLoadingBinding.bind(layoutLottieLoading);

      id = R.id.tb_title;
      ToolbarCompat tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontFitTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_bg_guide;
      View vBgGuide = ViewBindings.findChildViewById(rootView, id);
      if (vBgGuide == null) {
        break missingId;
      }

      id = R.id.vp_activities;
      ViewPager2 vpActivities = ViewBindings.findChildViewById(rootView, id);
      if (vpActivities == null) {
        break missingId;
      }

      id = R.id.vp_weeks;
      ViewPager2 vpWeeks = ViewBindings.findChildViewById(rootView, id);
      if (vpWeeks == null) {
        break missingId;
      }

      return new ActivityActivitiesDetailsBinding((FixConstraintLayout) rootView, clGuide, clRoot,
          fevError, ivCalendar, ivGuideArrow, ivShare, binding_layoutLottieLoading, tbTitle,
          tvTitle, vBgGuide, vpActivities, vpWeeks);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message; for
    // example, a missing vp_weeks is reported by that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
