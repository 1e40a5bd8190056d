/*
 * Holds typed references to an rv_item_select_wifi row: three ImageViews (lock, network icon,
 * selection marker) and the network name in a FontFitTextView. The inflate overloads inflate the
 * layout and hand its root to bind; bind also accepts a root inflated by the caller. bind resolves
 * the four children in a fixed order and returns only when all four exist, otherwise it throws
 * naming the first id that was not found.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FontFitTextView;

public final class RvItemSelectWifiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivWifi;

  @NonNull
  public final ImageView ivWifiSelected;

  @NonNull
  public final FontFitTextView tvWifiName;

  private RvItemSelectWifiBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLock,
      @NonNull ImageView ivWifi, @NonNull ImageView ivWifiSelected,
      @NonNull FontFitTextView tvWifiName) {
    this.rootView = rootView;
    this.ivLock = ivLock;
    this.ivWifi = ivWifi;
    this.ivWifiSelected = ivWifiSelected;
    this.tvWifiName = tvWifiName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemSelectWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add the root to a container
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemSelectWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.rv_item_select_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemSelectWifiBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run lock, wifi icon, selected marker, then name, and this order decides which id
      // is reported when several are missing.
      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.iv_wifi;
      ImageView ivWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivWifi == null) {
        break missingId;
      }

      id = R.id.iv_wifi_selected;
      ImageView ivWifiSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiSelected == null) {
        break missingId;
      }

      id = R.id.tv_wifi_name;
      // The name view must be a FontFitTextView; another view type with this id fails with
      // ClassCastException instead of the missing-view message.
      FontFitTextView tvWifiName = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four lookups succeed.
      return new RvItemSelectWifiBinding((ConstraintLayout) rootView, ivLock, ivWifi, ivWifiSelected,
          tvWifiName);
    }
    // Only the first missing id is reported; for example, a layout lacking iv_wifi and
    // tv_wifi_name reports iv_wifi.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
