/*
 * Maps the header_pet_wifi_list layout onto twelve typed view fields, with a LinearLayout as the
 * root. The two inflate overloads create the view tree and pass it to bind, and bind can also take
 * a tree a caller inflated itself. bind looks up each child by id in declaration order and builds
 * the binding only after all twelve are present. Otherwise it throws, naming the first id it could
 * not find. Fields are final and are set once, in the private constructor.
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

import name.gudong.loading.LoadingView;

public final class HeaderPetWifiListBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot with the LinearLayout type instead of View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clCurrentWifi;

  /**
   * Typed as a ConstraintLayout regardless of its prefix, so only ConstraintLayout methods apply
   * here.
   */
  @NonNull
  public final ConstraintLayout flWifiHeader;

  @NonNull
  public final ImageView ivIsCurrent;

  @NonNull
  public final ImageView ivRefresh;

  /**
   * The two LoadingView fields are separate views with different ids, even though they share a
   * type.
   */
  @NonNull
  public final LoadingView lvLoading;

  @NonNull
  public final LoadingView lvSetting;

  @NonNull
  public final SwitchButton sbSwitch;

  @NonNull
  public final TextView tvHomeWifi;

  @NonNull
  public final TextView tvMacAddress;

  @NonNull
  public final TextView tvWifiList;

  @NonNull
  public final TextView tvWifiName;

  @NonNull
  public final View vForeground;

  /**
   * Only bind calls this, after it has confirmed that every view exists.
   */
  private HeaderPetWifiListBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clCurrentWifi, @NonNull ConstraintLayout flWifiHeader,
      @NonNull ImageView ivIsCurrent, @NonNull ImageView ivRefresh, @NonNull LoadingView lvLoading,
      @NonNull LoadingView lvSetting, @NonNull SwitchButton sbSwitch, @NonNull TextView tvHomeWifi,
      @NonNull TextView tvMacAddress, @NonNull TextView tvWifiList, @NonNull TextView tvWifiName,
      @NonNull View vForeground) {
    this.rootView = rootView;
    this.clCurrentWifi = clCurrentWifi;
    this.flWifiHeader = flWifiHeader;
    this.ivIsCurrent = ivIsCurrent;
    this.ivRefresh = ivRefresh;
    this.lvLoading = lvLoading;
    this.lvSetting = lvSetting;
    this.sbSwitch = sbSwitch;
    this.tvHomeWifi = tvHomeWifi;
    this.tvMacAddress = tvMacAddress;
    this.tvWifiList = tvWifiList;
    this.tvWifiName = tvWifiName;
    this.vForeground = vForeground;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The no-parent form: the root is neither attached nor given LayoutParams from a container.
   */
  @NonNull
  public static HeaderPetWifiListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Supplying parent to the inflater, with attachToParent left false, gives the root LayoutParams
   * from that parent while still returning the root itself rather than the parent.
   */
  @NonNull
  public static HeaderPetWifiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_pet_wifi_list, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches below rootView for each id. The closing cast requires a LinearLayout root, or a
   * ClassCastException is thrown after the lookups.
   */
  @NonNull
  public static HeaderPetWifiListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The id variable always names the view being checked, so a break leaves it pointing at the
    // first absent view. For example, with iv_refresh and sb_switch both missing, the error
    // reports iv_refresh.
    missingId: {
      id = R.id.cl_current_wifi;
      ConstraintLayout clCurrentWifi = ViewBindings.findChildViewById(rootView, id);
      if (clCurrentWifi == null) {
        break missingId;
      }

      id = R.id.fl_wifi_header;
      ConstraintLayout flWifiHeader = ViewBindings.findChildViewById(rootView, id);
      if (flWifiHeader == null) {
        break missingId;
      }

      id = R.id.iv_is_current;
      ImageView ivIsCurrent = ViewBindings.findChildViewById(rootView, id);
      if (ivIsCurrent == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.lv_loading;
      LoadingView lvLoading = ViewBindings.findChildViewById(rootView, id);
      if (lvLoading == null) {
        break missingId;
      }

      id = R.id.lv_setting;
      LoadingView lvSetting = ViewBindings.findChildViewById(rootView, id);
      if (lvSetting == null) {
        break missingId;
      }

      id = R.id.sb_switch;
      SwitchButton sbSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sbSwitch == null) {
        break missingId;
      }

      id = R.id.tv_home_wifi;
      TextView tvHomeWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeWifi == null) {
        break missingId;
      }

      id = R.id.tv_mac_address;
      TextView tvMacAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvMacAddress == null) {
        break missingId;
      }

      id = R.id.tv_wifi_list;
      TextView tvWifiList = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiList == null) {
        break missingId;
      }

      id = R.id.tv_wifi_name;
      TextView tvWifiName = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiName == null) {
        break missingId;
      }

      id = R.id.v_foreground;
      View vForeground = ViewBindings.findChildViewById(rootView, id);
      if (vForeground == null) {
        break missingId;
      }

      // Reached only when no lookup returned null.
      return new HeaderPetWifiListBinding((LinearLayout) rootView, clCurrentWifi, flWifiHeader,
          ivIsCurrent, ivRefresh, lvLoading, lvSetting, sbSwitch, tvHomeWifi, tvMacAddress,
          tvWifiList, tvWifiName, vForeground);
    }
    // getResourceName yields the full package:type/entry name for the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
