/*
 * Binds the views of an rv_item_safe_zone_list row, including a SwitchButton inside its own frame
 * and a separate view held as vTouchScreen. Callers obtain an instance from an inflate overload,
 * which inflates and then calls bind, or by calling bind on an existing root. bind casts the root,
 * then resolves five children by id in a fixed order, stopping at the first missing one and
 * throwing with its name. A returned binding therefore always has every field set, and clRoot is
 * the same object as the root.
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

import com.kyleduo.switchbutton.SwitchButton;
import com.rallavex.pawfit.R;

public final class RvItemSafeZoneListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same ConstraintLayout as rootView, exposed under the layout's root id.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final FrameLayout flSwitch;

  @NonNull
  public final ImageView ivSafeIcon;

  @NonNull
  public final SwitchButton sbSwitch;

  @NonNull
  public final TextView tvSafeZoneName;

  @NonNull
  public final View vTouchScreen;

  private RvItemSafeZoneListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull FrameLayout flSwitch,
      @NonNull ImageView ivSafeIcon, @NonNull SwitchButton sbSwitch,
      @NonNull TextView tvSafeZoneName, @NonNull View vTouchScreen) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.flSwitch = flSwitch;
    this.ivSafeIcon = ivSafeIcon;
    this.sbSwitch = sbSwitch;
    this.tvSafeZoneName = tvSafeZoneName;
    this.vTouchScreen = vTouchScreen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemSafeZoneListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemSafeZoneListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params; attaching is done separately, and requesting it
    // with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.rv_item_safe_zone_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemSafeZoneListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The cast comes first, so a root of another type throws ClassCastException before any child
      // is looked up.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.fl_switch;
      FrameLayout flSwitch = ViewBindings.findChildViewById(rootView, id);
      if (flSwitch == null) {
        break missingId;
      }

      id = R.id.iv_safe_icon;
      ImageView ivSafeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSafeIcon == null) {
        break missingId;
      }

      id = R.id.sb_switch;
      // The lookup's result type follows the assignment, so a view with this id that is not a
      // SwitchButton fails with ClassCastException instead of the missing-view message.
      SwitchButton sbSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sbSwitch == null) {
        break missingId;
      }

      id = R.id.tv_safe_zone_name;
      TextView tvSafeZoneName = ViewBindings.findChildViewById(rootView, id);
      if (tvSafeZoneName == null) {
        break missingId;
      }

      id = R.id.v_touch_screen;
      View vTouchScreen = ViewBindings.findChildViewById(rootView, id);
      if (vTouchScreen == null) {
        break missingId;
      }

      return new RvItemSafeZoneListBinding((ConstraintLayout) rootView, clRoot, flSwitch,
          ivSafeIcon, sbSwitch, tvSafeZoneName, vTouchScreen);
    }
    // With five lookups in order, a layout lacking both sb_switch and v_touch_screen reports
    // sb_switch, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
