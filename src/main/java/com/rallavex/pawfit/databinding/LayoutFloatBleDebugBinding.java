/*
 * Binds the layout_float_ble_debug layout, a ConstraintLayout root holding a RecyclerView and a
 * title text view. The inflate overloads build the tree, optionally attaching it to a parent, and
 * bind looks up the list and then the title, throwing with the first missing id's name.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;

public final class LayoutFloatBleDebugBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvBleDebug;

  @NonNull
  public final TextView tvTitle;

  private LayoutFloatBleDebugBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvBleDebug, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvBleDebug = rvBleDebug;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatBleDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatBleDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is off here, so the returned view is the layout's own root, which bind then
    // casts; passing parent still gives that root layout params, and a true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_float_ble_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatBleDebugBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.rv_ble_debug;
      RecyclerView rvBleDebug = ViewBindings.findChildViewById(rootView, id);
      if (rvBleDebug == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting to ConstraintLayout happens after both lookups succeed, so a root of another class
      // throws ClassCastException instead of the missing-view error.
      return new LayoutFloatBleDebugBinding((ConstraintLayout) rootView, rvBleDebug, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
