/*
 * Binds the fragment_main_activity layout to typed view references: inflate turns the layout
 * resource into a view tree and hands its root to bind, which looks up each required child by
 * resource id and passes them all to the private constructor. The result holds the root plus one
 * final field per looked-up view, and one of those fields holds a nested
 * LayoutLottieLoadingBinding rather than a raw view. Construction is all-or-nothing: the first id
 * with no matching view makes bind throw a NullPointerException naming that id, so a partly filled
 * binding is never returned. The root must be a FixConstraintLayout, because bind casts it and
 * getRoot returns it with that type.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FixConstraintLayout;
import com.rallavex.pawfit.mvp.ui.view.FloatingErrorView;
import com.rallavex.pawfit.mvp.ui.view.FontFitTextView;
import com.rallavex.pawfit.mvp.ui.view.HeaderImageView;
import com.rallavex.pawfit.mvp.ui.view.LoadingLayout;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

/**
 * Holds immutable references to the views of one inflated layout; callers reach views through
 * these fields instead of calling findViewById themselves, and each instance belongs to the one
 * view tree it was bound from.
 */
public final class FragmentMainActivityBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, so callers get the root with the
   * FixConstraintLayout type that bind enforces by casting.
   */
  @NonNull
  private final FixConstraintLayout rootView;

  @NonNull
  public final FontFitTextView caiTvContentCaloriBurn;

  @NonNull
  public final FontFitTextView caiTvContentRestHours;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView criIvCaloriBurn;

  @NonNull
  public final ImageView criIvQuestionActiveHours;

  @NonNull
  public final ImageView criIvQuestionCaloriBurn;

  @NonNull
  public final ImageView criIvQuestionPetDinstance;

  @NonNull
  public final ImageView criIvQuestionRestHours;

  @NonNull
  public final FontFitTextView criTvContentActiveHours;

  @NonNull
  public final FontFitTextView criTvContentPetDinstance;

  /**
   * Like the other public fields, this one is non-null whenever a binding exists, because bind
   * refuses to construct one if any lookup came back null.
   */
  @NonNull
  public final FloatingErrorView fevError;

  @NonNull
  public final FrameLayout flActiveHours;

  @NonNull
  public final FrameLayout flCaloriBurn;

  @NonNull
  public final FrameLayout flCount;

  @NonNull
  public final FrameLayout flPetDinstance;

  @NonNull
  public final FrameLayout flRestHours;

  /**
   * Guideline is a ConstraintLayout helper that positions other views; it is bound like any other
   * view, so its id must also exist or bind fails.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guidestart;

  @NonNull
  public final ImageView ivActiveHours;

  @NonNull
  public final ImageView ivActivityShare;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivCalendar;

  @NonNull
  public final ImageView ivPetDinstance;

  @NonNull
  public final ImageView ivRestHours;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LoadingLayout layoutLoading;

  /**
   * Unlike the sibling fields this holds a whole binding for the included layout, so its inner
   * views are reached through it, for example layoutLottieLoading.getRoot() for the included root
   * view.
   */
  @NonNull
  public final LayoutLottieLoadingBinding layoutLottieLoading;

  @NonNull
  public final ConstraintLayout llCurrentPet;

  @NonNull
  public final Space spTop;

  @NonNull
  public final Space spTop2;

  @NonNull
  public final Space spTop3;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final TabLayout tlDaySelect;

  @NonNull
  public final ConstraintLayout touchActiveHours;

  @NonNull
  public final ConstraintLayout touchCaloriBurn;

  @NonNull
  public final ConstraintLayout touchPetDinstance;

  @NonNull
  public final ConstraintLayout touchRestHours;

  @NonNull
  public final TextView tvCaloriBurn;

  @NonNull
  public final FontFitTextView tvFit;

  @NonNull
  public final TextView tvPetName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleActiveHours;

  @NonNull
  public final TextView tvTitlePetDinstance;

  @NonNull
  public final TextView tvTitleRestHours;

  @NonNull
  public final View vActivityTouch;

  @NonNull
  public final View vLoadingWhite;

  @NonNull
  public final View vSpace;

  @NonNull
  public final HeaderImageView vToolbarPetHeader;

  @NonNull
  public final View viewDec;

  private FragmentMainActivityBinding(@NonNull FixConstraintLayout rootView,
      @NonNull FontFitTextView caiTvContentCaloriBurn, @NonNull FontFitTextView caiTvContentRestHours,
      @NonNull ConstraintLayout clContainer, @NonNull ImageView criIvCaloriBurn,
      @NonNull ImageView criIvQuestionActiveHours, @NonNull ImageView criIvQuestionCaloriBurn,
      @NonNull ImageView criIvQuestionPetDinstance, @NonNull ImageView criIvQuestionRestHours,
      @NonNull FontFitTextView criTvContentActiveHours, @NonNull FontFitTextView criTvContentPetDinstance,
      @NonNull FloatingErrorView fevError, @NonNull FrameLayout flActiveHours,
      @NonNull FrameLayout flCaloriBurn, @NonNull FrameLayout flCount,
      @NonNull FrameLayout flPetDinstance, @NonNull FrameLayout flRestHours,
      @NonNull Guideline guideline, @NonNull Guideline guidestart, @NonNull ImageView ivActiveHours,
      @NonNull ImageView ivActivityShare, @NonNull ImageView ivArrow, @NonNull ImageView ivCalendar,
      @NonNull ImageView ivPetDinstance, @NonNull ImageView ivRestHours, @NonNull ImageView ivShare,
      @NonNull LoadingLayout layoutLoading, @NonNull LayoutLottieLoadingBinding layoutLottieLoading,
      @NonNull ConstraintLayout llCurrentPet, @NonNull Space spTop, @NonNull Space spTop2,
      @NonNull Space spTop3, @NonNull ToolbarCompat tbTitle, @NonNull TabLayout tlDaySelect,
      @NonNull ConstraintLayout touchActiveHours, @NonNull ConstraintLayout touchCaloriBurn,
      @NonNull ConstraintLayout touchPetDinstance, @NonNull ConstraintLayout touchRestHours,
      @NonNull TextView tvCaloriBurn, @NonNull FontFitTextView tvFit, @NonNull TextView tvPetName,
      @NonNull TextView tvTitle, @NonNull TextView tvTitleActiveHours,
      @NonNull TextView tvTitlePetDinstance, @NonNull TextView tvTitleRestHours,
      @NonNull View vActivityTouch, @NonNull View vLoadingWhite, @NonNull View vSpace,
      @NonNull HeaderImageView vToolbarPetHeader, @NonNull View viewDec) {
    // Plain field assignments with no checks; the non-null guarantee comes entirely from bind
    // having tested each argument first.
    this.rootView = rootView;
    this.caiTvContentCaloriBurn = caiTvContentCaloriBurn;
    this.caiTvContentRestHours = caiTvContentRestHours;
    this.clContainer = clContainer;
    this.criIvCaloriBurn = criIvCaloriBurn;
    this.criIvQuestionActiveHours = criIvQuestionActiveHours;
    this.criIvQuestionCaloriBurn = criIvQuestionCaloriBurn;
    this.criIvQuestionPetDinstance = criIvQuestionPetDinstance;
    this.criIvQuestionRestHours = criIvQuestionRestHours;
    this.criTvContentActiveHours = criTvContentActiveHours;
    this.criTvContentPetDinstance = criTvContentPetDinstance;
    this.fevError = fevError;
    this.flActiveHours = flActiveHours;
    this.flCaloriBurn = flCaloriBurn;
    this.flCount = flCount;
    this.flPetDinstance = flPetDinstance;
    this.flRestHours = flRestHours;
    this.guideline = guideline;
    this.guidestart = guidestart;
    this.ivActiveHours = ivActiveHours;
    this.ivActivityShare = ivActivityShare;
    this.ivArrow = ivArrow;
    this.ivCalendar = ivCalendar;
    this.ivPetDinstance = ivPetDinstance;
    this.ivRestHours = ivRestHours;
    this.ivShare = ivShare;
    this.layoutLoading = layoutLoading;
    this.layoutLottieLoading = layoutLottieLoading;
    this.llCurrentPet = llCurrentPet;
    this.spTop = spTop;
    this.spTop2 = spTop2;
    this.spTop3 = spTop3;
    this.tbTitle = tbTitle;
    this.tlDaySelect = tlDaySelect;
    this.touchActiveHours = touchActiveHours;
    this.touchCaloriBurn = touchCaloriBurn;
    this.touchPetDinstance = touchPetDinstance;
    this.touchRestHours = touchRestHours;
    this.tvCaloriBurn = tvCaloriBurn;
    this.tvFit = tvFit;
    this.tvPetName = tvPetName;
    this.tvTitle = tvTitle;
    this.tvTitleActiveHours = tvTitleActiveHours;
    this.tvTitlePetDinstance = tvTitlePetDinstance;
    this.tvTitleRestHours = tvTitleRestHours;
    this.vActivityTouch = vActivityTouch;
    this.vLoadingWhite = vLoadingWhite;
    this.vSpace = vSpace;
    this.vToolbarPetHeader = vToolbarPetHeader;
    this.viewDec = viewDec;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to FixConstraintLayout, which is valid
   * because bind cast the root to that type before construction.
   */
  @Override
  @NonNull
  public FixConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent: passing null and false means the returned tree is
   * detached and its root gets no layout params from a parent until it is added somewhere.
   */
  @NonNull
  public static FragmentMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Returns a binding over a freshly inflated tree; when attachToParent is true the root is also
   * added to parent, so parent must then be non-null or addView throws a NullPointerException.
   */
  @NonNull
  public static FragmentMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot hard-coded to false even when a parent is given: the parent still
    // supplies layout params for the root, but attaching is left to the explicit addView below so
    // the root view, not the parent, comes back from inflate.
    View root = inflater.inflate(R.layout.fragment_main_activity, parent, false);
    // With attachToParent false the parent is used only for layout params, so the caller stays
    // responsible for adding the root later, as a fragment's view usually is by its host.
    if (attachToParent) {
      parent.addView(root);
    }
    // Hands the inflated root to bind, so a layout missing any required id fails here, right after
    // inflation, instead of later at first use of a field.
    return bind(root);
  }

  /**
   * Accepts any already-inflated root, such as one inflated elsewhere, and fails fast with a
   * NullPointerException naming the first missing id, or with a ClassCastException if the root is
   * not a FixConstraintLayout.
   */
  @NonNull
  public static FragmentMainActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call straight to the
    // error path; since id is rewritten before each lookup, it holds the id that failed when the
    // break runs.
    missingId: {
      // Lookups run in a fixed order and stop at the first miss, so only one missing id is ever
      // reported; if both cl_container and fl_count were absent, the message would name
      // cl_container, the 3rd lookup, not fl_count, the 14th.
      id = R.id.cai_tv_content_calori_burn;
      // findChildViewById is generic, so the result is cast to the declared variable type at this
      // assignment; a view with this id but another class throws ClassCastException here rather
      // than reaching the null check.
      FontFitTextView caiTvContentCaloriBurn = ViewBindings.findChildViewById(rootView, id);
      if (caiTvContentCaloriBurn == null) {
        break missingId;
      }

      id = R.id.cai_tv_content_rest_hours;
      FontFitTextView caiTvContentRestHours = ViewBindings.findChildViewById(rootView, id);
      if (caiTvContentRestHours == null) {
        break missingId;
      }

      id = R.id.cl_container;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.cri_iv_calori_burn;
      ImageView criIvCaloriBurn = ViewBindings.findChildViewById(rootView, id);
      if (criIvCaloriBurn == null) {
        break missingId;
      }

      id = R.id.cri_iv_question_active_hours;
      ImageView criIvQuestionActiveHours = ViewBindings.findChildViewById(rootView, id);
      if (criIvQuestionActiveHours == null) {
        break missingId;
      }

      id = R.id.cri_iv_question_calori_burn;
      ImageView criIvQuestionCaloriBurn = ViewBindings.findChildViewById(rootView, id);
      if (criIvQuestionCaloriBurn == null) {
        break missingId;
      }

      id = R.id.cri_iv_question_pet_dinstance;
      ImageView criIvQuestionPetDinstance = ViewBindings.findChildViewById(rootView, id);
      if (criIvQuestionPetDinstance == null) {
        break missingId;
      }

      id = R.id.cri_iv_question_rest_hours;
      ImageView criIvQuestionRestHours = ViewBindings.findChildViewById(rootView, id);
      if (criIvQuestionRestHours == null) {
        break missingId;
      }

      id = R.id.cri_tv_content_active_hours;
      FontFitTextView criTvContentActiveHours = ViewBindings.findChildViewById(rootView, id);
      if (criTvContentActiveHours == null) {
        break missingId;
      }

      id = R.id.cri_tv_content_pet_dinstance;
      FontFitTextView criTvContentPetDinstance = ViewBindings.findChildViewById(rootView, id);
      if (criTvContentPetDinstance == null) {
        break missingId;
      }

      // Same pattern for a custom view class: the layout must declare this id with
      // FloatingErrorView or a subclass for the implicit cast to succeed.
      id = R.id.fev_error;
      FloatingErrorView fevError = ViewBindings.findChildViewById(rootView, id);
      if (fevError == null) {
        break missingId;
      }

      id = R.id.fl_active_hours;
      FrameLayout flActiveHours = ViewBindings.findChildViewById(rootView, id);
      if (flActiveHours == null) {
        break missingId;
      }

      id = R.id.fl_calori_burn;
      FrameLayout flCaloriBurn = ViewBindings.findChildViewById(rootView, id);
      if (flCaloriBurn == null) {
        break missingId;
      }

      id = R.id.fl_count;
      FrameLayout flCount = ViewBindings.findChildViewById(rootView, id);
      if (flCount == null) {
        break missingId;
      }

      id = R.id.fl_pet_dinstance;
      FrameLayout flPetDinstance = ViewBindings.findChildViewById(rootView, id);
      if (flPetDinstance == null) {
        break missingId;
      }

      id = R.id.fl_rest_hours;
      FrameLayout flRestHours = ViewBindings.findChildViewById(rootView, id);
      if (flRestHours == null) {
        break missingId;
      }

      id = R.id.guideline;
      // The two Guideline lookups are checked like visible views, so removing either guideline
      // from the layout breaks binding even though neither draws anything.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guidestart;
      Guideline guidestart = ViewBindings.findChildViewById(rootView, id);
      if (guidestart == null) {
        break missingId;
      }

      id = R.id.iv_active_hours;
      ImageView ivActiveHours = ViewBindings.findChildViewById(rootView, id);
      if (ivActiveHours == null) {
        break missingId;
      }

      id = R.id.iv_activity_share;
      ImageView ivActivityShare = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityShare == null) {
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

      id = R.id.iv_pet_dinstance;
      ImageView ivPetDinstance = ViewBindings.findChildViewById(rootView, id);
      if (ivPetDinstance == null) {
        break missingId;
      }

      id = R.id.iv_rest_hours;
      ImageView ivRestHours = ViewBindings.findChildViewById(rootView, id);
      if (ivRestHours == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      // LoadingLayout is looked up directly as a typed view, unlike the next entry, which goes
      // through a nested binding.
      id = R.id.layout_loading;
      LoadingLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.layout_lottie_loading;
      // The included layout's root is fetched as a plain View, since only its id is needed here;
      // its inner views are resolved by the nested binding on the next step.
      View layoutLottieLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLottieLoading == null) {
        break missingId;
      }
      // Delegates to the included layout's own bind, so that layout's required views are checked
      // there; this runs as soon as the include is found, before the remaining lookups below.
      LayoutLottieLoadingBinding binding_layoutLottieLoading = LayoutLottieLoadingBinding.bind(layoutLottieLoading);

      id = R.id.ll_current_pet;
      ConstraintLayout llCurrentPet = ViewBindings.findChildViewById(rootView, id);
      if (llCurrentPet == null) {
        break missingId;
      }

      id = R.id.sp_top;
      Space spTop = ViewBindings.findChildViewById(rootView, id);
      if (spTop == null) {
        break missingId;
      }

      id = R.id.sp_top2;
      Space spTop2 = ViewBindings.findChildViewById(rootView, id);
      if (spTop2 == null) {
        break missingId;
      }

      id = R.id.sp_top3;
      Space spTop3 = ViewBindings.findChildViewById(rootView, id);
      if (spTop3 == null) {
        break missingId;
      }

      // ToolbarCompat is a custom type, so this id must map to that class or a subclass in the
      // layout for the cast to hold.
      id = R.id.tb_title;
      ToolbarCompat tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tl_day_select;
      // TabLayout comes from the Material Components library, so the layout must use that class
      // under this id; a platform tab widget would fail the cast.
      TabLayout tlDaySelect = ViewBindings.findChildViewById(rootView, id);
      if (tlDaySelect == null) {
        break missingId;
      }

      id = R.id.touch_active_hours;
      ConstraintLayout touchActiveHours = ViewBindings.findChildViewById(rootView, id);
      if (touchActiveHours == null) {
        break missingId;
      }

      id = R.id.touch_calori_burn;
      ConstraintLayout touchCaloriBurn = ViewBindings.findChildViewById(rootView, id);
      if (touchCaloriBurn == null) {
        break missingId;
      }

      id = R.id.touch_pet_dinstance;
      ConstraintLayout touchPetDinstance = ViewBindings.findChildViewById(rootView, id);
      if (touchPetDinstance == null) {
        break missingId;
      }

      id = R.id.touch_rest_hours;
      ConstraintLayout touchRestHours = ViewBindings.findChildViewById(rootView, id);
      if (touchRestHours == null) {
        break missingId;
      }

      id = R.id.tv_calori_burn;
      TextView tvCaloriBurn = ViewBindings.findChildViewById(rootView, id);
      if (tvCaloriBurn == null) {
        break missingId;
      }

      id = R.id.tv_fit;
      // tvFit is declared as FontFitTextView while the neighbouring title views are plain
      // TextView, so this id needs the custom class specifically.
      FontFitTextView tvFit = ViewBindings.findChildViewById(rootView, id);
      if (tvFit == null) {
        break missingId;
      }

      id = R.id.tv_pet_name;
      TextView tvPetName = ViewBindings.findChildViewById(rootView, id);
      if (tvPetName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_active_hours;
      TextView tvTitleActiveHours = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleActiveHours == null) {
        break missingId;
      }

      id = R.id.tv_title_pet_dinstance;
      TextView tvTitlePetDinstance = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePetDinstance == null) {
        break missingId;
      }

      id = R.id.tv_title_rest_hours;
      TextView tvTitleRestHours = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleRestHours == null) {
        break missingId;
      }

      // Views typed as plain View accept any widget under the id, so for entries like this one
      // only a missing id can make bind fail.
      id = R.id.v_activity_touch;
      View vActivityTouch = ViewBindings.findChildViewById(rootView, id);
      if (vActivityTouch == null) {
        break missingId;
      }

      id = R.id.v_loading_white;
      View vLoadingWhite = ViewBindings.findChildViewById(rootView, id);
      if (vLoadingWhite == null) {
        break missingId;
      }

      id = R.id.v_space;
      View vSpace = ViewBindings.findChildViewById(rootView, id);
      if (vSpace == null) {
        break missingId;
      }

      id = R.id.v_toolbar_pet_header;
      HeaderImageView vToolbarPetHeader = ViewBindings.findChildViewById(rootView, id);
      if (vToolbarPetHeader == null) {
        break missingId;
      }

      // Last of the 49 lookups; reaching the null check below means all earlier views were found.
      id = R.id.view_dec;
      View viewDec = ViewBindings.findChildViewById(rootView, id);
      if (viewDec == null) {
        break missingId;
      }

      // The root cast happens only after every lookup passed, so a root of the wrong type surfaces
      // as ClassCastException here rather than as a missing-view error.
      return new FragmentMainActivityBinding((FixConstraintLayout) rootView,
          caiTvContentCaloriBurn, caiTvContentRestHours, clContainer, criIvCaloriBurn,
          criIvQuestionActiveHours, criIvQuestionCaloriBurn, criIvQuestionPetDinstance,
          criIvQuestionRestHours, criTvContentActiveHours, criTvContentPetDinstance, fevError,
          flActiveHours, flCaloriBurn, flCount, flPetDinstance, flRestHours, guideline, guidestart,
          ivActiveHours, ivActivityShare, ivArrow, ivCalendar, ivPetDinstance, ivRestHours,
          ivShare, layoutLoading, binding_layoutLottieLoading, llCurrentPet, spTop, spTop2, spTop3,
          tbTitle, tlDaySelect, touchActiveHours, touchCaloriBurn, touchPetDinstance, touchRestHours,
          tvCaloriBurn, tvFit, tvPetName, tvTitle, tvTitleActiveHours, tvTitlePetDinstance,
          tvTitleRestHours, vActivityTouch, vLoadingWhite, vSpace, vToolbarPetHeader, viewDec);
    }
    // Reached only through break missingId. getResourceName returns the qualified name, for
    // example "com.rallavex.pawfit:id/fl_count", so the message names the view instead of a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name is looked up only after a lookup has failed, so a successful bind never
    // pays for getResourceName, and the exception text ends with the name of the one missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
