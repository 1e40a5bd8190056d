/*
 * Binds the home_wifi_dialog_layout, whose LinearLayout root holds one required RecyclerView. The
 * inflate overloads create the tree and defer to bind, which finds the RecyclerView by id among
 * the root's descendants. bind returns the binding if the RecyclerView is found and otherwise
 * throws with the resource name of the missing id.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;

/**
 * Holds no state beyond the root and the list view found under it.
 */
public final class HomeWifiDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyListWifi;

  private HomeWifiDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyListWifi) {
    this.rootView = rootView;
    this.recyListWifi = recyListWifi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root without a parent or LayoutParams; the caller attaches it.
   */
  @NonNull
  public static HomeWifiDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used for LayoutParams during inflation, and attachment is done separately by
   * addView.
   */
  @NonNull
  public static HomeWifiDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_wifi_dialog_layout, parent, false);
    // A null parent combined with attachToParent true fails in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs rootView to be a LinearLayout for the final cast.
   */
  @NonNull
  public static HomeWifiDialogLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // With a single lookup, a break can only mean that recy_list_wifi is absent.
    missingId: {
      id = R.id.recy_list_wifi;
      RecyclerView recyListWifi = ViewBindings.findChildViewById(rootView, id);
      if (recyListWifi == null) {
        break missingId;
      }

      return new HomeWifiDialogLayoutBinding((LinearLayout) rootView, recyListWifi);
    }
    // Resolves the id to a readable package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
