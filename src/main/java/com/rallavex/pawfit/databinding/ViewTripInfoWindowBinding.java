/*
 * Binds the view_trip_info_window layout, a FrameLayout root with a FontFitTextView tv_status and
 * a plain View v_status, into a holder of typed references. Inflation and binding are separate
 * steps: inflate builds the tree and, if asked, attaches it, then bind finds tv_status and
 * v_status in that order.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FontFitTextView;

public final class ViewTripInfoWindowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FontFitTextView tvStatus;

  @NonNull
  public final View vStatus;

  private ViewTripInfoWindowBinding(@NonNull FrameLayout rootView,
      @NonNull FontFitTextView tvStatus, @NonNull View vStatus) {
    this.rootView = rootView;
    this.tvStatus = tvStatus;
    this.vStatus = vStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTripInfoWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTripInfoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params; attaching happens in the next step, so bind gets the
    // layout root, not parent.
    View root = inflater.inflate(R.layout.view_trip_info_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTripInfoWindowBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.tv_status;
      FontFitTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.v_status;
      // v_status is typed as a plain View, so any view class with this id satisfies the lookup;
      // only its absence fails.
      View vStatus = ViewBindings.findChildViewById(rootView, id);
      if (vStatus == null) {
        break missingId;
      }

      // Built only when both children were found.
      return new ViewTripInfoWindowBinding((FrameLayout) rootView, tvStatus, vStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
