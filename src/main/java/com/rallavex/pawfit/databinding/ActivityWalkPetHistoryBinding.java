/*
 * Binds the activity_walk_pet_history layout to typed fields for an error view, a map container, a
 * history list, the toolbar and the title. inflate produces the tree, and bind resolves the five
 * descendants in that order. bind returns a binding only when all five are present; otherwise it
 * throws a NullPointerException naming the first absent id. The root is held only in rootView and
 * exposed through getRoot as a FixConstraintLayout.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FixConstraintLayout;
import com.rallavex.pawfit.mvp.ui.view.FloatingErrorView;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;
import com.rallavex.pawfit.mvp.ui.view.ToucherFrameLayout;

public final class ActivityWalkPetHistoryBinding implements ViewBinding {
  @NonNull
  private final FixConstraintLayout rootView;

  @NonNull
  public final FloatingErrorView fevError;

  /**
   * bind casts whatever view carries fragment_google_map to ToucherFrameLayout; a different class
   * there throws a ClassCastException.
   */
  @NonNull
  public final ToucherFrameLayout fragmentGoogleMap;

  @NonNull
  public final RecyclerView rvWalkHistory;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final TextView tvTitle;

  private ActivityWalkPetHistoryBinding(@NonNull FixConstraintLayout rootView,
      @NonNull FloatingErrorView fevError, @NonNull ToucherFrameLayout fragmentGoogleMap,
      @NonNull RecyclerView rvWalkHistory, @NonNull ToolbarCompat tbTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.fevError = fevError;
    this.fragmentGoogleMap = fragmentGoogleMap;
    this.rvWalkHistory = rvWalkHistory;
    this.tbTitle = tbTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FixConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalkPetHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalkPetHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the parent to supplying layout params. A true attachToParent with a
    // null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_walk_pet_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalkPetHistoryBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the resource id of the first missing view.
    int id;
    missingId: {
      id = R.id.fev_error;
      // fev_error is sought first, so a layout missing every child reports fev_error.
      FloatingErrorView fevError = ViewBindings.findChildViewById(rootView, id);
      if (fevError == null) {
        break missingId;
      }

      id = R.id.fragment_google_map;
      ToucherFrameLayout fragmentGoogleMap = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGoogleMap == null) {
        break missingId;
      }

      id = R.id.rv_walk_history;
      RecyclerView rvWalkHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvWalkHistory == null) {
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

      // The root must be a FixConstraintLayout, or this cast throws a ClassCastException after all
      // five lookups have passed.
      return new ActivityWalkPetHistoryBinding((FixConstraintLayout) rootView, fevError,
          fragmentGoogleMap, rvWalkHistory, tbTitle, tvTitle);
    }
    // Example: if only rv_walk_history is absent, the message ends with
    // "com.rallavex.pawfit:id/rv_walk_history".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
