/*
 * Holds typed references into the layout actvity_select_send_auth_pets: the text view btnOk, the
 * RecyclerView rvPets, a toolbar, the tip text tvTipSendPet and the FixConstraintLayout root. The
 * inflate overloads create the tree and delegate to bind. bind looks the children up by id in the
 * order btn_ok, rv_pets, tb_title, tv_tip_send_pet and stops at the first absent one. clRoot and
 * getRoot() return the same root object.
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
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

public final class ActvitySelectSendAuthPetsBinding implements ViewBinding {
  @NonNull
  private final FixConstraintLayout rootView;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final FixConstraintLayout clRoot;

  @NonNull
  public final RecyclerView rvPets;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final TextView tvTipSendPet;

  private ActvitySelectSendAuthPetsBinding(@NonNull FixConstraintLayout rootView,
      @NonNull TextView btnOk, @NonNull FixConstraintLayout clRoot, @NonNull RecyclerView rvPets,
      @NonNull ToolbarCompat tbTitle, @NonNull TextView tvTipSendPet) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.clRoot = clRoot;
    this.rvPets = rvPets;
    this.tbTitle = tbTitle;
    this.tvTipSendPet = tvTipSendPet;
  }

  @Override
  @NonNull
  public FixConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActvitySelectSendAuthPetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActvitySelectSendAuthPetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params, since attachment is left to the addView step. A
    // caller asking to attach must therefore supply a non-null parent.
    View root = inflater.inflate(R.layout.actvity_select_send_auth_pets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActvitySelectSendAuthPetsBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight past the constructor call. Because
    // id is assigned before each search, it identifies the failing view. For example, if rv_pets
    // is absent, the message names rv_pets even though btn_ok was found.
    missingId: {
      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      // clRoot is a cast of the root rather than a search, and it throws ClassCastException if the
      // root is not a FixConstraintLayout.
      FixConstraintLayout clRoot = (FixConstraintLayout) rootView;

      id = R.id.rv_pets;
      RecyclerView rvPets = ViewBindings.findChildViewById(rootView, id);
      if (rvPets == null) {
        break missingId;
      }

      id = R.id.tb_title;
      ToolbarCompat tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tv_tip_send_pet;
      TextView tvTipSendPet = ViewBindings.findChildViewById(rootView, id);
      if (tvTipSendPet == null) {
        break missingId;
      }

      return new ActvitySelectSendAuthPetsBinding((FixConstraintLayout) rootView, btnOk, clRoot,
          rvPets, tbTitle, tvTipSendPet);
    }
    // The exception carries the full resource name of the first missing id rather than the raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
