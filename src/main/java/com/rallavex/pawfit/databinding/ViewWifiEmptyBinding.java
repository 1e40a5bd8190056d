/*
 * Connects the view_wifi_empty layout to typed fields: the LinearLayout root, exposed both through
 * getRoot and as llRoot, and one text view found by id. inflate builds the tree and passes it to
 * bind. Because bind looks up only one view, it checks that view directly instead of stepping
 * through a chain of lookups.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;

/**
 * View binding for {@code R.layout.view_wifi_empty}.
 */
public final class ViewWifiEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvEmptyWifi;

  private ViewWifiEmptyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llRoot,
      @NonNull TextView tvEmptyWifi) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.tvEmptyWifi = tvEmptyWifi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWifiEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWifiEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, and addView attaches it when requested. That case
    // requires a non-null parent.
    View view = inflater.inflate(R.layout.view_wifi_empty, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ViewWifiEmptyBinding bind(@NonNull View rootView) {
    // The root layout itself is bound as llRoot
    LinearLayout llRoot = (LinearLayout) rootView;
    // The root is cast before this lookup, so a root that is not a LinearLayout fails with
    // ClassCastException before tv_empty_wifi is searched.
    int id = R.id.tv_empty_wifi;
    TextView tvEmptyWifi = ViewBindings.findChildViewById(rootView, id);
    if (tvEmptyWifi == null) {
      // Turns the numeric id into its resource name so that the exception message identifies which
      // view is missing.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ViewWifiEmptyBinding((LinearLayout) rootView, llRoot, tvEmptyWifi
      );
  }
}
