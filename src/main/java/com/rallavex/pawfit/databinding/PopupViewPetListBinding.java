/*
 * Holds the views of the pet-selection popup: a touch-dispatching constraint layout as root and a
 * RecyclerView of pets. inflate reads popup_view_pet_list, optionally adds the result to a parent,
 * then calls bind. bind casts the root, finds the list by id and returns an immutable holder. If
 * the list is absent, bind throws instead of returning a partly filled holder.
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
import com.rallavex.pawfit.mvp.ui.view.DispatchTouchEventConstraintLayout;

public final class PopupViewPetListBinding implements ViewBinding {
  @NonNull
  private final DispatchTouchEventConstraintLayout rootView;

  @NonNull
  public final DispatchTouchEventConstraintLayout clRoot;

  @NonNull
  public final RecyclerView rvSelectPet;

  private PopupViewPetListBinding(@NonNull DispatchTouchEventConstraintLayout rootView,
      @NonNull DispatchTouchEventConstraintLayout clRoot, @NonNull RecyclerView rvSelectPet) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.rvSelectPet = rvSelectPet;
  }

  @Override
  @NonNull
  public DispatchTouchEventConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupViewPetListBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form: no parent, not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupViewPetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false in this call. The parent, if any, only supplies layout params,
    // and the addView below does the attaching when requested.
    View root = inflater.inflate(R.layout.popup_view_pet_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupViewPetListBinding bind(@NonNull View rootView) {
    int id;
    // Every required lookup sits inside this labeled block, so one break path serves them all.
    missingId: {
      // ClassCastException here if the root is some other layout type.
      DispatchTouchEventConstraintLayout clRoot = (DispatchTouchEventConstraintLayout) rootView;

      id = R.id.rv_select_pet;
      // Looks rv_select_pet up under rootView; null means the layout holds no view with that id.
      RecyclerView rvSelectPet = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectPet == null) {
        break missingId;
      }

      return new PopupViewPetListBinding((DispatchTouchEventConstraintLayout) rootView, clRoot, rvSelectPet);
    }
    // The id kept from the failed lookup becomes a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
