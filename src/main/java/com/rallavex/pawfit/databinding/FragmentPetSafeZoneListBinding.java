/*
 * Binds the safe zone list layout, a FrameLayout holding one RecyclerView, to a typed holder; both
 * inflate overloads end in bind, which refuses to build the holder without the list.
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

public final class FragmentPetSafeZoneListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvZoneList;

  private FragmentPetSafeZoneListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvZoneList) {
    this.rootView = rootView;
    this.rvZoneList = rvZoneList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPetSafeZoneListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPetSafeZoneListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false; when attachToParent is true the view is added explicitly,
    // so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_pet_safe_zone_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPetSafeZoneListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_zone_list;
      // findChildViewById searches the root's descendants; a null here means the list is missing,
      // and control jumps to the exception below with id still R.id.rv_zone_list.
      RecyclerView rvZoneList = ViewBindings.findChildViewById(rootView, id);
      if (rvZoneList == null) {
        break missingId;
      }

      // The FrameLayout cast fails with ClassCastException if the root is of another type.
      return new FragmentPetSafeZoneListBinding((FrameLayout) rootView, rvZoneList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
