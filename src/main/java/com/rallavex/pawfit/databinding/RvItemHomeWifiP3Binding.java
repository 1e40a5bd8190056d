/*
 * Binds the rv_item_home_wifi_p3 layout, which holds an ivWifiHasPwd image together with a wifi
 * name text, a wifi icon, a ConstraintLayout and a divider under a LinearLayout root. Either
 * inflate overload leads into bind. bind searches for the five children in sequence and creates
 * the binding only after all of them are found. A missing child stops the search and raises an
 * exception naming it.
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

import com.rallavex.pawfit.R;

/**
 * Holds the views of the rv_item_home_wifi_p3 layout, whose root is a LinearLayout.
 */
public final class RvItemHomeWifiP3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final View vDecLine;

  @NonNull
  public final TextView tvWifiName;

  @NonNull
  public final ImageView ivWifiHasPwd;

  @NonNull
  public final ImageView ivWifi;

  private RvItemHomeWifiP3Binding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clRoot, @NonNull View vDecLine, @NonNull TextView tvWifiName, @NonNull ImageView ivWifiHasPwd, @NonNull ImageView ivWifi) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.vDecLine = vDecLine;
    this.tvWifiName = tvWifiName;
    this.ivWifiHasPwd = ivWifiHasPwd;
    this.ivWifi = ivWifi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemHomeWifiP3Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemHomeWifiP3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is consulted for layout params only. The conditional addView does the attaching,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.rv_item_home_wifi_p3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemHomeWifiP3Binding bind(@NonNull View rootView) {
    int id;
    // The search order is cl_root, v_dec_line, tv_wifi_name, iv_wifi_has_pwd, iv_wifi. For
    // instance, a layout missing both iv_wifi_has_pwd and iv_wifi reports iv_wifi_has_pwd.
    missingId: {
      id = R.id.cl_root;
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.v_dec_line;
      View vDecLine = ViewBindings.findChildViewById(rootView, id);
      if (vDecLine == null) {
        break missingId;
      }

      id = R.id.tv_wifi_name;
      TextView tvWifiName = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiName == null) {
        break missingId;
      }

      id = R.id.iv_wifi_has_pwd;
      ImageView ivWifiHasPwd = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiHasPwd == null) {
        break missingId;
      }

      id = R.id.iv_wifi;
      ImageView ivWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivWifi == null) {
        break missingId;
      }

      // All five children exist at this point, but the root must still be a LinearLayout for the
      // cast to succeed.
      return new RvItemHomeWifiP3Binding((LinearLayout) rootView, clRoot, vDecLine, tvWifiName, ivWifiHasPwd, ivWifi);
    }
    // The exception message is the fixed prefix followed by the full resource name of the missing
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
