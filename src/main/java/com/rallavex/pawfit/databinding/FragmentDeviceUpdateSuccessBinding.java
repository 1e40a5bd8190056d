/*
 * Wraps the fragment_device_update_success layout: inflate builds the view tree and hands it to
 * bind, which finds the two required TextViews under the root and stores them with the root in
 * final fields. bind can also wrap a tree inflated elsewhere, and a missing child ends in a
 * NullPointerException naming the absent ID.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;

public final class FragmentDeviceUpdateSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCurrentIsLatestVersion;

  @NonNull
  public final TextView tvCurrentLatestVersion;

  private FragmentDeviceUpdateSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCurrentIsLatestVersion, @NonNull TextView tvCurrentLatestVersion) {
    this.rootView = rootView;
    this.tvCurrentIsLatestVersion = tvCurrentIsLatestVersion;
    this.tvCurrentLatestVersion = tvCurrentLatestVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceUpdateSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceUpdateSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops LayoutInflater from attaching, so it returns the inflated root rather
    // than parent, which is the view bind must search; parent still supplies layout params, and
    // attaching happens only in the addView below.
    View root = inflater.inflate(R.layout.fragment_device_update_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceUpdateSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID just tried, so the
    // error names the first absent view in check order; e.g. if only tv_current_latest_version is
    // missing, the first lookup succeeds and the message names tv_current_latest_version.
    missingId: {
      id = R.id.tv_current_is_latest_version;
      TextView tvCurrentIsLatestVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentIsLatestVersion == null) {
        break missingId;
      }

      id = R.id.tv_current_latest_version;
      TextView tvCurrentLatestVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentLatestVersion == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root class throws
      // ClassCastException here.
      return new FragmentDeviceUpdateSuccessBinding((LinearLayout) rootView,
          tvCurrentIsLatestVersion, tvCurrentLatestVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
