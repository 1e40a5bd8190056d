/*
 * Binds the pet trip start card layout to a holder for its FontFitTextView, tvStart, under a
 * FrameLayout root. Inflating a new view and binding an existing one both end in bind, where a
 * missing view becomes a NullPointerException carrying the resource name of R.id.tv_start.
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

public final class ViewPetTripStartCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FontFitTextView tvStart;

  private ViewPetTripStartCardBinding(@NonNull FrameLayout rootView,
      @NonNull FontFitTextView tvStart) {
    this.rootView = rootView;
    this.tvStart = tvStart;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPetTripStartCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPetTripStartCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created against parent for layout parameters but is added to it only when
    // attachToParent asks, below.
    View root = inflater.inflate(R.layout.view_pet_trip_start_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPetTripStartCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_start;
      // The lookup result is typed by this assignment, so a view with this ID but of a different
      // class fails with ClassCastException rather than null.
      FontFitTextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      return new ViewPetTripStartCardBinding((FrameLayout) rootView, tvStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
