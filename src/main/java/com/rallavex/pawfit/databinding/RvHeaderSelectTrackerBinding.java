/*
 * Binds the select-tracker header row: a ConstraintLayout root holding one text view. inflate
 * creates it from rv_header_select_tracker and calls bind. bind finds the text view, throws if it
 * is absent, and otherwise returns a holder with the root and that view.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;

public final class RvHeaderSelectTrackerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvSelectTrackers;

  private RvHeaderSelectTrackerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvSelectTrackers) {
    this.rootView = rootView;
    this.tvSelectTrackers = tvSelectTrackers;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvHeaderSelectTrackerBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvHeaderSelectTrackerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. It happens below, and only on request with a
    // non-null parent.
    View root = inflater.inflate(R.layout.rv_header_select_tracker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvHeaderSelectTrackerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only required child, so any failure reports tv_select_trackers.
      id = R.id.tv_select_trackers;
      TextView tvSelectTrackers = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTrackers == null) {
        break missingId;
      }

      // The root cast comes last and throws ClassCastException if the row root is not a
      // ConstraintLayout.
      return new RvHeaderSelectTrackerBinding((ConstraintLayout) rootView, tvSelectTrackers);
    }
    // The missing id is shown by resource name in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
