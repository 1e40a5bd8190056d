/*
 * Binds the fragment_walk_report_page layout to a FrameLayout root and the single RecyclerView
 * under it. inflate loads the layout, adds it to a parent only on request, and calls bind. bind
 * throws a NullPointerException with the resource name if the RecyclerView is absent.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;

public final class FragmentWalkReportPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The only child this binding exposes, and the only one bind requires.
   */
  @NonNull
  public final RecyclerView rvReport;

  private FragmentWalkReportPageBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvReport) {
    this.rootView = rootView;
    this.rvReport = rvReport;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalkReportPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root's layout attributes get no LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalkReportPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned binding on the layout root; a true attachToParent with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_walk_report_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalkReportPageBinding bind(@NonNull View rootView) {
    // A missing required child view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.rv_report;
      RecyclerView rvReport = ViewBindings.findChildViewById(rootView, id);
      if (rvReport == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a FrameLayout throws a
      // ClassCastException after rv_report has been found.
      return new FragmentWalkReportPageBinding((FrameLayout) rootView, rvReport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
