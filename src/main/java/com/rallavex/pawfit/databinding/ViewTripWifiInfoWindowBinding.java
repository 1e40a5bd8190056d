/*
 * Binds the view_trip_wifi_info_window layout, a FrameLayout root holding an ImageView
 * iv_wait_time and a FontFitTextView tv_wait_time. Callers inflate through one of two overloads or
 * bind an existing root. In both cases bind resolves the two children in order and fails with a
 * NullPointerException naming the first id it cannot find.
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
import com.rallavex.pawfit.mvp.ui.view.FontFitTextView;

public final class ViewTripWifiInfoWindowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivWaitTime;

  @NonNull
  public final FontFitTextView tvWaitTime;

  private ViewTripWifiInfoWindowBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivWaitTime, @NonNull FontFitTextView tvWaitTime) {
    this.rootView = rootView;
    this.ivWaitTime = ivWaitTime;
    this.tvWaitTime = tvWaitTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTripWifiInfoWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes produce no layout params until the caller
    // adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTripWifiInfoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_trip_wifi_info_window, parent, false);
    // Attaching after inflating lets the method still return a binding rooted at the layout root;
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTripWifiInfoWindowBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.iv_wait_time;
      ImageView ivWaitTime = ViewBindings.findChildViewById(rootView, id);
      if (ivWaitTime == null) {
        break missingId;
      }

      id = R.id.tv_wait_time;
      FontFitTextView tvWaitTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitTime == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException, even after both
      // children were found.
      return new ViewTripWifiInfoWindowBinding((FrameLayout) rootView, ivWaitTime, tvWaitTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
