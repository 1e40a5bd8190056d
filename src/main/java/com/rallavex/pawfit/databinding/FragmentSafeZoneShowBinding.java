/*
 * Holds typed references to the views of the fragment_safe_zone_show layout so callers can reach
 * them without looking up ids again. Both inflate overloads inflate that layout and hand the root
 * to bind. bind finds all ten required children by id and builds the instance; it can also wrap a
 * view that was inflated elsewhere. Every field is final and set once in the private constructor,
 * so an instance exists only when all views were found.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.pengrad.mapscaleview.MapScaleView;
import com.rallavex.imap.mockmap.MockMapView;
import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.mixmap.MixMapLogoView;
import com.rallavex.pawfit.mvp.ui.view.CircleFunctionView;
import com.rallavex.pawfit.mvp.ui.view.CompressView;
import com.rallavex.pawfit.mvp.ui.view.FontFitTextView;
import com.rallavex.pawfit.mvp.ui.view.MapZoomView;

public final class FragmentSafeZoneShowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CompressView compressview;

  @NonNull
  public final FrameLayout fragmentGoogleMap;

  @NonNull
  public final CircleFunctionView ivIconMap;

  @NonNull
  public final CircleFunctionView ivIconPosition;

  @NonNull
  public final MockMapView mapCover;

  @NonNull
  public final MixMapLogoView mapLogo;

  @NonNull
  public final MapScaleView scaleView;

  @NonNull
  public final FontFitTextView tvCopyRight;

  @NonNull
  public final MapZoomView vMapZoom;

  @NonNull
  public final View viewTouch;

  private FragmentSafeZoneShowBinding(@NonNull ConstraintLayout rootView,
      @NonNull CompressView compressview, @NonNull FrameLayout fragmentGoogleMap,
      @NonNull CircleFunctionView ivIconMap, @NonNull CircleFunctionView ivIconPosition,
      @NonNull MockMapView mapCover, @NonNull MixMapLogoView mapLogo,
      @NonNull MapScaleView scaleView, @NonNull FontFitTextView tvCopyRight,
      @NonNull MapZoomView vMapZoom, @NonNull View viewTouch) {
    this.rootView = rootView;
    this.compressview = compressview;
    this.fragmentGoogleMap = fragmentGoogleMap;
    this.ivIconMap = ivIconMap;
    this.ivIconPosition = ivIconPosition;
    this.mapCover = mapCover;
    this.mapLogo = mapLogo;
    this.scaleView = scaleView;
    this.tvCopyRight = tvCopyRight;
    this.vMapZoom = vMapZoom;
    this.viewTouch = viewTouch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root view that bind received, so it can be added to a parent or returned
    // from a fragment's view callback.
    return rootView;
  }

  @NonNull
  public static FragmentSafeZoneShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSafeZoneShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand afterwards, so this
    // method returns the layout's own root rather than the parent. Passing parent still lets the
    // root's layout params be built from it. If attachToParent is true while parent is null, the
    // addView call throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_safe_zone_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSafeZoneShowBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to report its id.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it still names the view that was not
      // found; for example, if map_cover is absent, id equals R.id.map_cover when the error is
      // built below.
      id = R.id.compressview;
      CompressView compressview = ViewBindings.findChildViewById(rootView, id);
      if (compressview == null) {
        break missingId;
      }

      id = R.id.fragment_google_map;
      FrameLayout fragmentGoogleMap = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGoogleMap == null) {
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

      id = R.id.map_cover;
      MockMapView mapCover = ViewBindings.findChildViewById(rootView, id);
      if (mapCover == null) {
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

      id = R.id.tv_copy_right;
      FontFitTextView tvCopyRight = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyRight == null) {
        break missingId;
      }

      id = R.id.v_map_zoom;
      MapZoomView vMapZoom = ViewBindings.findChildViewById(rootView, id);
      if (vMapZoom == null) {
        break missingId;
      }

      id = R.id.view_touch;
      // Typed as plain View, so a child of any view class with this id satisfies the check.
      View viewTouch = ViewBindings.findChildViewById(rootView, id);
      if (viewTouch == null) {
        break missingId;
      }

      return new FragmentSafeZoneShowBinding((ConstraintLayout) rootView, compressview,
          fragmentGoogleMap, ivIconMap, ivIconPosition, mapCover, mapLogo, scaleView, tvCopyRight,
          vMapZoom, viewTouch);
    }
    // Turns the numeric id into its readable resource name, so the exception message says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
