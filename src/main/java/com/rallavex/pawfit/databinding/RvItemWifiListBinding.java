/*
 * Binds the Wi-Fi list item layout, whose root is a ConstraintLayout, to typed references for two
 * image views, a name text and view2. inflate creates the tree and hands it to bind. bind finds
 * each child by ID in turn and builds the binding, or throws a NullPointerException naming the
 * first ID not found.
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

public final class RvItemWifiListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivWifi;

  @NonNull
  public final ImageView ivWifiSelected;

  @NonNull
  public final TextView tvWifiName;

  @NonNull
  public final View view2;

  /**
   * Private, so every instance comes from bind with all four children already found.
   */
  private RvItemWifiListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivWifi,
      @NonNull ImageView ivWifiSelected, @NonNull TextView tvWifiName, @NonNull View view2) {
    this.rootView = rootView;
    this.ivWifi = ivWifi;
    this.ivWifiSelected = ivWifiSelected;
    this.tvWifiName = tvWifiName;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemWifiListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemWifiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; if attachToParent is true it must be non-null,
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.rv_item_wifi_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast only when the binding is built, so a root that is not a ConstraintLayout
   * throws ClassCastException after all four lookups have passed.
   */
  @NonNull
  public static RvItemWifiListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID kept for the error message.
    int id;
    missingId: {
      // id is updated before each search, so an early break leaves it holding the ID of the view
      // that was not found.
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
      TextView tvWifiName = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiName == null) {
        break missingId;
      }

      // view2 is required like the others; a layout without it fails binding even though the three
      // lookups before it passed.
      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      return new RvItemWifiListBinding((ConstraintLayout) rootView, ivWifi, ivWifiSelected,
          tvWifiName, view2);
    }
    // getResourceName gives the full name of the stored ID for the message, so the failure names
    // the view, not a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
