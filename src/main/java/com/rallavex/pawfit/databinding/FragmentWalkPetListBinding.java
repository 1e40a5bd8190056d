/*
 * Binds the fragment_walk_pet_list layout to typed final fields for its ConstraintLayout root, a
 * RecyclerView, a TextView and a SearchTitleView. Each inflate overload loads the layout and hands
 * its root to bind. bind looks the three children up by id in a fixed order and creates the
 * binding only when all are present; otherwise it throws a NullPointerException carrying the
 * missing id's resource name.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.SearchTitleView;

public final class FragmentWalkPetListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, because both come from one cast in bind.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final RecyclerView rvPets;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final SearchTitleView viewSearchTitle;

  /**
   * Reached only from bind, so every argument has already been checked for null.
   */
  private FragmentWalkPetListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull RecyclerView rvPets, @NonNull TextView tvSave,
      @NonNull SearchTitleView viewSearchTitle) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.rvPets = rvPets;
    this.tvSave = tvSave;
    this.viewSearchTitle = viewSearchTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalkPetListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalkPetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView makes the binding wrap the layout root. A true
    // attachToParent with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_walk_pet_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalkPetListBinding bind(@NonNull View rootView) {
    // The first required child view that is missing is reported by its resource name.
    int id;
    missingId: {
      // A root of any other type throws a ClassCastException here, before the children are
      // searched.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // id tracks the current lookup so the break leaves it naming the absent view. For example, a
      // layout without tv_save reports tv_save even though rv_pets was found.
      id = R.id.rv_pets;
      RecyclerView rvPets = ViewBindings.findChildViewById(rootView, id);
      if (rvPets == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.view_search_title;
      SearchTitleView viewSearchTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewSearchTitle == null) {
        break missingId;
      }

      return new FragmentWalkPetListBinding((ConstraintLayout) rootView, clRoot, rvPets, tvSave,
          viewSearchTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
