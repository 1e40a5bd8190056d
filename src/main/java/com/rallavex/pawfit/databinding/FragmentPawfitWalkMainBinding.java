/*
 * Inflates the walk screen layout and keeps a typed reference to each of its required views, so
 * callers reach views through fields instead of repeated lookups. Either inflate overload inflates
 * R.layout.fragment_pawfit_walk_main and passes the new root to bind. bind finds every view by id
 * in a fixed order and then calls the private constructor with all of them. It returns a fully
 * populated binding or throws, so no field is ever null afterwards. Two included layouts are
 * wrapped in their own binding objects, and the root must be a FixConstraintLayout because bind
 * casts it.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.pengrad.mapscaleview.MapScaleView;
import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.mixmap.MixMapLogoView;
import com.rallavex.pawfit.mvp.ui.view.CircleFunctionView;
import com.rallavex.pawfit.mvp.ui.view.CompressView;
import com.rallavex.pawfit.mvp.ui.view.FixConstraintLayout;
import com.rallavex.pawfit.mvp.ui.view.FloatingErrorView;
import com.rallavex.pawfit.mvp.ui.view.FontFitTextView;
import com.rallavex.pawfit.mvp.ui.view.PawfitWalkGuideLayout;
import com.rallavex.pawfit.mvp.ui.view.PawfitWalkSelectedPetLayout;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;
import com.rallavex.pawfit.mvp.ui.view.ToucherFrameLayout;

/**
 * Every field is final and set once by the constructor, and instances are obtained only through
 * bind or the inflate overloads that call it.
 */
public final class FragmentPawfitWalkMainBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy; kept private and handed out through getRoot.
   */
  @NonNull
  private final FixConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clButtons;

  /**
   * Same object as rootView: bind takes it from the cast root instead of looking it up by id.
   */
  @NonNull
  public final FixConstraintLayout clRoot;

  @NonNull
  public final CompressView compressview;

  @NonNull
  public final CircleFunctionView cvButtonEnd;

  @NonNull
  public final CircleFunctionView cvButtonStart;

  @NonNull
  public final CardView cvMarker;

  @NonNull
  public final CardView cvPhoto;

  @NonNull
  public final FloatingErrorView fevError;

  @NonNull
  public final FrameLayout flButtonEnd;

  @NonNull
  public final FrameLayout flButtonStart;

  @NonNull
  public final FrameLayout flTouch;

  /**
   * Typed as RecyclerView, matching the view bind finds under R.id.fl_walk_status.
   */
  @NonNull
  public final RecyclerView flWalkStatus;

  @NonNull
  public final ToucherFrameLayout fragmentGoogleMap;

  /**
   * Typed as plain View, so callers that need a subclass must cast it themselves.
   */
  @NonNull
  public final View guideBottom;

  @NonNull
  public final PawfitWalkGuideLayout guideLayout;

  @NonNull
  public final Guideline guideLeft;

  @NonNull
  public final Guideline guideRight;

  @NonNull
  public final ImageView ivMarker;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivStartWalk;

  @NonNull
  public final CircleFunctionView ivSwitchMap;

  @NonNull
  public final ImageView ivWalkFriends;

  @NonNull
  public final ImageView ivWalkHistory;

  /**
   * Holds the binding of an included layout rather than a view. bind builds it by passing the view
   * found under R.id.layout_lock_guide to ViewLockScrrenGuideBinding.bind; that binding's own
   * getRoot leads back to the view.
   */
  @NonNull
  public final ViewLockScrrenGuideBinding layoutLockGuide;

  /**
   * Same arrangement as layoutLockGuide, built from the view found under
   * R.id.layout_lottie_loading.
   */
  @NonNull
  public final LayoutLottieLoadingBinding layoutLottieLoading;

  @NonNull
  public final PawfitWalkSelectedPetLayout layoutSelectedPets;

  @NonNull
  public final ConstraintLayout llFunctionStatus;

  @NonNull
  public final LinearLayout llMarkerButton;

  @NonNull
  public final LinearLayout llWalkMenu;

  @NonNull
  public final MixMapLogoView mapLogo;

  @NonNull
  public final RecyclerView rvReuploadFile;

  /**
   * Scale bar view from the mapscaleview library, found by bind under R.id.scaleView.
   */
  @NonNull
  public final MapScaleView scaleView;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final FontFitTextView tvCopyRight;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final FontFitTextView tvMark;

  @NonNull
  public final FontFitTextView tvPhoto;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FontFitTextView tvTitleDistance;

  @NonNull
  public final FontFitTextView tvTitleSpeed;

  @NonNull
  public final FontFitTextView tvTitleTime;

  @NonNull
  public final FrameLayout vTouchStopWalk;

  /**
   * Private so that only bind can create instances, and only after every lookup has succeeded. The
   * parameter order must match the argument list in bind. Several parameters share a type, for
   * example six FontFitTextView and five ImageView parameters, so a swapped pair would still
   * compile but wire the wrong views to fields.
   */
  private FragmentPawfitWalkMainBinding(@NonNull FixConstraintLayout rootView,
      @NonNull ConstraintLayout clButtons, @NonNull FixConstraintLayout clRoot,
      @NonNull CompressView compressview, @NonNull CircleFunctionView cvButtonEnd,
      @NonNull CircleFunctionView cvButtonStart, @NonNull CardView cvMarker,
      @NonNull CardView cvPhoto, @NonNull FloatingErrorView fevError,
      @NonNull FrameLayout flButtonEnd, @NonNull FrameLayout flButtonStart,
      @NonNull FrameLayout flTouch, @NonNull RecyclerView flWalkStatus,
      @NonNull ToucherFrameLayout fragmentGoogleMap, @NonNull View guideBottom,
      @NonNull PawfitWalkGuideLayout guideLayout, @NonNull Guideline guideLeft,
      @NonNull Guideline guideRight, @NonNull ImageView ivMarker, @NonNull ImageView ivPhoto,
      @NonNull ImageView ivStartWalk, @NonNull CircleFunctionView ivSwitchMap,
      @NonNull ImageView ivWalkFriends, @NonNull ImageView ivWalkHistory,
      @NonNull ViewLockScrrenGuideBinding layoutLockGuide,
      @NonNull LayoutLottieLoadingBinding layoutLottieLoading,
      @NonNull PawfitWalkSelectedPetLayout layoutSelectedPets,
      @NonNull ConstraintLayout llFunctionStatus, @NonNull LinearLayout llMarkerButton,
      @NonNull LinearLayout llWalkMenu, @NonNull MixMapLogoView mapLogo,
      @NonNull RecyclerView rvReuploadFile, @NonNull MapScaleView scaleView,
      @NonNull ToolbarCompat tbTitle, @NonNull FontFitTextView tvCopyRight,
      @NonNull TextView tvDistance, @NonNull FontFitTextView tvMark,
      @NonNull FontFitTextView tvPhoto, @NonNull TextView tvSpeed, @NonNull TextView tvTime,
      @NonNull TextView tvTitle, @NonNull FontFitTextView tvTitleDistance,
      @NonNull FontFitTextView tvTitleSpeed, @NonNull FontFitTextView tvTitleTime,
      @NonNull FrameLayout vTouchStopWalk) {
    this.rootView = rootView;
    this.clButtons = clButtons;
    this.clRoot = clRoot;
    this.compressview = compressview;
    this.cvButtonEnd = cvButtonEnd;
    this.cvButtonStart = cvButtonStart;
    this.cvMarker = cvMarker;
    this.cvPhoto = cvPhoto;
    this.fevError = fevError;
    this.flButtonEnd = flButtonEnd;
    this.flButtonStart = flButtonStart;
    this.flTouch = flTouch;
    this.flWalkStatus = flWalkStatus;
    this.fragmentGoogleMap = fragmentGoogleMap;
    this.guideBottom = guideBottom;
    this.guideLayout = guideLayout;
    this.guideLeft = guideLeft;
    this.guideRight = guideRight;
    this.ivMarker = ivMarker;
    this.ivPhoto = ivPhoto;
    this.ivStartWalk = ivStartWalk;
    this.ivSwitchMap = ivSwitchMap;
    this.ivWalkFriends = ivWalkFriends;
    this.ivWalkHistory = ivWalkHistory;
    this.layoutLockGuide = layoutLockGuide;
    this.layoutLottieLoading = layoutLottieLoading;
    this.layoutSelectedPets = layoutSelectedPets;
    this.llFunctionStatus = llFunctionStatus;
    this.llMarkerButton = llMarkerButton;
    this.llWalkMenu = llWalkMenu;
    this.mapLogo = mapLogo;
    this.rvReuploadFile = rvReuploadFile;
    this.scaleView = scaleView;
    this.tbTitle = tbTitle;
    this.tvCopyRight = tvCopyRight;
    this.tvDistance = tvDistance;
    this.tvMark = tvMark;
    this.tvPhoto = tvPhoto;
    this.tvSpeed = tvSpeed;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvTitleDistance = tvTitleDistance;
    this.tvTitleSpeed = tvTitleSpeed;
    this.tvTitleTime = tvTitleTime;
    this.vTouchStopWalk = vTouchStopWalk;
  }

  /**
   * Narrows the View return type of ViewBinding to FixConstraintLayout, so callers can use the
   * root's own API without a cast.
   */
  @Override
  @NonNull
  public FixConstraintLayout getRoot() {
    // Same object passed to the constructor, which is also reachable as clRoot.
    return rootView;
  }

  @NonNull
  public static FragmentPawfitWalkMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root is created standalone, and the caller must
    // add it to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPawfitWalkMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true. When attaching,
    // LayoutInflater.inflate returns the parent rather than the new view, and bind needs the
    // layout's own root. The parent, when present, still supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.fragment_pawfit_walk_main, parent, false);
    // When attachToParent is true, parent must be non-null, or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so the returned object refers to the views already placed
    // in parent.
    return bind(root);
  }

  /**
   * Accepts a root that was already inflated elsewhere and wires the binding to it without
   * inflating again.
   */
  @NonNull
  public static FragmentPawfitWalkMainBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // just failed.
    int id;
    // Each lookup assigns id first and breaks out of this block on a null result; only reaching
    // the end of the block returns a binding. Lookups run in the order written, so when several
    // views are missing, the error names the first one in that order.
    missingId: {
      id = R.id.cl_buttons;
      // ViewBindings.findChildViewById searches the views below rootView for the id and returns
      // null when none matches, which is what triggers the break.
      ConstraintLayout clButtons = ViewBindings.findChildViewById(rootView, id);
      if (clButtons == null) {
        break missingId;
      }

      // The cast makes a root of any other type fail with ClassCastException rather than the
      // missing-id exception. It runs after the cl_buttons check, so a root lacking that child
      // reports the missing id first.
      final FixConstraintLayout clRoot = (FixConstraintLayout) rootView;

      id = R.id.compressview;
      CompressView compressview = ViewBindings.findChildViewById(rootView, id);
      if (compressview == null) {
        break missingId;
      }

      id = R.id.cv_button_end;
      CircleFunctionView cvButtonEnd = ViewBindings.findChildViewById(rootView, id);
      if (cvButtonEnd == null) {
        break missingId;
      }

      id = R.id.cv_button_start;
      CircleFunctionView cvButtonStart = ViewBindings.findChildViewById(rootView, id);
      if (cvButtonStart == null) {
        break missingId;
      }

      id = R.id.cv_marker;
      CardView cvMarker = ViewBindings.findChildViewById(rootView, id);
      if (cvMarker == null) {
        break missingId;
      }

      id = R.id.cv_photo;
      CardView cvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (cvPhoto == null) {
        break missingId;
      }

      id = R.id.fev_error;
      FloatingErrorView fevError = ViewBindings.findChildViewById(rootView, id);
      if (fevError == null) {
        break missingId;
      }

      id = R.id.fl_button_end;
      FrameLayout flButtonEnd = ViewBindings.findChildViewById(rootView, id);
      if (flButtonEnd == null) {
        break missingId;
      }

      id = R.id.fl_button_start;
      FrameLayout flButtonStart = ViewBindings.findChildViewById(rootView, id);
      if (flButtonStart == null) {
        break missingId;
      }

      id = R.id.fl_touch;
      FrameLayout flTouch = ViewBindings.findChildViewById(rootView, id);
      if (flTouch == null) {
        break missingId;
      }

      id = R.id.fl_walk_status;
      RecyclerView flWalkStatus = ViewBindings.findChildViewById(rootView, id);
      if (flWalkStatus == null) {
        break missingId;
      }

      id = R.id.fragment_google_map;
      ToucherFrameLayout fragmentGoogleMap = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGoogleMap == null) {
        break missingId;
      }

      id = R.id.guide_bottom;
      View guideBottom = ViewBindings.findChildViewById(rootView, id);
      if (guideBottom == null) {
        break missingId;
      }

      id = R.id.guide_layout;
      PawfitWalkGuideLayout guideLayout = ViewBindings.findChildViewById(rootView, id);
      if (guideLayout == null) {
        break missingId;
      }

      id = R.id.guide_left;
      // Guidelines are views in the hierarchy, so they are found by id and checked like any other
      // child.
      Guideline guideLeft = ViewBindings.findChildViewById(rootView, id);
      if (guideLeft == null) {
        break missingId;
      }

      id = R.id.guide_right;
      Guideline guideRight = ViewBindings.findChildViewById(rootView, id);
      if (guideRight == null) {
        break missingId;
      }

      id = R.id.iv_marker;
      ImageView ivMarker = ViewBindings.findChildViewById(rootView, id);
      if (ivMarker == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.iv_start_walk;
      ImageView ivStartWalk = ViewBindings.findChildViewById(rootView, id);
      if (ivStartWalk == null) {
        break missingId;
      }

      id = R.id.iv_switch_map;
      CircleFunctionView ivSwitchMap = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchMap == null) {
        break missingId;
      }

      id = R.id.iv_walk_friends;
      ImageView ivWalkFriends = ViewBindings.findChildViewById(rootView, id);
      if (ivWalkFriends == null) {
        break missingId;
      }

      id = R.id.iv_walk_history;
      ImageView ivWalkHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivWalkHistory == null) {
        break missingId;
      }

      id = R.id.layout_lock_guide;
      View layoutLockGuide = ViewBindings.findChildViewById(rootView, id);
      if (layoutLockGuide == null) {
        break missingId;
      }
      // The included layout's views are bound here, and this binding, not the raw view, ends up in
      // the layoutLockGuide field.
      ViewLockScrrenGuideBinding binding_layoutLockGuide = ViewLockScrrenGuideBinding.bind(layoutLockGuide);

      id = R.id.layout_lottie_loading;
      View layoutLottieLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLottieLoading == null) {
        break missingId;
      }
      // Built the same way as the lock guide binding, and reached only after every earlier lookup,
      // including that binding, has succeeded.
      LayoutLottieLoadingBinding binding_layoutLottieLoading = LayoutLottieLoadingBinding.bind(layoutLottieLoading);

      id = R.id.layout_selected_pets;
      PawfitWalkSelectedPetLayout layoutSelectedPets = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectedPets == null) {
        break missingId;
      }

      id = R.id.ll_function_status;
      ConstraintLayout llFunctionStatus = ViewBindings.findChildViewById(rootView, id);
      if (llFunctionStatus == null) {
        break missingId;
      }

      id = R.id.ll_marker_button;
      LinearLayout llMarkerButton = ViewBindings.findChildViewById(rootView, id);
      if (llMarkerButton == null) {
        break missingId;
      }

      id = R.id.ll_walk_menu;
      LinearLayout llWalkMenu = ViewBindings.findChildViewById(rootView, id);
      if (llWalkMenu == null) {
        break missingId;
      }

      id = R.id.map_logo;
      MixMapLogoView mapLogo = ViewBindings.findChildViewById(rootView, id);
      if (mapLogo == null) {
        break missingId;
      }

      id = R.id.rv_reupload_file;
      RecyclerView rvReuploadFile = ViewBindings.findChildViewById(rootView, id);
      if (rvReuploadFile == null) {
        break missingId;
      }

      id = R.id.scaleView;
      MapScaleView scaleView = ViewBindings.findChildViewById(rootView, id);
      if (scaleView == null) {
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

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_mark;
      FontFitTextView tvMark = ViewBindings.findChildViewById(rootView, id);
      if (tvMark == null) {
        break missingId;
      }

      id = R.id.tv_photo;
      FontFitTextView tvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoto == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_distance;
      FontFitTextView tvTitleDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDistance == null) {
        break missingId;
      }

      id = R.id.tv_title_speed;
      FontFitTextView tvTitleSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSpeed == null) {
        break missingId;
      }

      id = R.id.tv_title_time;
      FontFitTextView tvTitleTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTime == null) {
        break missingId;
      }

      // Last required lookup; once it succeeds, every constructor argument is available.
      id = R.id.v_touch_stop_walk;
      FrameLayout vTouchStopWalk = ViewBindings.findChildViewById(rootView, id);
      if (vTouchStopWalk == null) {
        break missingId;
      }

      // rootView is cast again for the root field, and clRoot was taken from the same cast object,
      // so getRoot() and clRoot return the identical view.
      return new FragmentPawfitWalkMainBinding((FixConstraintLayout) rootView, clButtons, clRoot,
          compressview, cvButtonEnd, cvButtonStart, cvMarker, cvPhoto, fevError, flButtonEnd,
          flButtonStart, flTouch, flWalkStatus, fragmentGoogleMap, guideBottom, guideLayout,
          guideLeft, guideRight, ivMarker, ivPhoto, ivStartWalk, ivSwitchMap, ivWalkFriends,
          ivWalkHistory, binding_layoutLockGuide, binding_layoutLottieLoading, layoutSelectedPets,
          llFunctionStatus, llMarkerButton, llWalkMenu, mapLogo, rvReuploadFile, scaleView, tbTitle,
          tvCopyRight, tvDistance, tvMark, tvPhoto, tvSpeed, tvTime, tvTitle, tvTitleDistance,
          tvTitleSpeed, tvTitleTime, vTouchStopWalk);
    }
    // Reached only through a break, so id is the id of the failing lookup. getResourceName turns
    // it into a name of the form package:id/entry. For example, if cl_buttons is present but
    // compressview is not, id is R.id.compressview and the name ends in id/compressview.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind and both inflate
    // overloads. concat appends the resource name to the fixed message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
