/*
 * Gives typed, final fields for the views of the activity_p3_wifi_verify layout, each filled once
 * when the binding is built. Both inflate methods inflate that layout and pass the root to bind,
 * which can also take a root the caller inflated. bind looks up every required child under the
 * root in a fixed order. It wraps the included save view in its own binding. It then either
 * returns a complete binding or throws, naming the first id it could not find.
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
import com.rallavex.pawfit.mvp.ui.view.FixConstraintLayout;
import com.rallavex.pawfit.mvp.ui.view.PasswordInputView;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

public final class ActivityP3WifiVerifyBinding implements ViewBinding {
  /**
   * This is the same object as clRoot. getRoot returns it with its concrete FixConstraintLayout
   * type.
   */
  @NonNull
  private final FixConstraintLayout rootView;

  @NonNull
  public final TextView btnBind;

  /**
   * This field is not a looked-up child. bind fills it by casting the root view itself.
   */
  @NonNull
  public final FixConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout clWifiLocation;

  @NonNull
  public final PasswordInputView etWifiPassword;

  /**
   * This holds the binding for the included save view rather than the raw view, so the include's
   * own children are reachable through it.
   */
  @NonNull
  public final ViewSaveInToolbarBinding includeSave;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final ImageView ivWarning;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final TextView tvSingle;

  @NonNull
  public final TextView tvTipUpdateWifiPwd;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitlePassword;

  @NonNull
  public final TextView tvTitleWifiLocation;

  @NonNull
  public final TextView tvWarningText;

  @NonNull
  public final TextView tvWifiAddress;

  private ActivityP3WifiVerifyBinding(@NonNull FixConstraintLayout rootView,
      @NonNull TextView btnBind, @NonNull FixConstraintLayout clRoot,
      @NonNull ConstraintLayout clWifiLocation, @NonNull PasswordInputView etWifiPassword,
      @NonNull ViewSaveInToolbarBinding includeSave, @NonNull ImageView ivLocation,
      @NonNull ImageView ivRightArrow, @NonNull ImageView ivWarning, @NonNull ToolbarCompat tbTitle,
      @NonNull TextView tvSingle, @NonNull TextView tvTipUpdateWifiPwd, @NonNull TextView tvTitle,
      @NonNull TextView tvTitlePassword, @NonNull TextView tvTitleWifiLocation,
      @NonNull TextView tvWarningText, @NonNull TextView tvWifiAddress) {
    this.rootView = rootView;
    this.btnBind = btnBind;
    this.clRoot = clRoot;
    this.clWifiLocation = clWifiLocation;
    this.etWifiPassword = etWifiPassword;
    this.includeSave = includeSave;
    this.ivLocation = ivLocation;
    this.ivRightArrow = ivRightArrow;
    this.ivWarning = ivWarning;
    this.tbTitle = tbTitle;
    this.tvSingle = tvSingle;
    this.tvTipUpdateWifiPwd = tvTipUpdateWifiPwd;
    this.tvTitle = tvTitle;
    this.tvTitlePassword = tvTitlePassword;
    this.tvTitleWifiLocation = tvTitleWifiLocation;
    this.tvWarningText = tvWarningText;
    this.tvWifiAddress = tvWifiAddress;
  }

  @Override
  @NonNull
  public FixConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityP3WifiVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout_ attributes on the layout's root are ignored, because there is no
    // container to build params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityP3WifiVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching still resolves the root's layout params. The
    // view is added below only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_p3_wifi_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityP3WifiVerifyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_bind;
      // Lookups run in this fixed order, and the first null skips all the rest. When several views
      // are missing, only the earliest one in this sequence is reported.
      TextView btnBind = ViewBindings.findChildViewById(rootView, id);
      if (btnBind == null) {
        break missingId;
      }

      // findChildViewById does not match the root itself, so clRoot is taken by casting the root.
      // This throws ClassCastException if the root is another type.
      FixConstraintLayout clRoot = (FixConstraintLayout) rootView;

      id = R.id.cl_wifi_location;
      ConstraintLayout clWifiLocation = ViewBindings.findChildViewById(rootView, id);
      if (clWifiLocation == null) {
        break missingId;
      }

      id = R.id.et_wifi_password;
      PasswordInputView etWifiPassword = ViewBindings.findChildViewById(rootView, id);
      if (etWifiPassword == null) {
        break missingId;
      }

      id = R.id.include_save;
      View includeSave = ViewBindings.findChildViewById(rootView, id);
      if (includeSave == null) {
        break missingId;
      }
      // Only the include's root is passed on here, so any views inside it are found by
      // ViewSaveInToolbarBinding.bind.
      ViewSaveInToolbarBinding binding_includeSave = ViewSaveInToolbarBinding.bind(includeSave);

      id = R.id.iv_location;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.iv_warning;
      ImageView ivWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivWarning == null) {
        break missingId;
      }

      id = R.id.tb_title;
      ToolbarCompat tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tv_single;
      TextView tvSingle = ViewBindings.findChildViewById(rootView, id);
      if (tvSingle == null) {
        break missingId;
      }

      id = R.id.tv_tip_update_wifi_pwd;
      TextView tvTipUpdateWifiPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvTipUpdateWifiPwd == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_password;
      TextView tvTitlePassword = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePassword == null) {
        break missingId;
      }

      id = R.id.tv_title_wifi_location;
      TextView tvTitleWifiLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleWifiLocation == null) {
        break missingId;
      }

      id = R.id.tv_warning_text;
      TextView tvWarningText = ViewBindings.findChildViewById(rootView, id);
      if (tvWarningText == null) {
        break missingId;
      }

      id = R.id.tv_wifi_address;
      TextView tvWifiAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiAddress == null) {
        break missingId;
      }

      // rootView is passed twice, as the root field and as clRoot. Both refer to the same view.
      return new ActivityP3WifiVerifyBinding((FixConstraintLayout) rootView, btnBind, clRoot,
          clWifiLocation, etWifiPassword, binding_includeSave, ivLocation, ivRightArrow, ivWarning,
          tbTitle, tvSingle, tvTipUpdateWifiPwd, tvTitle, tvTitlePassword, tvTitleWifiLocation,
          tvWarningText, tvWifiAddress);
    }
    // For example, if iv_warning is absent, the lookups before it succeed and id is left as
    // R.id.iv_warning. The message then ends with that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
