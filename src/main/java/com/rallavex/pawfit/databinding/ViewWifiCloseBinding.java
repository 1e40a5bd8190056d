/*
 * Connects the view_wifi_close layout to typed fields. bind looks up the cl_tip and tv_wifi_close
 * children by id and exposes the LinearLayout root twice, as the root view and as llRoot. Both
 * inflate forms build the tree and delegate to bind. A binding is created only when both looked-up
 * views exist; otherwise the first missing id is reported.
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

/**
 * View binding for {@code R.layout.view_wifi_close}.
 */
public final class ViewWifiCloseBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as llRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clTip;

  /**
   * Assigned the root view itself, so it is identical to rootView and is never a separate child.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvWifiClose;

  private ViewWifiCloseBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clTip,
      @NonNull LinearLayout llRoot, @NonNull TextView tvWifiClose) {
    this.rootView = rootView;
    this.clTip = clTip;
    this.llRoot = llRoot;
    this.tvWifiClose = tvWifiClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWifiCloseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWifiCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToRoot false, and the addView below attaches the layout root. A null
    // parent with attachToParent true is not allowed.
    View view = inflater.inflate(R.layout.view_wifi_close, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ViewWifiCloseBinding bind(@NonNull View rootView) {
    int id;
    // The LinearLayout cast runs between the two lookups. A non-LinearLayout root therefore fails
    // with ClassCastException only if cl_tip was found, and before tv_wifi_close is searched.
    missingId: {
      id = R.id.cl_tip;
      ConstraintLayout clTip = ViewBindings.findChildViewById(rootView, id);
      if (clTip == null) {
        break missingId;
      }

      // The root layout itself is bound as llRoot
      LinearLayout node = (LinearLayout) rootView;
      id = R.id.tv_wifi_close;
      TextView tvWifiClose = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiClose == null) {
        break missingId;
      }

      // node and the rootView cast are the same object, so llRoot and getRoot() return one view.
      return new ViewWifiCloseBinding((LinearLayout) rootView, clTip, node, tvWifiClose
        );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
