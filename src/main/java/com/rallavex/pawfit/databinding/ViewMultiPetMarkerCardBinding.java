/*
 * Binds view_multi_pet_marker_card, a ConstraintLayout root holding one RecyclerView. The inflate
 * overloads inflate unattached, optionally add the root to parent, and pass it to bind. bind
 * requires rv_pet_list_header to be present before it casts the root and builds the binding.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;

public final class ViewMultiPetMarkerCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child the binding exposes; bind fails unless it exists under the root.
   */
  @NonNull
  public final RecyclerView rvPetListHeader;

  private ViewMultiPetMarkerCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvPetListHeader) {
    this.rootView = rootView;
    this.rvPetListHeader = rvPetListHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMultiPetMarkerCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMultiPetMarkerCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout's own root is bound; attaching is done by hand, and parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_multi_pet_marker_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMultiPetMarkerCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Single lookup, so a failure can only name rv_pet_list_header.
      id = R.id.rv_pet_list_header;
      RecyclerView rvPetListHeader = ViewBindings.findChildViewById(rootView, id);
      if (rvPetListHeader == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after the lookup, so a root of another type fails with
      // ClassCastException once the RecyclerView has been found.
      return new ViewMultiPetMarkerCardBinding((ConstraintLayout) rootView, rvPetListHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
