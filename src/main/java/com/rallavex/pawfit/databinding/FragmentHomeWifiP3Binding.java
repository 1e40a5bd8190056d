/*
 * Gives typed, non-null access to the views of the fragment_home_wifi_p3 layout so callers need
 * not look them up again. Both inflate overloads build the view tree and pass its root to bind.
 * bind looks up each required child by id and either throws at the first one it cannot find or
 * hands all of them to the private constructor. The resulting object never changes, and getRoot
 * and flRoot return the same root view.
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

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FloatingErrorView;

import name.gudong.loading.LoadingView;

/**
 * Can only be obtained through inflate or bind, because the constructor is private; every public
 * field refers to a view inside the tree that getRoot returns.
 */
public final class FragmentHomeWifiP3Binding implements ViewBinding {
  /**
   * The view that was passed to bind, cast to FrameLayout; it is the same object as flRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View clSwitch;

  @NonNull
  public final FloatingErrorView fevError;

  @NonNull
  public final FrameLayout flRoot;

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
  public final TextView tipWifiList;

  @NonNull
  public final TextView tvTitleSelectedWifiList;

  @NonNull
  public final TextView tvWifiList;

  /**
   * Stores the views as given with no checks of its own; bind is the only caller and has already
   * made sure each one is non-null.
   */
  private FragmentHomeWifiP3Binding(@NonNull FrameLayout rootView, @NonNull View clSwitch,
      @NonNull FloatingErrorView fevError, @NonNull FrameLayout flRoot,
      @NonNull ConstraintLayout flWifiHeader, @NonNull ConstraintLayout header,
      @NonNull ImageView ivRefresh, @NonNull LoadingView lvLoading, @NonNull NestedScrollView nvScroll,
      @NonNull RecyclerView rvSelectedWifi, @NonNull RecyclerView rvWifiList,
      @NonNull TextView tipWifiList, @NonNull TextView tvTitleSelectedWifiList,
      @NonNull TextView tvWifiList) {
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
    this.tipWifiList = tipWifiList;
    this.tvTitleSelectedWifiList = tvTitleSelectedWifiList;
    this.tvWifiList = tvWifiList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeWifiP3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout_ attributes on the layout's root are not turned into
    // layout params; the caller must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWifiP3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. Passing parent only lets it build layout params that
    // suit parent. Attaching happens below, so the view returned here is always the layout's own
    // root and never parent.
    View root = inflater.inflate(R.layout.fragment_home_wifi_p3, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWifiP3Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so after a break id holds the view that was not found.
    // Swapping those two lines would report the wrong view. For example, if cl_switch is found but
    // fev_error is not, id is R.id.fev_error at the break and the message below names fev_error.
    missingId: {
      id = R.id.cl_switch;
      // findChildViewById searches the children of rootView for this id. Its result is assigned to
      // the declared type, so a view of some other class under this id fails with
      // ClassCastException rather than breaking out.
      View clSwitch = ViewBindings.findChildViewById(rootView, id);
      if (clSwitch == null) {
        break missingId;
      }

      id = R.id.fev_error;
      FloatingErrorView fevError = ViewBindings.findChildViewById(rootView, id);
      if (fevError == null) {
        break missingId;
      }

      // Needs no lookup, because flRoot is the root itself; a root that is not a FrameLayout fails
      // here with ClassCastException.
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

      id = R.id.tip_wifi_list;
      TextView tipWifiList = ViewBindings.findChildViewById(rootView, id);
      if (tipWifiList == null) {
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

      // Reached only when all twelve lookups have succeeded.
      return new FragmentHomeWifiP3Binding((FrameLayout) rootView, clSwitch, fevError, flRoot,
          flWifiHeader, header, ivRefresh, lvLoading, nvScroll, rvSelectedWifi, rvWifiList,
          tipWifiList, tvTitleSelectedWifiList, tvWifiList);
    }
    // getResourceName turns the numeric id into its full name in package:id/entry form, so the
    // message names the missing view; no partly filled binding is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
