/*
 * Binds the views of the fragment_main_colorful_trip layout to typed final fields, so callers can
 * reach each view without looking it up themselves. Either inflate overload builds the view tree
 * from that layout and hands its root to bind. bind looks up every required child by id in a fixed
 * order, wraps the nested loading layout in its own binding, and passes all of them to the private
 * constructor. The first lookup that returns null makes bind throw a NullPointerException naming
 * that id, so an instance only exists when every view was found. getRoot returns the view that
 * bind was given, as a ConstraintLayout.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.pengrad.mapscaleview.MapScaleView;
import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.mixmap.MixMapLogoView;
import com.rallavex.pawfit.mvp.ui.view.CircleFunctionView;
import com.rallavex.pawfit.mvp.ui.view.CompressView;
import com.rallavex.pawfit.mvp.ui.view.DayRangeLayout;
import com.rallavex.pawfit.mvp.ui.view.DaySelectedLayout;
import com.rallavex.pawfit.mvp.ui.view.FloatingErrorView;
import com.rallavex.pawfit.mvp.ui.view.FontFitTextView;
import com.rallavex.pawfit.mvp.ui.view.HeaderImageView;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;
import com.rallavex.pawfit.mvp.ui.view.ToucherFrameLayout;
import com.rallavex.pawfit.mvp.ui.view.TripGuideLayout;
import com.rallavex.pawfit.mvp.ui.view.TripRangeView;

/**
 * Each public field is final and set once by the private constructor, which only bind calls.
 * Outside code can read these views but cannot build a binding with some of them left unset.
 */
public final class FragmentMainColorfulTripBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CompressView compressview;

  @NonNull
  public final FloatingErrorView fevInfo;

  @NonNull
  public final ConstraintLayout flContainer;

  @NonNull
  public final ToucherFrameLayout fragmentGoogleMap;

  @NonNull
  public final TripGuideLayout guideTrip;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final CircleFunctionView ivIconMap;

  @NonNull
  public final ImageView ivMode;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final CircleFunctionView ivTripMode;

  /**
   * Unlike the other fields, this is a binding, not a view. bind finds the view with id
   * layout_lottie_loading and wraps it with LayoutLottieLoadingBinding.bind, so that layout's
   * views are reached through this object.
   */
  @NonNull
  public final LayoutLottieLoadingBinding layoutLottieLoading;

  @NonNull
  public final View llBg;

  @NonNull
  public final ConstraintLayout llCurrentPet;

  @NonNull
  public final DaySelectedLayout llDay;

  @NonNull
  public final LinearLayout llFunc;

  @NonNull
  public final DayRangeLayout llSelectedDay;

  @NonNull
  public final MixMapLogoView mapLogo;

  @NonNull
  public final MapScaleView scaleView;

  @NonNull
  public final Space spaceBottomBar;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final FontFitTextView tvCopyRight;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vEnableTouch;

  @NonNull
  public final HeaderImageView vToolbarPetHeader;

  @NonNull
  public final TripRangeView vTripRange;

  /**
   * Parameters must arrive in the same order as bind's call lists them. Several share a type:
   * three ImageView, two CircleFunctionView, two View, and three ConstraintLayout counting the
   * root. Swapping two of them still compiles but stores the wrong view in a field.
   */
  private FragmentMainColorfulTripBinding(@NonNull ConstraintLayout rootView,
      @NonNull CompressView compressview, @NonNull FloatingErrorView fevInfo,
      @NonNull ConstraintLayout flContainer, @NonNull ToucherFrameLayout fragmentGoogleMap,
      @NonNull TripGuideLayout guideTrip, @NonNull ImageView ivArrow,
      @NonNull CircleFunctionView ivIconMap, @NonNull ImageView ivMode, @NonNull ImageView ivShare,
      @NonNull CircleFunctionView ivTripMode, @NonNull LayoutLottieLoadingBinding layoutLottieLoading,
      @NonNull View llBg, @NonNull ConstraintLayout llCurrentPet, @NonNull DaySelectedLayout llDay,
      @NonNull LinearLayout llFunc, @NonNull DayRangeLayout llSelectedDay,
      @NonNull MixMapLogoView mapLogo, @NonNull MapScaleView scaleView,
      @NonNull Space spaceBottomBar, @NonNull ToolbarCompat tbTitle, @NonNull FontFitTextView tvCopyRight,
      @NonNull TextView tvTitle, @NonNull View vEnableTouch,
      @NonNull HeaderImageView vToolbarPetHeader, @NonNull TripRangeView vTripRange) {
    this.rootView = rootView;
    this.compressview = compressview;
    this.fevInfo = fevInfo;
    this.flContainer = flContainer;
    this.fragmentGoogleMap = fragmentGoogleMap;
    this.guideTrip = guideTrip;
    this.ivArrow = ivArrow;
    this.ivIconMap = ivIconMap;
    this.ivMode = ivMode;
    this.ivShare = ivShare;
    this.ivTripMode = ivTripMode;
    this.layoutLottieLoading = layoutLottieLoading;
    this.llBg = llBg;
    this.llCurrentPet = llCurrentPet;
    this.llDay = llDay;
    this.llFunc = llFunc;
    this.llSelectedDay = llSelectedDay;
    this.mapLogo = mapLogo;
    this.scaleView = scaleView;
    this.spaceBottomBar = spaceBottomBar;
    this.tbTitle = tbTitle;
    this.tvCopyRight = tvCopyRight;
    this.tvTitle = tvTitle;
    this.vEnableTouch = vEnableTouch;
    this.vToolbarPetHeader = vToolbarPetHeader;
    this.vTripRange = vTripRange;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainColorfulTripBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater has no container to generate layout params from. The
    // root's layout_ attributes take no effect until the caller adds it somewhere with params of
    // its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainColorfulTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given with attach set to false, so the inflater can build layout params from
    // it while still returning the inflated root itself. With attach true it would return the
    // parent, which is not the view bind must search as this layout's root.
    View root = inflater.inflate(R.layout.fragment_main_colorful_trip, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent here fails with
      // a NullPointerException before any binding is made.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainColorfulTripBinding bind(@NonNull View rootView) {
    // Any view that cannot be found breaks out with its id, which is reported below.
    int id;
    // Labeled block: every failed lookup breaks out of it with id still holding the id just tried,
    // and only the return at its end leaves the method when all lookups succeed. Views are checked
    // in the order written, so only the first missing one is reported and later ones are never
    // looked up.
    missingId: {
      // Assigning id before each lookup is what makes the error name the right view; moving it
      // after the find would report the previous view's id on a miss.
      id = R.id.compressview;
      // findChildViewById searches the descendants of rootView and gives null when none has this
      // id. The result is cast to the declared type, so a view with this id but another class
      // fails with ClassCastException instead of the missing-id message.
      CompressView compressview = ViewBindings.findChildViewById(rootView, id);
      if (compressview == null) {
        break missingId;
      }

      id = R.id.fev_info;
      FloatingErrorView fevInfo = ViewBindings.findChildViewById(rootView, id);
      if (fevInfo == null) {
        break missingId;
      }

      id = R.id.fl_container;
      ConstraintLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.fragment_google_map;
      ToucherFrameLayout fragmentGoogleMap = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGoogleMap == null) {
        break missingId;
      }

      id = R.id.guide_trip;
      TripGuideLayout guideTrip = ViewBindings.findChildViewById(rootView, id);
      if (guideTrip == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_icon_map;
      CircleFunctionView ivIconMap = ViewBindings.findChildViewById(rootView, id);
      if (ivIconMap == null) {
        break missingId;
      }

      id = R.id.iv_mode;
      ImageView ivMode = ViewBindings.findChildViewById(rootView, id);
      if (ivMode == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_trip_mode;
      CircleFunctionView ivTripMode = ViewBindings.findChildViewById(rootView, id);
      if (ivTripMode == null) {
        break missingId;
      }

      id = R.id.layout_lottie_loading;
      // Found as a plain View first, so the null check can report this id before the nested
      // binding is built.
      View layoutLottieLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLottieLoading == null) {
        break missingId;
      }
      // Runs the included layout's own bind before the remaining lookups, so any exception it
      // throws ends this method before ll_bg and the ids after it are checked.
      LayoutLottieLoadingBinding binding_layoutLottieLoading = LayoutLottieLoadingBinding.bind(layoutLottieLoading);

      id = R.id.ll_bg;
      View llBg = ViewBindings.findChildViewById(rootView, id);
      if (llBg == null) {
        break missingId;
      }

      id = R.id.ll_current_pet;
      ConstraintLayout llCurrentPet = ViewBindings.findChildViewById(rootView, id);
      if (llCurrentPet == null) {
        break missingId;
      }

      id = R.id.ll_day;
      DaySelectedLayout llDay = ViewBindings.findChildViewById(rootView, id);
      if (llDay == null) {
        break missingId;
      }

      id = R.id.ll_func;
      LinearLayout llFunc = ViewBindings.findChildViewById(rootView, id);
      if (llFunc == null) {
        break missingId;
      }

      id = R.id.ll_selected_day;
      DayRangeLayout llSelectedDay = ViewBindings.findChildViewById(rootView, id);
      if (llSelectedDay == null) {
        break missingId;
      }

      id = R.id.map_logo;
      MixMapLogoView mapLogo = ViewBindings.findChildViewById(rootView, id);
      if (mapLogo == null) {
        break missingId;
      }

      id = R.id.scaleView;
      MapScaleView scaleView = ViewBindings.findChildViewById(rootView, id);
      if (scaleView == null) {
        break missingId;
      }

      id = R.id.space_bottom_bar;
      Space spaceBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottomBar == null) {
        break missingId;
      }

      id = R.id.tb_title;
      ToolbarCompat tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tv_copy_right;
      FontFitTextView tvCopyRight = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_enable_touch;
      View vEnableTouch = ViewBindings.findChildViewById(rootView, id);
      if (vEnableTouch == null) {
        break missingId;
      }

      id = R.id.v_toolbar_pet_header;
      HeaderImageView vToolbarPetHeader = ViewBindings.findChildViewById(rootView, id);
      if (vToolbarPetHeader == null) {
        break missingId;
      }

      id = R.id.v_trip_range;
      TripRangeView vTripRange = ViewBindings.findChildViewById(rootView, id);
      if (vTripRange == null) {
        break missingId;
      }

      // rootView is cast only here, after every lookup, so a root that is not a ConstraintLayout
      // fails with ClassCastException even though all children were found.
      return new FragmentMainColorfulTripBinding((ConstraintLayout) rootView, compressview,
          fevInfo, flContainer, fragmentGoogleMap, guideTrip, ivArrow, ivIconMap, ivMode, ivShare,
          ivTripMode, binding_layoutLottieLoading, llBg, llCurrentPet, llDay, llFunc,
          llSelectedDay, mapLogo, scaleView, spaceBottomBar, tbTitle, tvCopyRight, tvTitle,
          vEnableTouch, vToolbarPetHeader, vTripRange);
    }
    // Turns the numeric id into its resource name, of the form package:id/entry; for example, if
    // iv_share were absent the message would end in id/iv_share.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
