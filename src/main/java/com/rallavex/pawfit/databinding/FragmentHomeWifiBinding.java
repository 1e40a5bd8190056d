/*
 * Binds the fragment_home_wifi layout, rooted in a FrameLayout, to sixteen public fields. Fifteen
 * are children found by ID: three ConstraintLayouts, an error view, a refresh icon, a loading
 * view, a NestedScrollView, two RecyclerViews, a switch, four text views and a plain View. The
 * sixteenth, flRoot, is the root itself. inflate builds the tree and passes it to bind, which
 * fetches the children in field order. Any missing child stops bind with a NullPointerException
 * naming it, so every field of a built binding is non-null.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FloatingErrorView;

import name.gudong.loading.LoadingView;

public final class FragmentHomeWifiBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clSwitch;

  @NonNull
  public final FloatingErrorView fevError;

  @NonNull
  public final FrameLayout flRoot;

  /**
   * Holds a ConstraintLayout; the view with ID fl_wifi_header must be one, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout flWifiHeader;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final LoadingView lvLoading;

  @NonNull
  public final NestedScrollView nvScroll;

  @NonNull
  public final RecyclerView rvSelectedWifi;

  @NonNull
  public final RecyclerView rvWifiList;

  @NonNull
  public final SwitchButton sbSwitch;

  @NonNull
  public final TextView tipWifiList;

  @NonNull
  public final TextView tvHomeWifi;

  @NonNull
  public final TextView tvTitleSelectedWifiList;

  @NonNull
  public final TextView tvWifiList;

  /**
   * Typed as plain View, so a view of any class with ID v_foreground satisfies bind.
   */
  @NonNull
  public final View vForeground;

  private FragmentHomeWifiBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clSwitch, @NonNull FloatingErrorView fevError,
      @NonNull FrameLayout flRoot, @NonNull ConstraintLayout flWifiHeader,
      @NonNull ConstraintLayout header, @NonNull ImageView ivRefresh,
      @NonNull LoadingView lvLoading, @NonNull NestedScrollView nvScroll,
      @NonNull RecyclerView rvSelectedWifi, @NonNull RecyclerView rvWifiList,
      @NonNull SwitchButton sbSwitch, @NonNull TextView tipWifiList, @NonNull TextView tvHomeWifi,
      @NonNull TextView tvTitleSelectedWifiList, @NonNull TextView tvWifiList,
      @NonNull View vForeground) {
    this.rootView = rootView;
    this.clSwitch = clSwitch;
    this.fevError = fevError;
    this.flRoot = flRoot;
    this.flWifiHeader = flWifiHeader;
    this.header = header;
    this.ivRefresh = ivRefresh;
    this.lvLoading = lvLoading;
    this.nvScroll = nvScroll;
    this.rvSelectedWifi = rvSelectedWifi;
    this.rvWifiList = rvWifiList;
    this.sbSwitch = sbSwitch;
    this.tipWifiList = tipWifiList;
    this.tvHomeWifi = tvHomeWifi;
    this.tvTitleSelectedWifiList = tvTitleSelectedWifiList;
    this.tvWifiList = tvWifiList;
    this.vForeground = vForeground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no LayoutParams are built from the root's layout_* attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the new root rather than parent, which is the tree
    // bind needs; attaching happens only through the addView below.
    View root = inflater.inflate(R.layout.fragment_home_wifi, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWifiBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here to the error path with id holding the ID just tried; e.g. if
    // rv_wifi_list is missing, the eight lookups before it have succeeded, the message names
    // rv_wifi_list, and sb_switch and later IDs are never checked.
    missingId: {
      id = R.id.cl_switch;
      ConstraintLayout clSwitch = ViewBindings.findChildViewById(rootView, id);
      if (clSwitch == null) {
        break missingId;
      }

      id = R.id.fev_error;
      FloatingErrorView fevError = ViewBindings.findChildViewById(rootView, id);
      if (fevError == null) {
        break missingId;
      }

      // Taken by cast, not by lookup, so it is the same object as getRoot(); a root that is not a
      // FrameLayout throws ClassCastException here, before the remaining IDs are checked.
      FrameLayout flRoot = (FrameLayout) rootView;

      id = R.id.fl_wifi_header;
      ConstraintLayout flWifiHeader = ViewBindings.findChildViewById(rootView, id);
      if (flWifiHeader == null) {
        break missingId;
      }

      id = R.id.header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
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

      id = R.id.nv_scroll;
      NestedScrollView nvScroll = ViewBindings.findChildViewById(rootView, id);
      if (nvScroll == null) {
        break missingId;
      }

      id = R.id.rv_selected_wifi;
      RecyclerView rvSelectedWifi = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectedWifi == null) {
        break missingId;
      }

      id = R.id.rv_wifi_list;
      RecyclerView rvWifiList = ViewBindings.findChildViewById(rootView, id);
      if (rvWifiList == null) {
        break missingId;
      }

      id = R.id.sb_switch;
      SwitchButton sbSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sbSwitch == null) {
        break missingId;
      }

      id = R.id.tip_wifi_list;
      TextView tipWifiList = ViewBindings.findChildViewById(rootView, id);
      if (tipWifiList == null) {
        break missingId;
      }

      id = R.id.tv_home_wifi;
      TextView tvHomeWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeWifi == null) {
        break missingId;
      }

      id = R.id.tv_title_selected_wifi_list;
      TextView tvTitleSelectedWifiList = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSelectedWifiList == null) {
        break missingId;
      }

      id = R.id.tv_wifi_list;
      TextView tvWifiList = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiList == null) {
        break missingId;
      }

      id = R.id.v_foreground;
      // Even the untyped View must exist; if it is absent, bind takes the same error path as the
      // typed lookups.
      View vForeground = ViewBindings.findChildViewById(rootView, id);
      if (vForeground == null) {
        break missingId;
      }

      // The same rootView cast again supplies the private root field, so flRoot and rootView
      // always refer to one view.
      return new FragmentHomeWifiBinding((FrameLayout) rootView, clSwitch, fevError, flRoot,
          flWifiHeader, header, ivRefresh, lvLoading, nvScroll, rvSelectedWifi, rvWifiList, sbSwitch,
          tipWifiList, tvHomeWifi, tvTitleSelectedWifiList, tvWifiList, vForeground);
    }
    // getResourceName yields a "package:type/entry" string for the failing ID and throws
    // Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
