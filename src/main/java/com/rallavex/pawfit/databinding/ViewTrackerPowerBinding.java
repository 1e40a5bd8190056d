/*
 * Binds the view_tracker_power layout, a FrameLayout root with three images and a PowerViewIcon,
 * into typed fields. Both inflate overloads build the tree and pass its root to bind. bind checks
 * four child ids one by one and stops at the first absent one, so a holder exists only when every
 * child was found. The holder keeps references only and reads or changes no view state.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.PowerViewIcon;

public final class ViewTrackerPowerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * clCardPower is the root FrameLayout itself, the same object getRoot() returns, not a child
   * view.
   */
  @NonNull
  public final FrameLayout clCardPower;

  @NonNull
  public final ImageView icCharing;

  @NonNull
  public final ImageView icPowerIcon;

  @NonNull
  public final ImageView ivNotPower;

  @NonNull
  public final PowerViewIcon vPower;

  private ViewTrackerPowerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout clCardPower, @NonNull ImageView icCharing,
      @NonNull ImageView icPowerIcon, @NonNull ImageView ivNotPower,
      @NonNull PowerViewIcon vPower) {
    this.rootView = rootView;
    this.clCardPower = clCardPower;
    this.icCharing = icCharing;
    this.icPowerIcon = icPowerIcon;
    this.ivNotPower = ivNotPower;
    this.vPower = vPower;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTrackerPowerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTrackerPowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_tracker_power, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTrackerPowerBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    missingId: {
      // Casting the root first means a root that is not a FrameLayout fails with
      // ClassCastException before any child id is looked up.
      FrameLayout clCardPower = (FrameLayout) rootView;
      id = R.id.ic_charing;
      ImageView icCharing = ViewBindings.findChildViewById(rootView, id);
      if (icCharing == null) {
        break missingId;
      }

      id = R.id.ic_power_icon;
      ImageView icPowerIcon = ViewBindings.findChildViewById(rootView, id);
      if (icPowerIcon == null) {
        break missingId;
      }

      id = R.id.iv_not_power;
      ImageView ivNotPower = ViewBindings.findChildViewById(rootView, id);
      if (ivNotPower == null) {
        break missingId;
      }

      id = R.id.v_power;
      // The found view must be a PowerViewIcon; the generic lookup casts on assignment and throws
      // ClassCastException for another type.
      PowerViewIcon vPower = ViewBindings.findChildViewById(rootView, id);
      if (vPower == null) {
        break missingId;
      }

      return new ViewTrackerPowerBinding((FrameLayout) rootView, clCardPower, icCharing,
          icPowerIcon, ivNotPower, vPower);
    }
    // If, say, ic_charing and ic_power_icon are found but iv_not_power is not, id holds
    // iv_not_power here, and v_power is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
