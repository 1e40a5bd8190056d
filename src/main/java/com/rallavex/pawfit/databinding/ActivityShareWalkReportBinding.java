/*
 * Holds typed references to the named views of the activity_share_walk_report layout, so callers
 * can reach the map area, report pager, toolbar, logos, scale and guide overlay without repeated
 * lookups. An inflate overload builds the view tree and hands it to bind. bind finds each required
 * child by id, wraps the included save toolbar in its own binding and passes everything to the
 * private constructor. After that the instance only keeps the references and does no view work
 * itself.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.github.pengrad.mapscaleview.MapScaleView;
import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.mixmap.MixMapLogoView;
import com.rallavex.pawfit.mvp.ui.view.CircleFunctionView;
import com.rallavex.pawfit.mvp.ui.view.CompressView;
import com.rallavex.pawfit.mvp.ui.view.FixConstraintLayout;
import com.rallavex.pawfit.mvp.ui.view.FloatingErrorView;
import com.rallavex.pawfit.mvp.ui.view.FontFitTextView;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;
import com.rallavex.pawfit.mvp.ui.view.ToucherFrameLayout;
import com.rallavex.pawfit.mvp.ui.view.WalkReportGuideLayout;

/**
 * All fields are final and set only by the private constructor, so any instance that bind returns
 * has every reference non-null.
 */
public final class ActivityShareWalkReportBinding implements ViewBinding {
  /**
   * Same object as clRoot; it stays private and is exposed only through getRoot.
   */
  @NonNull
  private final FixConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottomOfMap;

  /**
   * bind gets this by casting the root view itself, not by an id lookup, so it is the same
   * instance that getRoot returns.
   */
  @NonNull
  public final FixConstraintLayout clRoot;

  @NonNull
  public final CompressView compressview;

  @NonNull
  public final FloatingErrorView fevError;

  @NonNull
  public final ToucherFrameLayout fragmentGoogleMap;

  @NonNull
  public final WalkReportGuideLayout guideLayout;

  @NonNull
  public final FrameLayout icZoomView;

  /**
   * A nested binding object rather than a View, so the views inside the included layout are
   * reached through its own fields.
   */
  @NonNull
  public final ViewSaveInToolbarBinding includeSave;

  @NonNull
  public final CircleFunctionView ivIconMap;

  @NonNull
  public final ImageView ivZoomView;

  @NonNull
  public final MixMapLogoView mapLogo;

  @NonNull
  public final MixMapLogoView mapLogoBottom;

  @NonNull
  public final MapScaleView scaleView;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final FontFitTextView tvCopyRightBottom;

  @NonNull
  public final FontFitTextView tvCopyRightTop;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vReportItemBg;

  @NonNull
  public final View vTop;

  @NonNull
  public final ViewPager2 vpReport;

  private ActivityShareWalkReportBinding(@NonNull FixConstraintLayout rootView,
      @NonNull ConstraintLayout clBottomOfMap, @NonNull FixConstraintLayout clRoot,
      @NonNull CompressView compressview, @NonNull FloatingErrorView fevError,
      @NonNull ToucherFrameLayout fragmentGoogleMap, @NonNull WalkReportGuideLayout guideLayout,
      @NonNull FrameLayout icZoomView, @NonNull ViewSaveInToolbarBinding includeSave,
      @NonNull CircleFunctionView ivIconMap, @NonNull ImageView ivZoomView,
      @NonNull MixMapLogoView mapLogo, @NonNull MixMapLogoView mapLogoBottom,
      @NonNull MapScaleView scaleView, @NonNull ToolbarCompat tbTitle,
      @NonNull FontFitTextView tvCopyRightBottom, @NonNull FontFitTextView tvCopyRightTop,
      @NonNull TextView tvTitle, @NonNull View vReportItemBg, @NonNull View vTop,
      @NonNull ViewPager2 vpReport) {
    this.rootView = rootView;
    this.clBottomOfMap = clBottomOfMap;
    this.clRoot = clRoot;
    this.compressview = compressview;
    this.fevError = fevError;
    this.fragmentGoogleMap = fragmentGoogleMap;
    this.guideLayout = guideLayout;
    this.icZoomView = icZoomView;
    this.includeSave = includeSave;
    this.ivIconMap = ivIconMap;
    this.ivZoomView = ivZoomView;
    this.mapLogo = mapLogo;
    this.mapLogoBottom = mapLogoBottom;
    this.scaleView = scaleView;
    this.tbTitle = tbTitle;
    this.tvCopyRightBottom = tvCopyRightBottom;
    this.tvCopyRightTop = tvCopyRightTop;
    this.tvTitle = tvTitle;
    this.vReportItemBg = vReportItemBg;
    this.vTop = vTop;
    this.vpReport = vpReport;
  }

  /**
   * Returns the outermost view, which the caller places on screen or adds to a container when
   * inflate did not attach it.
   */
  @Override
  @NonNull
  public FixConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root gets no layout params from a container and comes back detached.
   */
  @NonNull
  public static ActivityShareWalkReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareWalkReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater uses parent only to build layout params and returns the
    // inflated layout itself, which bind can then cast.
    View root = inflater.inflate(R.layout.activity_share_walk_report, parent, false);
    // When attachToParent is true, parent must be non-null; the root is added before binding, so
    // bind sees the same tree either way.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere; rootView must be a FixConstraintLayout that contains every
   * required id, otherwise this throws.
   */
  @NonNull
  public static ActivityShareWalkReportBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block, which skips the return and falls through
    // to the throw. Because id is assigned just before each search, it still holds the id that
    // failed, so the error names the first missing view in this order.
    missingId: {
      id = R.id.cl_bottom_of_map;
      ConstraintLayout clBottomOfMap = ViewBindings.findChildViewById(rootView, id);
      if (clBottomOfMap == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because ViewBindings.findChildViewById looks
      // only below the given view. A root of another type throws ClassCastException here.
      FixConstraintLayout clRoot = (FixConstraintLayout) rootView;

      id = R.id.compressview;
      CompressView compressview = ViewBindings.findChildViewById(rootView, id);
      if (compressview == null) {
        break missingId;
      }

      id = R.id.fev_error;
      FloatingErrorView fevError = ViewBindings.findChildViewById(rootView, id);
      if (fevError == null) {
        break missingId;
      }

      id = R.id.fragment_google_map;
      ToucherFrameLayout fragmentGoogleMap = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGoogleMap == null) {
        break missingId;
      }

      id = R.id.guide_layout;
      WalkReportGuideLayout guideLayout = ViewBindings.findChildViewById(rootView, id);
      if (guideLayout == null) {
        break missingId;
      }

      id = R.id.ic_zoom_view;
      FrameLayout icZoomView = ViewBindings.findChildViewById(rootView, id);
      if (icZoomView == null) {
        break missingId;
      }

      id = R.id.include_save;
      // Looked up as a plain View because only the included layout's root carries this id; the
      // next line resolves the views inside it.
      View includeSave = ViewBindings.findChildViewById(rootView, id);
      if (includeSave == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates from here, before the remaining lookups run.
      ViewSaveInToolbarBinding binding_includeSave = ViewSaveInToolbarBinding.bind(includeSave);

      id = R.id.iv_icon_map;
      CircleFunctionView ivIconMap = ViewBindings.findChildViewById(rootView, id);
      if (ivIconMap == null) {
        break missingId;
      }

      id = R.id.iv_zoom_view;
      ImageView ivZoomView = ViewBindings.findChildViewById(rootView, id);
      if (ivZoomView == null) {
        break missingId;
      }

      id = R.id.map_logo;
      MixMapLogoView mapLogo = ViewBindings.findChildViewById(rootView, id);
      if (mapLogo == null) {
        break missingId;
      }

      id = R.id.map_logo_bottom;
      MixMapLogoView mapLogoBottom = ViewBindings.findChildViewById(rootView, id);
      if (mapLogoBottom == null) {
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

      id = R.id.tv_copy_right_bottom;
      FontFitTextView tvCopyRightBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyRightBottom == null) {
        break missingId;
      }

      id = R.id.tv_copy_right_top;
      FontFitTextView tvCopyRightTop = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyRightTop == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_report_item_bg;
      View vReportItemBg = ViewBindings.findChildViewById(rootView, id);
      if (vReportItemBg == null) {
        break missingId;
      }

      id = R.id.v_top;
      View vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      id = R.id.vp_report;
      ViewPager2 vpReport = ViewBindings.findChildViewById(rootView, id);
      if (vpReport == null) {
        break missingId;
      }

      // The root is passed twice: once as the private rootView and once as the public clRoot.
      return new ActivityShareWalkReportBinding((FixConstraintLayout) rootView, clBottomOfMap,
          clRoot, compressview, fevError, fragmentGoogleMap, guideLayout, icZoomView,
          binding_includeSave, ivIconMap, ivZoomView, mapLogo, mapLogoBottom, scaleView, tbTitle,
          tvCopyRightBottom, tvCopyRightTop, tvTitle, vReportItemBg, vTop, vpReport);
    }
    // Turns the numeric id into its full resource name, so a missing fev_error, for example,
    // yields a message ending in the package-qualified id/fev_error name.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required id therefore fails at bind time rather than later, when a
    // field would be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
