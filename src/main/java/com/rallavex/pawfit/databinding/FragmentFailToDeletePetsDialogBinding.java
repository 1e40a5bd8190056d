/*
 * Binds the fragment_fail_to_delete_pets_dialog layout: inflate creates the tree and passes it to
 * bind, which fetches the button, icon, pet list and title under the root and stores them with the
 * root in final fields. Lookups run in a fixed order and stop at the first missing view, which is
 * reported through a NullPointerException carrying its resource name.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;

public final class FragmentFailToDeletePetsDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnPositive;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivPasswordIcon;

  @NonNull
  public final RecyclerView rvPets;

  @NonNull
  public final TextView tvTitle;

  private FragmentFailToDeletePetsDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnPositive, @NonNull ConstraintLayout clRoot,
      @NonNull ImageView ivPasswordIcon, @NonNull RecyclerView rvPets, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnPositive = btnPositive;
    this.clRoot = clRoot;
    this.ivPasswordIcon = ivPasswordIcon;
    this.rvPets = rvPets;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFailToDeletePetsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFailToDeletePetsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the inflated root instead of parent; the
    // optional addView below is the only place the view is attached.
    View root = inflater.inflate(R.layout.fragment_fail_to_delete_pets_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFailToDeletePetsDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_positive;
      // The result is cast to the declared type at assignment, so a view with this ID but another
      // class throws ClassCastException rather than producing null.
      TextView btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      // clRoot is the root itself, obtained by cast rather than a child search, so clRoot and
      // getRoot() return the same object; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.iv_password_icon;
      ImageView ivPasswordIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordIcon == null) {
        break missingId;
      }

      id = R.id.rv_pets;
      RecyclerView rvPets = ViewBindings.findChildViewById(rootView, id);
      if (rvPets == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentFailToDeletePetsDialogBinding((ConstraintLayout) rootView, btnPositive,
          clRoot, ivPasswordIcon, rvPets, tvTitle);
    }
    // getResourceName turns the stored int ID into a "package:type/entry" string, e.g. one ending
    // in id/rv_pets when the pet list was the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
