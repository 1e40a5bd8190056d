/*
 * Holds typed references to the views of the fragment_safety_zone_list layout. The inflate methods
 * inflate the layout and pass its root to bind, which finds three children by id and throws,
 * naming the first one missing.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.SafetyZoneTouchView;

public final class FragmentSafetyZoneListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView, reached through a cast rather than a lookup.
   */
  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final FrameLayout fragmentGoogleMap;

  @NonNull
  public final RecyclerView rvSafeZones;

  @NonNull
  public final SafetyZoneTouchView vSafeZoneTouch;

  private FragmentSafetyZoneListBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flRoot, @NonNull FrameLayout fragmentGoogleMap,
      @NonNull RecyclerView rvSafeZones, @NonNull SafetyZoneTouchView vSafeZoneTouch) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.fragmentGoogleMap = fragmentGoogleMap;
    this.rvSafeZones = rvSafeZones;
    this.vSafeZoneTouch = vSafeZoneTouch;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSafetyZoneListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSafetyZoneListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning the new root; attaching by hand then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_safety_zone_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSafetyZoneListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      // Cast rather than looked up, because findChildViewById searches only below rootView and
      // never matches the root's own id. A root that is not a FrameLayout throws
      // ClassCastException here, before any lookup.
      FrameLayout flRoot = (FrameLayout) rootView;

      id = R.id.fragment_google_map;
      FrameLayout fragmentGoogleMap = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGoogleMap == null) {
        break missingId;
      }

      id = R.id.rv_safe_zones;
      RecyclerView rvSafeZones = ViewBindings.findChildViewById(rootView, id);
      if (rvSafeZones == null) {
        break missingId;
      }

      id = R.id.v_safe_zone_touch;
      SafetyZoneTouchView vSafeZoneTouch = ViewBindings.findChildViewById(rootView, id);
      if (vSafeZoneTouch == null) {
        break missingId;
      }

      return new FragmentSafetyZoneListBinding((FrameLayout) rootView, flRoot, fragmentGoogleMap, rvSafeZones, vSafeZoneTouch);
    }
    // Only the first missing id is named, in the order fragment_google_map, rv_safe_zones,
    // v_safe_zone_touch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
