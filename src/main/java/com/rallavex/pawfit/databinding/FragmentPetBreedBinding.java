/*
 * Binds the fragment_pet_breed layout, which has a LinearLayout root, to six child views that it
 * looks up by id. Callers get an instance from inflate or bind. bind checks each id in turn and
 * throws a NullPointerException naming the first one absent. Only when all six are present does it
 * call the private constructor. The root is kept both as rootView and as the public llRoot field.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.IndexBarView;
import com.rallavex.pawfit.mvp.ui.view.SearchTitleView;

/**
 * Fields are public final and set once, so after bind they point at the views of that one tree;
 * binding another tree needs a new instance.
 */
public final class FragmentPetBreedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clSearchBg;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RecyclerView rvBreeds;

  @NonNull
  public final TextView tvMixed;

  @NonNull
  public final IndexBarView viewIndexBar;

  @NonNull
  public final SearchTitleView viewSearchTitle;

  private FragmentPetBreedBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clSearchBg, @NonNull ImageView ivCheck,
      @NonNull LinearLayout llRoot, @NonNull RecyclerView rvBreeds, @NonNull TextView tvMixed,
      @NonNull IndexBarView viewIndexBar, @NonNull SearchTitleView viewSearchTitle) {
    this.rootView = rootView;
    this.clSearchBg = clSearchBg;
    this.ivCheck = ivCheck;
    this.llRoot = llRoot;
    this.rvBreeds = rvBreeds;
    this.tvMixed = tvMixed;
    this.viewIndexBar = viewIndexBar;
    this.viewSearchTitle = viewSearchTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root LinearLayout gets no layout params from a container until something
   * adds it to one.
   */
  @NonNull
  public static FragmentPetBreedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPetBreedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pet_breed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPetBreedBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id still set.
    int id;
    missingId: {
      id = R.id.cl_search_bg;
      ConstraintLayout clSearchBg = ViewBindings.findChildViewById(rootView, id);
      if (clSearchBg == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      // The root cast sits between lookups, so a missing cl_search_bg or iv_check is reported
      // before a wrong root type is; no id is set because nothing is searched for here.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.rv_breeds;
      RecyclerView rvBreeds = ViewBindings.findChildViewById(rootView, id);
      if (rvBreeds == null) {
        break missingId;
      }

      id = R.id.tv_mixed;
      TextView tvMixed = ViewBindings.findChildViewById(rootView, id);
      if (tvMixed == null) {
        break missingId;
      }

      id = R.id.view_index_bar;
      IndexBarView viewIndexBar = ViewBindings.findChildViewById(rootView, id);
      if (viewIndexBar == null) {
        break missingId;
      }

      id = R.id.view_search_title;
      SearchTitleView viewSearchTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewSearchTitle == null) {
        break missingId;
      }

      // Reached only after all six lookups returned non-null.
      return new FragmentPetBreedBinding((LinearLayout) rootView, clSearchBg, ivCheck, llRoot,
          rvBreeds, tvMixed, viewIndexBar, viewSearchTitle);
    }
    // id here holds the first absent id in lookup order; with both rv_breeds and tv_mixed missing,
    // it names rv_breeds.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
