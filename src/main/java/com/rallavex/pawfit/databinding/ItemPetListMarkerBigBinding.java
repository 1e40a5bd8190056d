/*
 * Gives typed access to the views of the item_pet_list_marker_big layout, whose FrameLayout root
 * holds two ImageViews, a plain View and a FontFitTextView. inflate builds the tree and calls
 * bind, which resolves each child by id in declaration order. bind returns a binding only when all
 * four exist; otherwise it throws, naming the first id it could not find.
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

public final class ItemPetListMarkerBigBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAuthorization;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View ivBg;

  @NonNull
  public final ImageView ivMarkerHeader;

  @NonNull
  public final FontFitTextView tvMarkerCount;

  private ItemPetListMarkerBigBinding(@NonNull FrameLayout rootView,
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
  public static ItemPetListMarkerBigBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is returned unattached and without layout
    // params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPetListMarkerBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pet_list_marker_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPetListMarkerBigBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so after a break it still holds the id of the missing
    // view for the message below.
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

      // The root is cast to FrameLayout, so binding a tree whose root is some other ViewGroup
      // throws ClassCastException.
      return new ItemPetListMarkerBigBinding((FrameLayout) rootView, ivAuthorization, ivBg,
          ivMarkerHeader, tvMarkerCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
