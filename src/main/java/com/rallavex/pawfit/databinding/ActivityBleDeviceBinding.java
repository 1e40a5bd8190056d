/*
 * Maps the BLE device screen's layout onto eighteen typed view fields under a linear-layout root:
 * eight buttons, four edit texts, a toolbar, four plain text views and a font-fit title. Instances
 * are created only by bind, reached directly or through the inflate overloads, and bind checks the
 * eighteen ids in field declaration order. A successful bind guarantees that every field refers to
 * a view in this tree; the first unresolved id instead ends binding with a NullPointerException
 * naming it.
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
import com.rallavex.pawfit.mvp.ui.view.FontFitTextView;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

public final class ActivityBleDeviceBinding implements ViewBinding {
  /**
   * The root view, kept private; getRoot hands it out typed as FixLinearLayout.
   */
  @NonNull
  private final FixLinearLayout rootView;

  @NonNull
  public final Button btnAudio1;

  @NonNull
  public final Button btnAudio2;

  @NonNull
  public final Button btnClearVoices;

  @NonNull
  public final Button btnConnect;

  @NonNull
  public final Button btnLightOff;

  @NonNull
  public final Button btnLightOn;

  @NonNull
  public final Button btnMode;

  @NonNull
  public final Button btnMtu;

  @NonNull
  public final EditText etClear;

  @NonNull
  public final EditText etMtu;

  @NonNull
  public final EditText etPlay;

  @NonNull
  public final EditText etTrans;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final TextView tvConnectStatus;

  @NonNull
  public final TextView tvCurrentAudio;

  @NonNull
  public final TextView tvMtu;

  @NonNull
  public final FontFitTextView tvTitle;

  @NonNull
  public final TextView tvTransStatus;

  /**
   * Takes every view already resolved by bind; the constructor itself does no checks, so it stays
   * private.
   */
  private ActivityBleDeviceBinding(@NonNull FixLinearLayout rootView, @NonNull Button btnAudio1,
      @NonNull Button btnAudio2, @NonNull Button btnClearVoices, @NonNull Button btnConnect,
      @NonNull Button btnLightOff, @NonNull Button btnLightOn, @NonNull Button btnMode,
      @NonNull Button btnMtu, @NonNull EditText etClear, @NonNull EditText etMtu,
      @NonNull EditText etPlay, @NonNull EditText etTrans, @NonNull ToolbarCompat tbTitle,
      @NonNull TextView tvConnectStatus, @NonNull TextView tvCurrentAudio,
      @NonNull TextView tvMtu, @NonNull FontFitTextView tvTitle,
      @NonNull TextView tvTransStatus) {
    this.rootView = rootView;
    this.btnAudio1 = btnAudio1;
    this.btnAudio2 = btnAudio2;
    this.btnClearVoices = btnClearVoices;
    this.btnConnect = btnConnect;
    this.btnLightOff = btnLightOff;
    this.btnLightOn = btnLightOn;
    this.btnMode = btnMode;
    this.btnMtu = btnMtu;
    this.etClear = etClear;
    this.etMtu = etMtu;
    this.etPlay = etPlay;
    this.etTrans = etTrans;
    this.tbTitle = tbTitle;
    this.tvConnectStatus = tvConnectStatus;
    this.tvCurrentAudio = tvCurrentAudio;
    this.tvMtu = tvMtu;
    this.tvTitle = tvTitle;
    this.tvTransStatus = tvTransStatus;
  }

  @Override
  @NonNull
  public FixLinearLayout getRoot() {
    // The covariant return type lets callers use the layout-specific API without a cast.
    return rootView;
  }

  @NonNull
  public static ActivityBleDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container-supplied layout params until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBleDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that inflate returns the layout root; when attachToParent is
    // true the root is added afterwards with addView, which throws if parent is null.
    View root = inflater.inflate(R.layout.activity_ble_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBleDeviceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step records the id before the lookup, so every break carries the id that failed; with
    // et_mtu missing, id holds R.id.et_mtu, while the eight buttons and et_clear have already been
    // found.
    missingId: {
      id = R.id.btn_audio_1;
      Button btnAudio1 = ViewBindings.findChildViewById(rootView, id);
      if (btnAudio1 == null) {
        break missingId;
      }

      id = R.id.btn_audio_2;
      Button btnAudio2 = ViewBindings.findChildViewById(rootView, id);
      if (btnAudio2 == null) {
        break missingId;
      }

      id = R.id.btn_clear_voices;
      Button btnClearVoices = ViewBindings.findChildViewById(rootView, id);
      if (btnClearVoices == null) {
        break missingId;
      }

      id = R.id.btn_connect;
      Button btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.btn_light_off;
      Button btnLightOff = ViewBindings.findChildViewById(rootView, id);
      if (btnLightOff == null) {
        break missingId;
      }

      id = R.id.btn_light_on;
      Button btnLightOn = ViewBindings.findChildViewById(rootView, id);
      if (btnLightOn == null) {
        break missingId;
      }

      id = R.id.btn_mode;
      Button btnMode = ViewBindings.findChildViewById(rootView, id);
      if (btnMode == null) {
        break missingId;
      }

      id = R.id.btn_mtu;
      Button btnMtu = ViewBindings.findChildViewById(rootView, id);
      if (btnMtu == null) {
        break missingId;
      }

      id = R.id.et_clear;
      EditText etClear = ViewBindings.findChildViewById(rootView, id);
      if (etClear == null) {
        break missingId;
      }

      id = R.id.et_mtu;
      EditText etMtu = ViewBindings.findChildViewById(rootView, id);
      if (etMtu == null) {
        break missingId;
      }

      id = R.id.et_play;
      EditText etPlay = ViewBindings.findChildViewById(rootView, id);
      if (etPlay == null) {
        break missingId;
      }

      id = R.id.et_trans;
      EditText etTrans = ViewBindings.findChildViewById(rootView, id);
      if (etTrans == null) {
        break missingId;
      }

      // tb_title and tv_title also appear in the other screens' bindings, but each lookup is
      // scoped to this rootView.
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

      id = R.id.tv_current_audio;
      TextView tvCurrentAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentAudio == null) {
        break missingId;
      }

      id = R.id.tv_mtu;
      TextView tvMtu = ViewBindings.findChildViewById(rootView, id);
      if (tvMtu == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // The result is assigned to a FontFitTextView, so a tv_title of another view class fails
      // here with ClassCastException rather than with the missing-view error.
      FontFitTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_trans_status;
      TextView tvTransStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTransStatus == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list, and the root cast requires
      // a FixLinearLayout.
      return new ActivityBleDeviceBinding((FixLinearLayout) rootView, btnAudio1, btnAudio2,
          btnClearVoices, btnConnect, btnLightOff, btnLightOn, btnMode, btnMtu, etClear, etMtu,
          etPlay, etTrans, tbTitle, tvConnectStatus, tvCurrentAudio, tvMtu, tvTitle,
          tvTransStatus);
    }
    // Reached only through a break, so id is one of the eighteen looked up above; getResourceName
    // yields a package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
