/*
 * Gives typed access to the views of the item_pet_list_marker_medium layout. Its fields, lookup
 * order and FrameLayout root match ItemPetListMarkerBigBinding; only the inflated layout resource
 * differs. Code written against one of these bindings therefore reads the same four fields on the
 * other. bind checks that each child exists and throws otherwise, so a returned binding has all
 * four set.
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

public final class ItemPetListMarkerMediumBinding implements ViewBinding {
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

  private ItemPetListMarkerMediumBinding(@NonNull FrameLayout rootView,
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
  public static ItemPetListMarkerMediumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPetListMarkerMediumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false, and addView below decides attachment. The parent still supplies the
    // root's layout params.
    View root = inflater.inflate(R.layout.item_pet_list_marker_medium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPetListMarkerMediumBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break skips the return, and the throw builds its message from the id
    // last assigned. For example, the message names R.id.iv_marker_header when only the first two
    // views were present.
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

      return new ItemPetListMarkerMediumBinding((FrameLayout) rootView, ivAuthorization, ivBg,
          ivMarkerHeader, tvMarkerCount);
    }
    // getResourceName gives the full name of the missing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
