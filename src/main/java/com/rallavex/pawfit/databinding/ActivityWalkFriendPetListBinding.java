/*
 * Holds typed references to the views of the activity_walk_friend_pet_list layout. inflate builds
 * the view tree and hands it to bind. bind takes the root itself as clRoot, then looks up five
 * descendants by id before it constructs the binding. Any absent descendant stops bind with a
 * NullPointerException naming it, so a returned binding never carries a null field.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FixConstraintLayout;
import com.rallavex.pawfit.mvp.ui.view.SearchTitleView;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

public final class ActivityWalkFriendPetListBinding implements ViewBinding {
  @NonNull
  private final FixConstraintLayout rootView;

  /**
   * Same object as rootView: bind fills both from the one root view, so clRoot needs no lookup of
   * its own.
   */
  @NonNull
  public final FixConstraintLayout clRoot;

  @NonNull
  public final ImageView ivAddWalkPet;

  @NonNull
  public final RecyclerView rvPets;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final SearchTitleView viewSearchTitle;

  /**
   * Private; instances come only from bind once all five lookups have succeeded.
   */
  private ActivityWalkFriendPetListBinding(@NonNull FixConstraintLayout rootView,
      @NonNull FixConstraintLayout clRoot, @NonNull ImageView ivAddWalkPet,
      @NonNull RecyclerView rvPets, @NonNull ToolbarCompat tbTitle, @NonNull TextView tvTitle,
      @NonNull SearchTitleView viewSearchTitle) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivAddWalkPet = ivAddWalkPet;
    this.rvPets = rvPets;
    this.tbTitle = tbTitle;
    this.tvTitle = tvTitle;
    this.viewSearchTitle = viewSearchTitle;
  }

  @Override
  @NonNull
  public FixConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalkFriendPetListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalkFriendPetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only supplies layout params. attachToParent true requires
    // a non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_walk_friend_pet_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalkFriendPetListBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the resource id of the first missing view.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a FixConstraintLayout fails with a
      // ClassCastException before any missing-child check.
      FixConstraintLayout clRoot = (FixConstraintLayout) rootView;

      id = R.id.iv_add_walk_pet;
      // findChildViewById looks below rootView and yields null when no descendant has the id.
      ImageView ivAddWalkPet = ViewBindings.findChildViewById(rootView, id);
      if (ivAddWalkPet == null) {
        break missingId;
      }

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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // view_search_title is checked last. If both it and rv_pets were absent, the message would
      // name rv_pets, because the block breaks at the first null.
      id = R.id.view_search_title;
      SearchTitleView viewSearchTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewSearchTitle == null) {
        break missingId;
      }

      return new ActivityWalkFriendPetListBinding((FixConstraintLayout) rootView, clRoot, ivAddWalkPet,
          rvPets, tbTitle, tvTitle, viewSearchTitle);
    }
    // The message gives the full resource name, for example "com.rallavex.pawfit:id/rv_pets".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
