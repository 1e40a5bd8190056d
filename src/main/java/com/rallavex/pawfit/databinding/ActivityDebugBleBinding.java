/*
 * Wraps the debug BLE screen's layout in typed fields: two buttons, a RecyclerView, a toolbar and
 * a title text view under a linear-layout root. Both inflate overloads end in bind, which must
 * find all five views by id before constructing the binding. A single missing view makes it throw
 * instead.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FixLinearLayout;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

public final class ActivityDebugBleBinding implements ViewBinding {
  @NonNull
  private final FixLinearLayout rootView;

  @NonNull
  public final Button btnScan;

  @NonNull
  public final Button btnStop;

  @NonNull
  public final RecyclerView rvBle;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only from bind, once all five views are known to exist.
   */
  private ActivityDebugBleBinding(@NonNull FixLinearLayout rootView, @NonNull Button btnScan,
      @NonNull Button btnStop, @NonNull RecyclerView rvBle, @NonNull ToolbarCompat tbTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnScan = btnScan;
    this.btnStop = btnStop;
    this.rvBle = rvBle;
    this.tbTitle = tbTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FixLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugBleBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugBleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root itself, while a non-null parent
    // still supplies matching layout params; the explicit addView then does the attaching, so
    // attachToParent set to true with a null parent throws.
    View root = inflater.inflate(R.layout.activity_debug_ble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugBleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup runs only after the previous one succeeded; if rv_ble is missing, btn_scan and
    // btn_stop were found and tb_title is never checked.
    missingId: {
      id = R.id.btn_scan;
      Button btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.btn_stop;
      Button btnStop = ViewBindings.findChildViewById(rootView, id);
      if (btnStop == null) {
        break missingId;
      }

      id = R.id.rv_ble;
      RecyclerView rvBle = ViewBindings.findChildViewById(rootView, id);
      if (rvBle == null) {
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

      // A root that is not a FixLinearLayout fails this cast with ClassCastException.
      return new ActivityDebugBleBinding((FixLinearLayout) rootView, btnScan, btnStop, rvBle,
          tbTitle, tvTitle);
    }
    // Looks up the name of the id that failed so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
