/*
 * Binds the pet trip card layout, rooted at a FrameLayout, to a holder exposing its one
 * HeaderImageView. Both inflate overloads route through bind, which finds the header by ID and
 * throws a NullPointerException with its resource name when it is absent.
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
import com.rallavex.pawfit.mvp.ui.view.HeaderImageView;

public final class ViewPetTripCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HeaderImageView ivPetHeader;

  private ViewPetTripCardBinding(@NonNull FrameLayout rootView,
      @NonNull HeaderImageView ivPetHeader) {
    this.rootView = rootView;
    this.ivPetHeader = ivPetHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPetTripCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from a container, so the caller
    // supplies them when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPetTripCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_pet_trip_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPetTripCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_pet_header;
      HeaderImageView ivPetHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivPetHeader == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root other than a FrameLayout.
      return new ViewPetTripCardBinding((FrameLayout) rootView, ivPetHeader);
    }
    // Only reached on a miss, when id is still R.id.iv_pet_header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
