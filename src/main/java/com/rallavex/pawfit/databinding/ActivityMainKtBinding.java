/*
 * Wraps the activity_main_kt layout, whose root is a FixConstraintLayout, and exposes five
 * AppBottomBarItem views, an AppBottomBar, three ViewStub placeholders, a FrameLayout and a
 * ShadowView as final fields. Either inflate overload inflates the layout and hands its root to
 * bind, which looks each view up by id in field order and throws on the first one missing. clRoot
 * is the root itself rather than a looked-up child, so it and getRoot return the same object.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.AppBottomBar;
import com.rallavex.pawfit.mvp.ui.view.AppBottomBarItem;
import com.rallavex.pawfit.mvp.ui.view.FixConstraintLayout;
import com.rallavex.pawfit.mvp.ui.view.ShadowView;

public final class ActivityMainKtBinding implements ViewBinding {
  @NonNull
  private final FixConstraintLayout rootView;

  @NonNull
  public final AppBottomBarItem atvActivity;

  @NonNull
  public final AppBottomBarItem atvMap;

  @NonNull
  public final AppBottomBarItem atvProfile;

  @NonNull
  public final AppBottomBarItem atvTrip;

  @NonNull
  public final AppBottomBarItem atvWalk;

  @NonNull
  public final AppBottomBar bottomBar;

  /**
   * Same object as rootView: bind assigns it from a cast of the root instead of an id lookup.
   */
  @NonNull
  public final FixConstraintLayout clRoot;

  /**
   * This and the next two fields are ViewStub placeholders; once a stub is inflated it removes
   * itself from the hierarchy, so the field keeps pointing at the stub, not at the inflated
   * content.
   */
  @NonNull
  public final ViewStub clShareLocation;

  @NonNull
  public final ViewStub clSwitchMap;

  @NonNull
  public final ViewStub clWalkMarker;

  @NonNull
  public final FrameLayout flMain;

  @NonNull
  public final ShadowView shadow;

  private ActivityMainKtBinding(@NonNull FixConstraintLayout rootView,
      @NonNull AppBottomBarItem atvActivity, @NonNull AppBottomBarItem atvMap,
      @NonNull AppBottomBarItem atvProfile, @NonNull AppBottomBarItem atvTrip,
      @NonNull AppBottomBarItem atvWalk, @NonNull AppBottomBar bottomBar,
      @NonNull FixConstraintLayout clRoot, @NonNull ViewStub clShareLocation,
      @NonNull ViewStub clSwitchMap, @NonNull ViewStub clWalkMarker, @NonNull FrameLayout flMain,
      @NonNull ShadowView shadow) {
    this.rootView = rootView;
    this.atvActivity = atvActivity;
    this.atvMap = atvMap;
    this.atvProfile = atvProfile;
    this.atvTrip = atvTrip;
    this.atvWalk = atvWalk;
    this.bottomBar = bottomBar;
    this.clRoot = clRoot;
    this.clShareLocation = clShareLocation;
    this.clSwitchMap = clSwitchMap;
    this.clWalkMarker = clWalkMarker;
    this.flMain = flMain;
    this.shadow = shadow;
  }

  @Override
  @NonNull
  public FixConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainKtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainKtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params; attaching happens below, and parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main_kt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainKtBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below.
    int id;
    // id is set before each lookup so a break leaves it naming the missing view; e.g. with all
    // five bar items found but bottom_bar absent, id holds R.id.bottom_bar.
    missingId: {
      id = R.id.atv_activity;
      AppBottomBarItem atvActivity = ViewBindings.findChildViewById(rootView, id);
      if (atvActivity == null) {
        break missingId;
      }

      id = R.id.atv_map;
      AppBottomBarItem atvMap = ViewBindings.findChildViewById(rootView, id);
      if (atvMap == null) {
        break missingId;
      }

      id = R.id.atv_profile;
      AppBottomBarItem atvProfile = ViewBindings.findChildViewById(rootView, id);
      if (atvProfile == null) {
        break missingId;
      }

      id = R.id.atv_trip;
      AppBottomBarItem atvTrip = ViewBindings.findChildViewById(rootView, id);
      if (atvTrip == null) {
        break missingId;
      }

      id = R.id.atv_walk;
      AppBottomBarItem atvWalk = ViewBindings.findChildViewById(rootView, id);
      if (atvWalk == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      AppBottomBar bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      // clRoot is taken from the root itself rather than searched for, because findChildViewById
      // only searches below rootView; a root of another type throws ClassCastException here.
      FixConstraintLayout clRoot = (FixConstraintLayout) rootView;

      id = R.id.cl_share_location;
      ViewStub clShareLocation = ViewBindings.findChildViewById(rootView, id);
      if (clShareLocation == null) {
        break missingId;
      }

      id = R.id.cl_switch_map;
      ViewStub clSwitchMap = ViewBindings.findChildViewById(rootView, id);
      if (clSwitchMap == null) {
        break missingId;
      }

      id = R.id.cl_walk_marker;
      ViewStub clWalkMarker = ViewBindings.findChildViewById(rootView, id);
      if (clWalkMarker == null) {
        break missingId;
      }

      id = R.id.fl_main;
      FrameLayout flMain = ViewBindings.findChildViewById(rootView, id);
      if (flMain == null) {
        break missingId;
      }

      id = R.id.shadow;
      ShadowView shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      // rootView is cast again here; it is the same object already stored as clRoot.
      return new ActivityMainKtBinding((FixConstraintLayout) rootView, atvActivity, atvMap,
          atvProfile, atvTrip, atvWalk, bottomBar, clRoot, clShareLocation, clSwitchMap,
          clWalkMarker, flMain, shadow);
    }
    // getResourceName gives the package-qualified name of the id left by the failed step, and that
    // name becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
