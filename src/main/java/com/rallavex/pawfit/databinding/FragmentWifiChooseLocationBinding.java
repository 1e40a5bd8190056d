/*
 * Gives typed access to the views of the fragment_wifi_choose_location layout. Both inflate
 * overloads build the tree and pass its root to bind. bind looks up twenty-four child views in a
 * fixed order and hands them to the private constructor in that same order. The binding keeps the
 * root ConstraintLayout and one final field per child, typed as the layout declares it, whether a
 * platform widget, a library view such as MapScaleView, or one of the app's own view classes. A
 * missing child makes bind throw, so a returned binding always has every field set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.pengrad.mapscaleview.MapScaleView;
import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.mixmap.MixMapLogoView;
import com.rallavex.pawfit.mvp.ui.view.AppBubbleLayout;
import com.rallavex.pawfit.mvp.ui.view.CircleFunctionView;
import com.rallavex.pawfit.mvp.ui.view.CompressView;
import com.rallavex.pawfit.mvp.ui.view.FontFitTextView;
import com.rallavex.pawfit.mvp.ui.view.HomeWifiMarkerView;
import com.rallavex.pawfit.mvp.ui.view.MapZoomView;

/**
 * Implements ViewBinding, so code that holds it generically can still get the root
 * ConstraintLayout through getRoot.
 */
public final class FragmentWifiChooseLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, as are mapGreyView, vCenterOffset and vTouch. Calling anything beyond
   * View's own methods on them needs a cast.
   */
  @NonNull
  public final View center;

  @NonNull
  public final CompressView compressview;

  @NonNull
  public final CardView cvLocationInformation;

  @NonNull
  public final FrameLayout fragmentGoogleMap;

  @NonNull
  public final HomeWifiMarkerView ivChooseWifiLocation;

  /**
   * Shares its type with ivIconPosition. The two are told apart only by the ids they were looked
   * up with in bind.
   */
  @NonNull
  public final CircleFunctionView ivIconMap;

  @NonNull
  public final CircleFunctionView ivIconPosition;

  @NonNull
  public final ImageView ivWifi;

  @NonNull
  public final ImageView ivWifiLocationInformation;

  @NonNull
  public final ImageView ivWifiLocationTip;

  @NonNull
  public final AppBubbleLayout layoutAppBubble;

  @NonNull
  public final LinearLayout llWifi;

  @NonNull
  public final View mapGreyView;

  @NonNull
  public final MixMapLogoView mapLogo;

  @NonNull
  public final MapScaleView scaleView;

  @NonNull
  public final TextView tvComfirm;

  @NonNull
  public final FontFitTextView tvCopyRight;

  @NonNull
  public final TextView tvHideMoveWifiToCorrect;

  @NonNull
  public final FontFitTextView tvMoveWifiToCorrect;

  @NonNull
  public final TextView tvWifiLocationInformation;

  @NonNull
  public final TextView tvWifiName;

  @NonNull
  public final View vCenterOffset;

  @NonNull
  public final MapZoomView vMapZoom;

  @NonNull
  public final View vTouch;

  /**
   * Private, so bind is the only caller, and only after all twenty-four lookups have succeeded.
   * The parameter order must match the argument order in bind exactly, because many neighbouring
   * parameters share a type and a swap would still compile.
   */
  private FragmentWifiChooseLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull View center, @NonNull CompressView compressview,
      @NonNull CardView cvLocationInformation, @NonNull FrameLayout fragmentGoogleMap,
      @NonNull HomeWifiMarkerView ivChooseWifiLocation, @NonNull CircleFunctionView ivIconMap,
      @NonNull CircleFunctionView ivIconPosition, @NonNull ImageView ivWifi,
      @NonNull ImageView ivWifiLocationInformation, @NonNull ImageView ivWifiLocationTip,
      @NonNull AppBubbleLayout layoutAppBubble, @NonNull LinearLayout llWifi,
      @NonNull View mapGreyView, @NonNull MixMapLogoView mapLogo, @NonNull MapScaleView scaleView,
      @NonNull TextView tvComfirm, @NonNull FontFitTextView tvCopyRight,
      @NonNull TextView tvHideMoveWifiToCorrect, @NonNull FontFitTextView tvMoveWifiToCorrect,
      @NonNull TextView tvWifiLocationInformation, @NonNull TextView tvWifiName,
      @NonNull View vCenterOffset, @NonNull MapZoomView vMapZoom, @NonNull View vTouch) {
    this.rootView = rootView;
    this.center = center;
    this.compressview = compressview;
    this.cvLocationInformation = cvLocationInformation;
    this.fragmentGoogleMap = fragmentGoogleMap;
    this.ivChooseWifiLocation = ivChooseWifiLocation;
    this.ivIconMap = ivIconMap;
    this.ivIconPosition = ivIconPosition;
    this.ivWifi = ivWifi;
    this.ivWifiLocationInformation = ivWifiLocationInformation;
    this.ivWifiLocationTip = ivWifiLocationTip;
    this.layoutAppBubble = layoutAppBubble;
    this.llWifi = llWifi;
    this.mapGreyView = mapGreyView;
    this.mapLogo = mapLogo;
    this.scaleView = scaleView;
    this.tvComfirm = tvComfirm;
    this.tvCopyRight = tvCopyRight;
    this.tvHideMoveWifiToCorrect = tvHideMoveWifiToCorrect;
    this.tvMoveWifiToCorrect = tvMoveWifiToCorrect;
    this.tvWifiLocationInformation = tvWifiLocationInformation;
    this.tvWifiName = tvWifiName;
    this.vCenterOffset = vCenterOffset;
    this.vMapZoom = vMapZoom;
    this.vTouch = vTouch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWifiChooseLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's XML layout params are ignored and the returned view is
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWifiChooseLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching. A given parent only shapes the root's
    // layout params, and the view passed to bind stays the layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_wifi_choose_location, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWifiChooseLocationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // If a lookup fails, the code breaks out of this labeled block with id still set to the
    // failing id, skipping the constructor. Because the order is fixed, only the first missing
    // view is named. If both center and vTouch are absent, only center is reported.
    missingId: {
      id = R.id.center;
      View center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = R.id.compressview;
      CompressView compressview = ViewBindings.findChildViewById(rootView, id);
      if (compressview == null) {
        break missingId;
      }

      id = R.id.cv_location_information;
      CardView cvLocationInformation = ViewBindings.findChildViewById(rootView, id);
      if (cvLocationInformation == null) {
        break missingId;
      }

      id = R.id.fragment_google_map;
      FrameLayout fragmentGoogleMap = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGoogleMap == null) {
        break missingId;
      }

      id = R.id.iv_choose_wifi_location;
      HomeWifiMarkerView ivChooseWifiLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivChooseWifiLocation == null) {
        break missingId;
      }

      id = R.id.iv_icon_map;
      CircleFunctionView ivIconMap = ViewBindings.findChildViewById(rootView, id);
      if (ivIconMap == null) {
        break missingId;
      }

      id = R.id.iv_icon_position;
      CircleFunctionView ivIconPosition = ViewBindings.findChildViewById(rootView, id);
      if (ivIconPosition == null) {
        break missingId;
      }

      id = R.id.iv_wifi;
      ImageView ivWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivWifi == null) {
        break missingId;
      }

      id = R.id.iv_wifi_location_information;
      ImageView ivWifiLocationInformation = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiLocationInformation == null) {
        break missingId;
      }

      id = R.id.iv_wifi_location_tip;
      ImageView ivWifiLocationTip = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiLocationTip == null) {
        break missingId;
      }

      id = R.id.layout_app_bubble;
      AppBubbleLayout layoutAppBubble = ViewBindings.findChildViewById(rootView, id);
      if (layoutAppBubble == null) {
        break missingId;
      }

      id = R.id.ll_wifi;
      LinearLayout llWifi = ViewBindings.findChildViewById(rootView, id);
      if (llWifi == null) {
        break missingId;
      }

      id = R.id.map_grey_view;
      View mapGreyView = ViewBindings.findChildViewById(rootView, id);
      if (mapGreyView == null) {
        break missingId;
      }

      id = R.id.map_logo;
      MixMapLogoView mapLogo = ViewBindings.findChildViewById(rootView, id);
      if (mapLogo == null) {
        break missingId;
      }

      // This id is written in camel case, unlike its snake_case neighbours. The lookup has to use
      // R.id.scaleView exactly as declared.
      id = R.id.scaleView;
      MapScaleView scaleView = ViewBindings.findChildViewById(rootView, id);
      if (scaleView == null) {
        break missingId;
      }

      // The id and the field both keep the spelling tv_comfirm/tvComfirm. Renaming the layout id
      // without changing this line removes R.id.tv_comfirm, and this line stops compiling.
      id = R.id.tv_comfirm;
      TextView tvComfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvComfirm == null) {
        break missingId;
      }

      id = R.id.tv_copy_right;
      FontFitTextView tvCopyRight = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyRight == null) {
        break missingId;
      }

      id = R.id.tv_hide_move_wifi_to_correct;
      TextView tvHideMoveWifiToCorrect = ViewBindings.findChildViewById(rootView, id);
      if (tvHideMoveWifiToCorrect == null) {
        break missingId;
      }

      id = R.id.tv_move_wifi_to_correct;
      FontFitTextView tvMoveWifiToCorrect = ViewBindings.findChildViewById(rootView, id);
      if (tvMoveWifiToCorrect == null) {
        break missingId;
      }

      id = R.id.tv_wifi_location_information;
      TextView tvWifiLocationInformation = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiLocationInformation == null) {
        break missingId;
      }

      id = R.id.tv_wifi_name;
      TextView tvWifiName = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiName == null) {
        break missingId;
      }

      id = R.id.v_center_offset;
      View vCenterOffset = ViewBindings.findChildViewById(rootView, id);
      if (vCenterOffset == null) {
        break missingId;
      }

      id = R.id.v_map_zoom;
      MapZoomView vMapZoom = ViewBindings.findChildViewById(rootView, id);
      if (vMapZoom == null) {
        break missingId;
      }

      // This is the last lookup. Reaching it means the twenty-three before it all succeeded.
      id = R.id.v_touch;
      View vTouch = ViewBindings.findChildViewById(rootView, id);
      if (vTouch == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout. A layout with any other root type fails here with
      // ClassCastException rather than the missing-view error.
      return new FragmentWifiChooseLocationBinding((ConstraintLayout) rootView, center, compressview,
          cvLocationInformation, fragmentGoogleMap, ivChooseWifiLocation, ivIconMap, ivIconPosition,
          ivWifi, ivWifiLocationInformation, ivWifiLocationTip, layoutAppBubble, llWifi,
          mapGreyView, mapLogo, scaleView, tvComfirm, tvCopyRight, tvHideMoveWifiToCorrect,
          tvMoveWifiToCorrect, tvWifiLocationInformation, tvWifiName, vCenterOffset, vMapZoom,
          vTouch);
    }
    // Resolves the failing numeric id to its package:type/entry resource name. For example, an
    // absent vMapZoom yields a name ending in id/v_map_zoom.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown before any binding object is built, so callers never receive a partly filled
    // instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
