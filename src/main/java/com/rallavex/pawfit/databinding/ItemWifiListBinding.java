/*
 * Binds the item_wifi_list layout, a RelativeLayout root holding two TextViews for a Wi-Fi entry's
 * name and status. inflate creates the view detached and optionally adds it to the parent, then
 * bind looks up each child by ID and fails fast if one is absent.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;

public final class ItemWifiListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvItemWifiName;

  @NonNull
  public final TextView tvItemWifiStatus;

  private ItemWifiListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvItemWifiName, @NonNull TextView tvItemWifiStatus) {
    this.rootView = rootView;
    this.tvItemWifiName = tvItemWifiName;
    this.tvItemWifiStatus = tvItemWifiStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWifiListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWifiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_wifi_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWifiListBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each lookup breaks out on null, leaving id set to the ID that failed, so the
    // code after the block can name it.
    missingId: {
      id = R.id.tv_item_wifi_name;
      TextView tvItemWifiName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemWifiName == null) {
        break missingId;
      }

      id = R.id.tv_item_wifi_status;
      TextView tvItemWifiStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvItemWifiStatus == null) {
        break missingId;
      }

      // Reached only when both children are found; the root is cast to RelativeLayout, throwing
      // ClassCastException for any other type.
      return new ItemWifiListBinding((RelativeLayout) rootView, tvItemWifiName, tvItemWifiStatus);
    }
    // getResourceName turns the int ID into a readable name, so a missing status view yields a
    // message ending in tv_item_wifi_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
