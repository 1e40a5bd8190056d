/*
 * Binds the views of the activity_safety_zone_list layout to typed fields: a FrameLayout
 * container, an ImageView and a toolbar. inflate builds the tree from that layout and passes it to
 * bind, or bind can be called on a tree the caller already holds. bind checks the three children
 * in a fixed order. It returns a binding only when all are present; otherwise it throws, naming
 * the first absent ID.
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
import com.rallavex.pawfit.mvp.ui.view.FixConstraintLayout;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

public final class ActivitySafetyZoneListBinding implements ViewBinding {
  /**
   * The only reference to the root view; callers reach it through getRoot.
   */
  @NonNull
  private final FixConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivAddZones;

  @NonNull
  public final ToolbarCompat tbTitle;

  private ActivitySafetyZoneListBinding(@NonNull FixConstraintLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull ImageView ivAddZones,
      @NonNull ToolbarCompat tbTitle) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.ivAddZones = ivAddZones;
    this.tbTitle = tbTitle;
  }

  @Override
  @NonNull
  public FixConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySafetyZoneListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySafetyZoneListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater use parent for layout params only.
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_safety_zone_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySafetyZoneListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      // Lookups run in the order fl_container, iv_add_zones, tb_title; the first null result
      // breaks to the error path.
      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.iv_add_zones;
      ImageView ivAddZones = ViewBindings.findChildViewById(rootView, id);
      if (ivAddZones == null) {
        break missingId;
      }

      id = R.id.tb_title;
      ToolbarCompat tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all three lookups, so an absent child is reported before
      // a wrong root class could raise ClassCastException.
      return new ActivitySafetyZoneListBinding((FixConstraintLayout) rootView, flContainer,
          ivAddZones, tbTitle);
    }
    // id still holds the failed lookup's ID. For example, if fl_container was found but
    // iv_add_zones was not, the message names iv_add_zones.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
