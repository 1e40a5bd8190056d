/*
 * Gives typed, non-null access to the views of the activity_debug_ble_send_test layout: three
 * buttons, three text inputs, a toolbar and five text views. Callers either call inflate, which
 * builds the view tree and passes its root to bind, or call bind on a tree they already hold. bind
 * looks up every required child once and throws if any is absent, so a binding object exists only
 * for a complete tree. All fields are final and are set once, through the private constructor.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FixLinearLayout;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

public final class ActivityDebugBleSendTestBinding implements ViewBinding {
  @NonNull
  private final FixLinearLayout rootView;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final Button btnSetMtu;

  @NonNull
  public final Button btnStop;

  @NonNull
  public final EditText etMtu;

  @NonNull
  public final EditText etPackageContent;

  @NonNull
  public final EditText etPackageLength;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final TextView tvConnectStatus;

  @NonNull
  public final TextView tvCurrentMtu;

  @NonNull
  public final TextView tvSendStatus;

  @NonNull
  public final TextView tvStatusResp;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so instances come only from bind, after every argument was found under the same root.
   */
  private ActivityDebugBleSendTestBinding(@NonNull FixLinearLayout rootView,
      @NonNull Button btnSend, @NonNull Button btnSetMtu, @NonNull Button btnStop,
      @NonNull EditText etMtu, @NonNull EditText etPackageContent,
      @NonNull EditText etPackageLength, @NonNull ToolbarCompat tbTitle,
      @NonNull TextView tvConnectStatus, @NonNull TextView tvCurrentMtu,
      @NonNull TextView tvSendStatus, @NonNull TextView tvStatusResp, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.btnSetMtu = btnSetMtu;
    this.btnStop = btnStop;
    this.etMtu = etMtu;
    this.etPackageContent = etPackageContent;
    this.etPackageLength = etPackageLength;
    this.tbTitle = tbTitle;
    this.tvConnectStatus = tvConnectStatus;
    this.tvCurrentMtu = tvCurrentMtu;
    this.tvSendStatus = tvSendStatus;
    this.tvStatusResp = tvStatusResp;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FixLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugBleSendTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugBleSendTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root itself, and parent is
    // still passed so the root's layout params come from it. With attachToParent true, parent must
    // be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_debug_ble_send_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugBleSendTestBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this block past the return and leaves id set to the id just
    // searched. Lookups run top to bottom, so when several views are absent only the first in this
    // order is named.
    missingId: {
      id = R.id.btn_send;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btn_set_mtu;
      Button btnSetMtu = ViewBindings.findChildViewById(rootView, id);
      if (btnSetMtu == null) {
        break missingId;
      }

      id = R.id.btn_stop;
      Button btnStop = ViewBindings.findChildViewById(rootView, id);
      if (btnStop == null) {
        break missingId;
      }

      id = R.id.et_mtu;
      EditText etMtu = ViewBindings.findChildViewById(rootView, id);
      if (etMtu == null) {
        break missingId;
      }

      id = R.id.et_package_content;
      EditText etPackageContent = ViewBindings.findChildViewById(rootView, id);
      if (etPackageContent == null) {
        break missingId;
      }

      id = R.id.et_package_length;
      EditText etPackageLength = ViewBindings.findChildViewById(rootView, id);
      if (etPackageLength == null) {
        break missingId;
      }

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

      id = R.id.tv_current_mtu;
      TextView tvCurrentMtu = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentMtu == null) {
        break missingId;
      }

      id = R.id.tv_send_status;
      TextView tvSendStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSendStatus == null) {
        break missingId;
      }

      id = R.id.tv_status_resp;
      TextView tvStatusResp = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusResp == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast requires the layout root to be a
      // FixLinearLayout.
      return new ActivityDebugBleSendTestBinding((FixLinearLayout) rootView, btnSend, btnSetMtu,
          btnStop, etMtu, etPackageContent, etPackageLength, tbTitle, tvConnectStatus,
          tvCurrentMtu, tvSendStatus, tvStatusResp, tvTitle);
    }
    // getResourceName gives the full package:type/entry name, so a missing btn_set_mtu yields a
    // message ending in ":id/btn_set_mtu".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller gets either a complete binding or none.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
