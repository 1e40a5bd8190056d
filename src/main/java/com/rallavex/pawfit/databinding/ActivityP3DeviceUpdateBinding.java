/*
 * Gives typed access to the views of the activity_p3_device_update layout. inflate builds that
 * layout, bind finds and checks each required child by id, and the private constructor stores the
 * references. bind throws rather than return a binding with a missing view, so every field of a
 * returned instance is set.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FixLinearLayout;
import com.rallavex.pawfit.mvp.ui.view.SwitchProfileItemView;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

public final class ActivityP3DeviceUpdateBinding implements ViewBinding {
  @NonNull
  private final FixLinearLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final FixLinearLayout llRoot;

  @NonNull
  public final SwitchProfileItemView spivAutomaticUpdates;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final TextView tvTipAutomaticUpdates;

  @NonNull
  public final TextView tvTitle;

  private ActivityP3DeviceUpdateBinding(@NonNull FixLinearLayout rootView,
      @NonNull FrameLayout flContent, @NonNull FixLinearLayout llRoot,
      @NonNull SwitchProfileItemView spivAutomaticUpdates, @NonNull ToolbarCompat tbTitle,
      @NonNull TextView tvTipAutomaticUpdates, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.llRoot = llRoot;
    this.spivAutomaticUpdates = spivAutomaticUpdates;
    this.tbTitle = tbTitle;
    this.tvTipAutomaticUpdates = tvTipAutomaticUpdates;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FixLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityP3DeviceUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true. The view is added before bind runs,
   * so it stays in parent even if bind then throws.
   */
  @NonNull
  public static ActivityP3DeviceUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_p3_device_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FixLinearLayout, since it becomes both the root and llRoot.
   */
  @NonNull
  public static ActivityP3DeviceUpdateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, reported below.
    int id;
    missingId: {
      // fl_content is looked up before the root is cast, so a layout lacking it fails with the
      // missing-id message even if the root also has the wrong type.
      id = R.id.fl_content;
      FrameLayout flContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      // No lookup here: llRoot is the root view itself, which is why no id is recorded and the
      // same object is passed twice below.
      FixLinearLayout llRoot = (FixLinearLayout) rootView;

      id = R.id.spiv_automatic_updates;
      SwitchProfileItemView spivAutomaticUpdates = (SwitchProfileItemView) ViewBindings.findChildViewById(rootView, id);
      if (spivAutomaticUpdates == null) {
        break missingId;
      }

      id = R.id.tb_title;
      ToolbarCompat tbTitle = (ToolbarCompat) ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tv_tip_automatic_updates;
      TextView tvTipAutomaticUpdates = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTipAutomaticUpdates == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityP3DeviceUpdateBinding((FixLinearLayout) rootView, flContent, llRoot,
          spivAutomaticUpdates, tbTitle, tvTipAutomaticUpdates, tvTitle);
    }
    // Reachable only through a break, with id naming the first view not found. For example, if
    // both tb_title and tv_title were absent, only tb_title would be named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
