/*
 * Wraps the inflated walk-report screen layout in an object that holds a typed, non-null reference
 * to each named view, so callers reach them without separate lookups. Both inflate overloads build
 * the view tree from the layout resource and hand its root to bind. bind resolves every child id
 * in a fixed order and either returns a filled binding or throws, naming the first id it could not
 * find. The save toolbar include is wrapped in its own binding, and the root appears twice: as the
 * private root and as clRoot.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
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
 * Instances are built only through bind, so every public field is set once and refers to a view
 * inside the same tree as getRoot().
 */
public final class ActivityWalkReportBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed through getRoot(); the same object is also published as
   * clRoot.
   */
  @NonNull
  private final FixConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottomOfMap;

  /**
   * Not looked up by id: bind assigns the root itself here, so clRoot and getRoot() are the same
   * reference.
   */
  @NonNull
  public final FixConstraintLayout clRoot;

  @NonNull
  public final CompressView compressview;

  @NonNull
  public final FloatingErrorView fevError;

  @NonNull
  public final FrameLayout flBottom;

  @NonNull
  public final ToucherFrameLayout fragmentGoogleMap;

  @NonNull
  public final WalkReportGuideLayout guideLayout;

  @NonNull
  public final FrameLayout icZoomView;

  /**
   * Holds the binding for the included toolbar layout rather than the include's view, so that
   * layout's children are reached through this nested binding.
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
  public final RecyclerView rvBottom;

  @NonNull
  public final MapScaleView scaleView;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final FontFitTextView tvCopyRightBottom;

  @NonNull
  public final FontFitTextView tvCopyRightTop;

  @NonNull
  public final FontFitTextView tvTitle;

  @NonNull
  public final View vDecLine;

  @NonNull
  public final View vReportItemBg;

  @NonNull
  public final View vTop;

  @NonNull
  public final ViewPager2 vpReport;

  private ActivityWalkReportBinding(@NonNull FixConstraintLayout rootView,
      @NonNull ConstraintLayout clBottomOfMap, @NonNull FixConstraintLayout clRoot,
      @NonNull CompressView compressview, @NonNull FloatingErrorView fevError,
      @NonNull FrameLayout flBottom, @NonNull ToucherFrameLayout fragmentGoogleMap,
      @NonNull WalkReportGuideLayout guideLayout, @NonNull FrameLayout icZoomView,
      @NonNull ViewSaveInToolbarBinding includeSave, @NonNull CircleFunctionView ivIconMap,
      @NonNull ImageView ivZoomView, @NonNull MixMapLogoView mapLogo,
      @NonNull MixMapLogoView mapLogoBottom, @NonNull RecyclerView rvBottom,
      @NonNull MapScaleView scaleView, @NonNull ToolbarCompat tbTitle,
      @NonNull FontFitTextView tvCopyRightBottom, @NonNull FontFitTextView tvCopyRightTop,
      @NonNull FontFitTextView tvTitle, @NonNull View vDecLine, @NonNull View vReportItemBg,
      @NonNull View vTop, @NonNull ViewPager2 vpReport) {
    this.rootView = rootView;
    this.clBottomOfMap = clBottomOfMap;
    this.clRoot = clRoot;
    this.compressview = compressview;
    this.fevError = fevError;
    this.flBottom = flBottom;
    this.fragmentGoogleMap = fragmentGoogleMap;
    this.guideLayout = guideLayout;
    this.icZoomView = icZoomView;
    this.includeSave = includeSave;
    this.ivIconMap = ivIconMap;
    this.ivZoomView = ivZoomView;
    this.mapLogo = mapLogo;
    this.mapLogoBottom = mapLogoBottom;
    this.rvBottom = rvBottom;
    this.scaleView = scaleView;
    this.tbTitle = tbTitle;
    this.tvCopyRightBottom = tvCopyRightBottom;
    this.tvCopyRightTop = tvCopyRightTop;
    this.tvTitle = tvTitle;
    this.vDecLine = vDecLine;
    this.vReportItemBg = vReportItemBg;
    this.vTop = vTop;
    this.vpReport = vpReport;
  }

  /**
   * Returns the root that was passed to bind, narrowed from the ViewBinding contract's View to
   * FixConstraintLayout.
   */
  @Override
  @NonNull
  public FixConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is left unattached and gets no layout params derived from
   * a parent.
   */
  @NonNull
  public static ActivityWalkReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since it is used directly in addView.
   */
  @NonNull
  public static ActivityWalkReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build the root's layout params
    // from the parent's type, while the attach decision is left to the next step.
    View root = inflater.inflate(R.layout.activity_walk_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each id below rootView in sequence; any null result breaks out of the labeled block
   * to the throw at the end, so either every field is found or no binding is returned.
   */
  @NonNull
  public static ActivityWalkReportBinding bind(@NonNull View rootView) {
    // Declared outside the block so that after a break it still holds the id of the lookup that
    // failed, which the error message then names.
    int id;
    missingId: {
      id = R.id.cl_bottom_of_map;
      ConstraintLayout clBottomOfMap = ViewBindings.findChildViewById(rootView, id);
      if (clBottomOfMap == null) {
        break missingId;
      }

      // This cast runs after the first lookup, so a missing cl_bottom_of_map is reported before a
      // root of the wrong type would raise ClassCastException.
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

      id = R.id.fl_bottom;
      FrameLayout flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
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
      View includeSave = ViewBindings.findChildViewById(rootView, id);
      if (includeSave == null) {
        break missingId;
      }
      // Only the include's root is null-checked here; its inner views are resolved by the nested
      // binding's own bind.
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

      id = R.id.rv_bottom;
      RecyclerView rvBottom = ViewBindings.findChildViewById(rootView, id);
      if (rvBottom == null) {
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
      FontFitTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_dec_line;
      View vDecLine = ViewBindings.findChildViewById(rootView, id);
      if (vDecLine == null) {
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

      return new ActivityWalkReportBinding((FixConstraintLayout) rootView, clBottomOfMap, clRoot,
          compressview, fevError, flBottom, fragmentGoogleMap, guideLayout, icZoomView,
          binding_includeSave, ivIconMap, ivZoomView, mapLogo, mapLogoBottom, rvBottom, scaleView,
          tbTitle, tvCopyRightBottom, tvCopyRightTop, tvTitle, vDecLine, vReportItemBg, vTop,
          vpReport);
    }
    // Turns the failed numeric id into its resource name, e.g. a missing tv_title is reported as
    // "com.rallavex.pawfit:id/tv_title" rather than as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
