/*
 * Binds the safety zone holder layout, whose content is inflated straight into a caller's parent
 * rather than under a root of its own. The one inflate overload therefore needs parent, adds the
 * content to it and binds against parent itself, so getRoot returns that parent. bind finds the
 * circle and quad touch views by ID and throws a NullPointerException naming the first missing
 * one.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.NeoSafetyZoneCircleTouchView;
import com.rallavex.pawfit.mvp.ui.view.SafetyZoneQuadTouchView;

public final class ViewSafetyZoneHolderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final NeoSafetyZoneCircleTouchView touchCircleZone;

  @NonNull
  public final SafetyZoneQuadTouchView touchQuadZone;

  private ViewSafetyZoneHolderBinding(@NonNull View rootView,
      @NonNull NeoSafetyZoneCircleTouchView touchCircleZone,
      @NonNull SafetyZoneQuadTouchView touchQuadZone) {
    this.rootView = rootView;
    this.touchCircleZone = touchCircleZone;
    this.touchQuadZone = touchQuadZone;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSafetyZoneHolderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails before inflation with the parameter name, since the content has no other container to
    // go into.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null parent, so no addView follows and the
    // returned view is not needed.
    inflater.inflate(R.layout.view_safety_zone_holder, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSafetyZoneHolderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.touch_circle_zone;
      NeoSafetyZoneCircleTouchView touchCircleZone = ViewBindings.findChildViewById(rootView, id);
      if (touchCircleZone == null) {
        break missingId;
      }

      id = R.id.touch_quad_zone;
      SafetyZoneQuadTouchView touchQuadZone = ViewBindings.findChildViewById(rootView, id);
      if (touchQuadZone == null) {
        break missingId;
      }

      return new ViewSafetyZoneHolderBinding(rootView, touchCircleZone, touchQuadZone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
