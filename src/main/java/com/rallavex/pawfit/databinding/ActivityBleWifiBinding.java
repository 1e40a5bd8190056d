/*
 * Binds the BLE Wi-Fi screen's layout to typed view references. inflate loads
 * R.layout.activity_ble_wifi and hands the root to bind. bind looks up seven child views by id in
 * a fixed order, wraps the included save view in its own binding, and builds one immutable holder.
 * Callers either inflate a fresh layout or bind a root that is already inflated. A missing id ends
 * bind with a NullPointerException naming that resource.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FontFitTextView;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

/**
 * BLE WIFI 界面
 */
public final class ActivityBleWifiBinding implements ViewBinding {
  /**
   * bind casts the passed root to ConstraintLayout, so a root of any other type throws
   * ClassCastException once every lookup has passed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bleStatus;

  /**
   * This is not a View but a nested binding, built by ViewSaveInToolbarBinding.bind over the view
   * found at R.id.include_save.
   */
  @NonNull
  public final ViewSaveInToolbarBinding includeSave;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final TextView tvConnectStatus;

  @NonNull
  public final FontFitTextView tvTitle;

  @NonNull
  public final TextView tvWifiStatus;

  @NonNull
  public final TextView tvWifiStatusResp;

  private ActivityBleWifiBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bleStatus, @NonNull ViewSaveInToolbarBinding includeSave,
      @NonNull ToolbarCompat tbTitle, @NonNull TextView tvConnectStatus,
      @NonNull FontFitTextView tvTitle, @NonNull TextView tvWifiStatus,
      @NonNull TextView tvWifiStatusResp) {
    this.rootView = rootView;
    this.bleStatus = bleStatus;
    this.includeSave = includeSave;
    this.tbTitle = tbTitle;
    this.tvConnectStatus = tvConnectStatus;
    this.tvTitle = tvTitle;
    this.tvWifiStatus = tvWifiStatus;
    this.tvWifiStatusResp = tvWifiStatusResp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBleWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBleWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, so the returned View is the
    // inflated root, which bind needs, rather than parent. addView then attaches it, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_ble_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBleWifiBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.ble_status;
      LinearLayout bleStatus = ViewBindings.findChildViewById(rootView, id);
      if (bleStatus == null) {
        break missingId;
      }

      id = R.id.include_save;
      View includeSave = ViewBindings.findChildViewById(rootView, id);
      if (includeSave == null) {
        break missingId;
      }
      // Runs only after the include view itself was found; the included layout's own child lookups
      // are left to its binding class.
      ViewSaveInToolbarBinding binding_includeSave = ViewSaveInToolbarBinding.bind(includeSave);

      id = R.id.tb_title;
      ToolbarCompat tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tv_connect_status;
      TextView tvConnectStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontFitTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_wifi_status;
      TextView tvWifiStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiStatus == null) {
        break missingId;
      }

      id = R.id.tv_wifi_status_resp;
      TextView tvWifiStatusResp = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiStatusResp == null) {
        break missingId;
      }

      return new ActivityBleWifiBinding((ConstraintLayout) rootView, bleStatus, binding_includeSave,
          tbTitle, tvConnectStatus, tvTitle, tvWifiStatus, tvWifiStatusResp);
    }
    // Turns the int id of the first missing view into its resource name, in package:id/name form,
    // e.g. ending in id/tv_wifi_status. The message then names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
