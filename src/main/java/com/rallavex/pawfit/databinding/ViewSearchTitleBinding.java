/*
 * Binds the view_search_title layout, whose root is a ConstraintLayout, to typed fields for a
 * search edit field, two images and a plain view. Either inflate overload creates the tree and
 * hands its root to bind. bind looks up the four children in a fixed order and either returns a
 * holder or throws, naming the first id it does not find. The single-argument inflate passes a
 * null parent, so the root gets no layout params from a container.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FontFitEditView;

public final class ViewSearchTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final FontFitEditView etSearch;

  @NonNull
  public final ImageView ivClearEdit;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final View vTouchScreen;

  private ViewSearchTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull FontFitEditView etSearch,
      @NonNull ImageView ivClearEdit, @NonNull ImageView ivSearch, @NonNull View vTouchScreen) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.etSearch = etSearch;
    this.ivClearEdit = ivClearEdit;
    this.ivSearch = ivSearch;
    this.vTouchScreen = vTouchScreen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_search_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchTitleBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    missingId: {
      // clRoot is the root itself, cast before any lookup, so clRoot and getRoot() return the same
      // object. A root that is not a ConstraintLayout fails with ClassCastException before any id
      // is checked.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;
      id = R.id.et_search;
      // The lookup result is assigned to a FontFitEditView, so the view found under et_search must
      // be that type or the implicit cast throws.
      FontFitEditView etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_clear_edit;
      ImageView ivClearEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivClearEdit == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.v_touch_screen;
      View vTouchScreen = ViewBindings.findChildViewById(rootView, id);
      if (vTouchScreen == null) {
        break missingId;
      }

      return new ViewSearchTitleBinding((ConstraintLayout) rootView, clRoot, etSearch, ivClearEdit,
          ivSearch, vTouchScreen);
    }
    // id still holds the last id tried, so the message names the child that was missing; a layout
    // lacking iv_search, for example, yields a name ending in id/iv_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
