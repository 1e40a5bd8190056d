/*
 * Binds the activity_pawfit_points_list layout, which has a toolbar, a title and a RecyclerView
 * for the list, to typed fields. inflate inflates the layout without attaching it, adds it to the
 * parent only on request, and passes the root to bind. bind checks each required child in a fixed
 * order and throws a NullPointerException naming the first missing ID.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

public final class ActivityPawfitPointsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final RecyclerView rvPointsList;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final TextView tvTitle;

  private ActivityPawfitPointsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull RecyclerView rvPointsList,
      @NonNull ToolbarCompat tbTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.rvPointsList = rvPointsList;
    this.tbTitle = tbTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPawfitPointsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPawfitPointsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pawfit_points_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPawfitPointsListBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so that a missing view can be named in the exception.
    int id;
    missingId: {
      // The root doubles as clRoot, so the root must be a ConstraintLayout or this cast throws
      // before any child is looked up.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // The lookups run in this order, so when several views are missing, the exception reports
      // the earliest one, starting with rv_points_list.
      id = R.id.rv_points_list;
      RecyclerView rvPointsList = ViewBindings.findChildViewById(rootView, id);
      if (rvPointsList == null) {
        break missingId;
      }

      id = R.id.tb_title;
      ToolbarCompat tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All three children are known to be non-null here, which is what lets every field be marked
      // NonNull.
      return new ActivityPawfitPointsListBinding((ConstraintLayout) rootView, clRoot, rvPointsList,
          tbTitle, tvTitle);
    }
    // Resolves the numeric ID to its resource name so the message says which view is absent, such
    // as "com.rallavex.pawfit:id/tb_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
