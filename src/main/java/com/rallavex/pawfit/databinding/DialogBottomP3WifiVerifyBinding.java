/*
 * Gives typed access to a bottom-dialog layout with a password input, a switch row, a close icon,
 * a save text and several plain views, all inside a ConstraintLayout root. Each inflate overload
 * creates the view tree from its layout resource and hands it to bind. bind checks ten IDs in a
 * fixed order and either returns a fully populated instance or throws. The instance keeps no state
 * beyond the final view references, which stay valid only as long as the inflated tree does.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FontFitTextView;
import com.rallavex.pawfit.mvp.ui.view.PasswordInputView;

public final class DialogBottomP3WifiVerifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bg;

  @NonNull
  public final PasswordInputView etInputPwd;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llRememberPwd;

  @NonNull
  public final SwitchButton sbSwitch;

  @NonNull
  public final View touchOutsize;

  @NonNull
  public final TextView tvConnectWifiName;

  @NonNull
  public final FontFitTextView tvRememberPwd;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final View vDecLine;

  private DialogBottomP3WifiVerifyBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull PasswordInputView etInputPwd, @NonNull ImageView ivClose,
      @NonNull LinearLayout llRememberPwd, @NonNull SwitchButton sbSwitch,
      @NonNull View touchOutsize, @NonNull TextView tvConnectWifiName,
      @NonNull FontFitTextView tvRememberPwd, @NonNull TextView tvSave, @NonNull View vDecLine) {
    this.rootView = rootView;
    this.bg = bg;
    this.etInputPwd = etInputPwd;
    this.ivClose = ivClose;
    this.llRememberPwd = llRememberPwd;
    this.sbSwitch = sbSwitch;
    this.touchOutsize = touchOutsize;
    this.tvConnectWifiName = tvConnectWifiName;
    this.tvRememberPwd = tvRememberPwd;
    this.tvSave = tvSave;
    this.vDecLine = vDecLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomP3WifiVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomP3WifiVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it, while attach stays false. If
    // attachToParent is true the root is added explicitly, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_bottom_p3_wifi_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomP3WifiVerifyBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so after a break it still names the view that was not
    // found. For example, if tv_save is absent, the message reports tv_save even though the seven
    // lookups before it succeeded.
    int id;
    missingId: {
      // Lookups run in a fixed order, and only the first missing ID is reported. Any later missing
      // IDs stay unknown until that one is present.
      id = R.id.bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.et_input_pwd;
      // findChildViewById is generic, so a view that has this ID but a different class fails with
      // ClassCastException at this assignment instead of taking the missing-ID path.
      PasswordInputView etInputPwd = ViewBindings.findChildViewById(rootView, id);
      if (etInputPwd == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_remember_pwd;
      LinearLayout llRememberPwd = ViewBindings.findChildViewById(rootView, id);
      if (llRememberPwd == null) {
        break missingId;
      }

      id = R.id.sb_switch;
      SwitchButton sbSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sbSwitch == null) {
        break missingId;
      }

      id = R.id.touch_outsize;
      View touchOutsize = ViewBindings.findChildViewById(rootView, id);
      if (touchOutsize == null) {
        break missingId;
      }

      id = R.id.tv_connect_wifi_name;
      TextView tvConnectWifiName = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectWifiName == null) {
        break missingId;
      }

      id = R.id.tv_remember_pwd;
      FontFitTextView tvRememberPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvRememberPwd == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.v_dec_line;
      View vDecLine = ViewBindings.findChildViewById(rootView, id);
      if (vDecLine == null) {
        break missingId;
      }

      // The root is not looked up by ID, so a layout whose root is not a ConstraintLayout fails
      // here with ClassCastException after every child check has passed.
      return new DialogBottomP3WifiVerifyBinding((ConstraintLayout) rootView, bg, etInputPwd,
          ivClose, llRememberPwd, sbSwitch, touchOutsize, tvConnectWifiName, tvRememberPwd, tvSave,
          vDecLine);
    }
    // This runs only after a break, and getResourceName converts the int ID into a readable
    // package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
