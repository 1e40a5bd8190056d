/*
 * Gives typed access to the views of the item_pet_list_marker_smail layout. It has the same four
 * fields and FrameLayout root as the big and medium marker bindings. Control passes from inflate,
 * which creates the tree, to bind, which walks the children by id and builds the binding. bind can
 * also be called alone on a view tree inflated elsewhere.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FontFitTextView;

public final class ItemPetListMarkerSmailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAuthorization;

  @NonNull
  public final View ivBg;

  @NonNull
  public final ImageView ivMarkerHeader;

  @NonNull
  public final FontFitTextView tvMarkerCount;

  private ItemPetListMarkerSmailBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivAuthorization, @NonNull View ivBg, @NonNull ImageView ivMarkerHeader,
      @NonNull FontFitTextView tvMarkerCount) {
    this.rootView = rootView;
    this.ivAuthorization = ivAuthorization;
    this.ivBg = ivBg;
    this.ivMarkerHeader = ivMarkerHeader;
    this.tvMarkerCount = tvMarkerCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPetListMarkerSmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPetListMarkerSmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent, but attachment waits for the check below, so the root is
    // not added twice. When attachToParent is true, the parent must be non-null.
    View root = inflater.inflate(R.layout.item_pet_list_marker_smail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPetListMarkerSmailBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup jumps to the throw with id naming that view. The lookups run in field
    // order, so if both iv_bg and tv_marker_count are missing, only iv_bg is reported.
    missingId: {
      id = R.id.iv_authorization;
      ImageView ivAuthorization = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthorization == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      View ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_marker_header;
      ImageView ivMarkerHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivMarkerHeader == null) {
        break missingId;
      }

      id = R.id.tv_marker_count;
      FontFitTextView tvMarkerCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkerCount == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded, so the constructor never receives a null
      // child.
      return new ItemPetListMarkerSmailBinding((FrameLayout) rootView, ivAuthorization, ivBg,
          ivMarkerHeader, tvMarkerCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
