/*
 * Binds a tracker status list item whose LinearLayout root holds thirteen required views: three
 * ImageViews, four LinearLayouts, five TextViews and one plain View. inflate produces the root,
 * and bind resolves every child by id in a fixed alphabetical order. It fails fast with a
 * NullPointerException that names the first id it cannot find. The resulting object keeps the root
 * private behind getRoot and exposes the children as final fields.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;

public final class LvItemTrackerStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBell;

  @NonNull
  public final ImageView ivLight;

  @NonNull
  public final ImageView ivLiveTracker;

  @NonNull
  public final LinearLayout llBell;

  @NonNull
  public final LinearLayout llLights;

  @NonNull
  public final LinearLayout llLiveTracker;

  @NonNull
  public final LinearLayout llTrackerStatus;

  @NonNull
  public final TextView tvBellTime;

  @NonNull
  public final TextView tvBle;

  @NonNull
  public final TextView tvLightsTime;

  @NonNull
  public final TextView tvLiveTrackerTime;

  @NonNull
  public final TextView tvPetName;

  @NonNull
  public final View vPetTrackerPoint;

  /**
   * Private, so instances come only from bind, after every argument has been found. The argument
   * order must match the list passed at bind's return, because several arguments share a type and
   * a swap would still compile.
   */
  private LvItemTrackerStatusBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBell,
      @NonNull ImageView ivLight, @NonNull ImageView ivLiveTracker, @NonNull LinearLayout llBell,
      @NonNull LinearLayout llLights, @NonNull LinearLayout llLiveTracker,
      @NonNull LinearLayout llTrackerStatus, @NonNull TextView tvBellTime, @NonNull TextView tvBle,
      @NonNull TextView tvLightsTime, @NonNull TextView tvLiveTrackerTime,
      @NonNull TextView tvPetName, @NonNull View vPetTrackerPoint) {
    this.rootView = rootView;
    this.ivBell = ivBell;
    this.ivLight = ivLight;
    this.ivLiveTracker = ivLiveTracker;
    this.llBell = llBell;
    this.llLights = llLights;
    this.llLiveTracker = llLiveTracker;
    this.llTrackerStatus = llTrackerStatus;
    this.tvBellTime = tvBellTime;
    this.tvBle = tvBle;
    this.tvLightsTime = tvLightsTime;
    this.tvLiveTrackerTime = tvLiveTrackerTime;
    this.tvPetName = tvPetName;
    this.vPetTrackerPoint = vPetTrackerPoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received and cast.
    return rootView;
  }

  @NonNull
  public static LvItemTrackerStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LvItemTrackerStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent without attaching, so parent can build its LayoutParams.
    // Attaching goes through addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.lv_item_tracker_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LvItemTrackerStatusBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which the error below reports.
    int id;
    // Ids are checked alphabetically, and the block is left at the first miss. For example, with
    // ll_bell and tv_ble both absent, id is R.id.ll_bell at the break, and only that name appears
    // in the message.
    missingId: {
      id = R.id.iv_bell;
      ImageView ivBell = ViewBindings.findChildViewById(rootView, id);
      if (ivBell == null) {
        break missingId;
      }

      id = R.id.iv_light;
      ImageView ivLight = ViewBindings.findChildViewById(rootView, id);
      if (ivLight == null) {
        break missingId;
      }

      id = R.id.iv_live_tracker;
      ImageView ivLiveTracker = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveTracker == null) {
        break missingId;
      }

      id = R.id.ll_bell;
      LinearLayout llBell = ViewBindings.findChildViewById(rootView, id);
      if (llBell == null) {
        break missingId;
      }

      id = R.id.ll_lights;
      LinearLayout llLights = ViewBindings.findChildViewById(rootView, id);
      if (llLights == null) {
        break missingId;
      }

      id = R.id.ll_live_tracker;
      LinearLayout llLiveTracker = ViewBindings.findChildViewById(rootView, id);
      if (llLiveTracker == null) {
        break missingId;
      }

      id = R.id.ll_tracker_status;
      LinearLayout llTrackerStatus = ViewBindings.findChildViewById(rootView, id);
      if (llTrackerStatus == null) {
        break missingId;
      }

      id = R.id.tv_bell_time;
      TextView tvBellTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBellTime == null) {
        break missingId;
      }

      id = R.id.tv_ble;
      TextView tvBle = ViewBindings.findChildViewById(rootView, id);
      if (tvBle == null) {
        break missingId;
      }

      id = R.id.tv_lights_time;
      TextView tvLightsTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLightsTime == null) {
        break missingId;
      }

      id = R.id.tv_live_tracker_time;
      TextView tvLiveTrackerTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveTrackerTime == null) {
        break missingId;
      }

      id = R.id.tv_pet_name;
      TextView tvPetName = ViewBindings.findChildViewById(rootView, id);
      if (tvPetName == null) {
        break missingId;
      }

      id = R.id.v_pet_tracker_point;
      View vPetTrackerPoint = ViewBindings.findChildViewById(rootView, id);
      if (vPetTrackerPoint == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast then requires the root to be a
      // LinearLayout; a different root type throws ClassCastException instead of the missing-view
      // error.
      return new LvItemTrackerStatusBinding((LinearLayout) rootView, ivBell, ivLight, ivLiveTracker,
          llBell, llLights, llLiveTracker, llTrackerStatus, tvBellTime, tvBle, tvLightsTime,
          tvLiveTrackerTime, tvPetName, vPetTrackerPoint);
    }
    // getResourceName turns the id left by the break into a package:id/entry string, for example
    // one ending in id/tv_pet_name when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
