/*
 * Binds the safe Wi-Fi step of pet registration to a typed holder. It covers a ConstraintLayout
 * group, refresh and warning icons, a RecyclerView list, three text views and a plain View.
 * inflate creates the tree and forwards it to bind, which resolves the eight descendants in a
 * fixed order. bind builds the holder only when every one is present; any absent view stops
 * binding with a NullPointerException that names its id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;

public final class FragmentPetRegisterSafeWifiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clNotBindTracker;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ImageView ivWarning;

  @NonNull
  public final RecyclerView rvWifiList;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView tvWarningText;

  @NonNull
  public final TextView tvWifiTip;

  /**
   * Typed as plain View, so bind only checks that something with this id exists, whatever its
   * class.
   */
  @NonNull
  public final View view4;

  /**
   * Private; bind is the only caller, and it passes only views it has found.
   */
  private FragmentPetRegisterSafeWifiBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNotBindTracker, @NonNull ImageView ivRefresh,
      @NonNull ImageView ivWarning, @NonNull RecyclerView rvWifiList, @NonNull TextView textView4,
      @NonNull TextView tvWarningText, @NonNull TextView tvWifiTip, @NonNull View view4) {
    this.rootView = rootView;
    this.clNotBindTracker = clNotBindTracker;
    this.ivRefresh = ivRefresh;
    this.ivWarning = ivWarning;
    this.rvWifiList = rvWifiList;
    this.textView4 = textView4;
    this.tvWarningText = tvWarningText;
    this.tvWifiTip = tvWifiTip;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPetRegisterSafeWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPetRegisterSafeWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflater from attaching, so the parent only informs layout
    // parameters until addView below, which throws if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_pet_register_safe_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPetRegisterSafeWifiBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id, searches the root's descendants, and leaves the block on null; for
    // example, if only tv_wifi_tip is missing, the six earlier lookups succeed, the seventh
    // breaks, and view4 is never searched.
    missingId: {
      id = R.id.cl_not_bind_tracker;
      ConstraintLayout clNotBindTracker = ViewBindings.findChildViewById(rootView, id);
      if (clNotBindTracker == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.iv_warning;
      ImageView ivWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivWarning == null) {
        break missingId;
      }

      id = R.id.rv_wifi_list;
      RecyclerView rvWifiList = ViewBindings.findChildViewById(rootView, id);
      if (rvWifiList == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.tv_warning_text;
      TextView tvWarningText = ViewBindings.findChildViewById(rootView, id);
      if (tvWarningText == null) {
        break missingId;
      }

      id = R.id.tv_wifi_tip;
      TextView tvWifiTip = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiTip == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      // The root cast happens last, so a root that is not a ConstraintLayout gives
      // ClassCastException only after all eight lookups pass.
      return new FragmentPetRegisterSafeWifiBinding((ConstraintLayout) rootView, clNotBindTracker,
          ivRefresh, ivWarning, rvWifiList, textView4, tvWarningText, tvWifiTip, view4);
    }
    // id still holds the failed lookup's id here; getResourceName turns it into a readable
    // package:id/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
