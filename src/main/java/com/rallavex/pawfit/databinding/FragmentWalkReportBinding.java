/*
 * Binds the fragment_walk_report layout, rooted in a FixConstraintLayout, to fields for a
 * ToucherFrameLayout, a RecyclerView, a plain View and a ReportCardMapContainerView. inflate loads
 * the layout and passes its root to bind. bind searches the four children by id in a fixed order
 * and, on the first one absent, throws a NullPointerException with that id's resource name. The
 * root is cast only once all four are found.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FixConstraintLayout;
import com.rallavex.pawfit.mvp.ui.view.ReportCardMapContainerView;
import com.rallavex.pawfit.mvp.ui.view.ToucherFrameLayout;

public final class FragmentWalkReportBinding implements ViewBinding {
  @NonNull
  private final FixConstraintLayout rootView;

  /**
   * Typed as ToucherFrameLayout, so the view with this id must be of that class or the generic
   * lookup fails with a ClassCastException.
   */
  @NonNull
  public final ToucherFrameLayout fragmentGoogleMap;

  @NonNull
  public final RecyclerView rvReport;

  /**
   * Typed as plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View vBottomOfMap;

  @NonNull
  public final ReportCardMapContainerView vContainMap;

  /**
   * Private, so instances come only from bind after all four lookups have returned views.
   */
  private FragmentWalkReportBinding(@NonNull FixConstraintLayout rootView,
      @NonNull ToucherFrameLayout fragmentGoogleMap, @NonNull RecyclerView rvReport,
      @NonNull View vBottomOfMap, @NonNull ReportCardMapContainerView vContainMap) {
    this.rootView = rootView;
    this.fragmentGoogleMap = fragmentGoogleMap;
    this.rvReport = rvReport;
    this.vBottomOfMap = vBottomOfMap;
    this.vContainMap = vContainMap;
  }

  @Override
  @NonNull
  public FixConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalkReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalkReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only LayoutParams during inflation. Attaching happens separately and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_walk_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalkReportBinding bind(@NonNull View rootView) {
    // The first required child view that is missing is reported by its resource name.
    int id;
    missingId: {
      // fragment_google_map is searched first. If it and rv_report are both absent, the message
      // names fragment_google_map.
      id = R.id.fragment_google_map;
      ToucherFrameLayout fragmentGoogleMap = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGoogleMap == null) {
        break missingId;
      }

      id = R.id.rv_report;
      RecyclerView rvReport = ViewBindings.findChildViewById(rootView, id);
      if (rvReport == null) {
        break missingId;
      }

      id = R.id.v_bottom_of_map;
      View vBottomOfMap = ViewBindings.findChildViewById(rootView, id);
      if (vBottomOfMap == null) {
        break missingId;
      }

      id = R.id.v_contain_map;
      ReportCardMapContainerView vContainMap = ViewBindings.findChildViewById(rootView, id);
      if (vContainMap == null) {
        break missingId;
      }

      // This is the only cast of the root, so a root that is not a FixConstraintLayout fails here
      // with a ClassCastException, after every child has been found.
      return new FragmentWalkReportBinding((FixConstraintLayout) rootView, fragmentGoogleMap,
          rvReport, vBottomOfMap, vContainMap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
