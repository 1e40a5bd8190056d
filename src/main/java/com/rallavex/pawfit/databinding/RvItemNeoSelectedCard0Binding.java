/*
 * Binds a card row whose FrameLayout root has an ImageView, a LinearLayout, a TextView and a
 * second FrameLayout among its descendants, each exposed as a final field. inflate reads
 * rv_item_neo_selected_card_0 and passes the root to bind. bind resolves the four children in
 * field order and throws before any binding exists if one is absent, naming the first absent one.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;

public final class RvItemNeoSelectedCard0Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAppNewPet;

  @NonNull
  public final LinearLayout llAddpet;

  @NonNull
  public final TextView tvAppNewPet;

  @NonNull
  public final FrameLayout vSelected;

  private RvItemNeoSelectedCard0Binding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivAppNewPet, @NonNull LinearLayout llAddpet,
      @NonNull TextView tvAppNewPet, @NonNull FrameLayout vSelected) {
    this.rootView = rootView;
    this.ivAppNewPet = ivAppNewPet;
    this.llAddpet = llAddpet;
    this.tvAppNewPet = tvAppNewPet;
    this.vSelected = vSelected;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemNeoSelectedCard0Binding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for no parent and no attach; the caller is then responsible for placing the root in
    // a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemNeoSelectedCard0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the row, so the addView below is the single place it joins the
    // parent.
    View root = inflater.inflate(R.layout.rv_item_neo_selected_card_0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemNeoSelectedCard0Binding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // Lookup order matters only for the error message: if both ll_addpet and v_selected are
      // absent, id stops at R.id.ll_addpet, so only that name is reported.
      id = R.id.iv_app_new_pet;
      ImageView ivAppNewPet = ViewBindings.findChildViewById(rootView, id);
      if (ivAppNewPet == null) {
        break missingId;
      }

      id = R.id.ll_addpet;
      LinearLayout llAddpet = ViewBindings.findChildViewById(rootView, id);
      if (llAddpet == null) {
        break missingId;
      }

      id = R.id.tv_app_new_pet;
      TextView tvAppNewPet = ViewBindings.findChildViewById(rootView, id);
      if (tvAppNewPet == null) {
        break missingId;
      }

      id = R.id.v_selected;
      FrameLayout vSelected = ViewBindings.findChildViewById(rootView, id);
      if (vSelected == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the passed view is not a FrameLayout, even when
      // all four children were found.
      return new RvItemNeoSelectedCard0Binding((FrameLayout) rootView, ivAppNewPet, llAddpet,
          tvAppNewPet, vSelected);
    }
    // Builds the message from the resource name of whichever id the block stopped on.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
