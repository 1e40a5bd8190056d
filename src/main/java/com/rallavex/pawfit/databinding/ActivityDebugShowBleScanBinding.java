/*
 * Binds the activity_debug_show_ble_scan layout, a FixConstraintLayout holding a RecyclerView, a
 * toolbar and a title text view, to typed fields. inflate creates the tree and hands it to bind.
 * bind looks the three views up by id and either returns a complete binding or throws, naming the
 * first absent id.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FixConstraintLayout;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

public final class ActivityDebugShowBleScanBinding implements ViewBinding {
  @NonNull
  private final FixConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvBleScan;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final TextView tvTitle;

  private ActivityDebugShowBleScanBinding(@NonNull FixConstraintLayout rootView,
      @NonNull RecyclerView rvBleScan, @NonNull ToolbarCompat tbTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvBleScan = rvBleScan;
    this.tbTitle = tbTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FixConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugShowBleScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugShowBleScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not allowed to attach, so the returned view is the layout root. When
    // attachToParent is true, the root is added to parent here, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_debug_show_ble_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugShowBleScanBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // The recycler view is checked first, then the toolbar, then the title. A null at any step
    // skips straight to the throw below, with id naming that view.
    missingId: {
      id = R.id.rv_ble_scan;
      RecyclerView rvBleScan = ViewBindings.findChildViewById(rootView, id);
      if (rvBleScan == null) {
        break missingId;
      }

      id = R.id.tb_title;
      ToolbarCompat tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityDebugShowBleScanBinding((FixConstraintLayout) rootView, rvBleScan, tbTitle,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
