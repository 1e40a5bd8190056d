/*
 * Binds the safety zone wifi layout, a ConstraintLayout root with two ImageViews and two TextViews
 * found by ID. Both inflate overloads end in bind, which searches the four IDs in a fixed order
 * and builds the holder only when all are present. Otherwise it throws a NullPointerException
 * naming the first absent one.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;

public final class ViewSafetyZoneWifiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivWifi;

  @NonNull
  public final TextView tvWifiCount;

  @NonNull
  public final TextView tvWifiName;

  private ViewSafetyZoneWifiBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivWifi, @NonNull TextView tvWifiCount, @NonNull TextView tvWifiName) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivWifi = ivWifi;
    this.tvWifiCount = tvWifiCount;
    this.tvWifiName = tvWifiName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSafetyZoneWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated with no container layout parameters and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSafetyZoneWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here so that attachToParent alone decides whether the root is added
    // to parent.
    View root = inflater.inflate(R.layout.view_safety_zone_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSafetyZoneWifiBinding bind(@NonNull View rootView) {
    // id tracks the current lookup. With tv_wifi_count and tv_wifi_name both missing, the break
    // happens at tv_wifi_count and only that name reaches the message, since tv_wifi_name is never
    // searched.
    int id;
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_wifi;
      ImageView ivWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivWifi == null) {
        break missingId;
      }

      id = R.id.tv_wifi_count;
      TextView tvWifiCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiCount == null) {
        break missingId;
      }

      id = R.id.tv_wifi_name;
      TextView tvWifiName = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new ViewSafetyZoneWifiBinding((ConstraintLayout) rootView, ivBg, ivWifi, tvWifiCount,
          tvWifiName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
