/*
 * Holds the rv_item_share_location_item_append view tree, whose FrameLayout root doubles as the
 * flAdd field, plus an ImageView and a FontFitTextView looked up by id. inflate builds the tree
 * and hands it to bind, which casts the root first and then searches the two children in order. A
 * missing child ends the search and its resource name goes into the thrown exception.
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

public final class RvItemShareLocationItemAppendBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flAdd;

  @NonNull
  public final ImageView ivAppendShareLocation;

  @NonNull
  public final FontFitTextView tvAdd;

  private RvItemShareLocationItemAppendBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flAdd, @NonNull ImageView ivAppendShareLocation,
      @NonNull FontFitTextView tvAdd) {
    this.rootView = rootView;
    this.flAdd = flAdd;
    this.ivAppendShareLocation = ivAppendShareLocation;
    this.tvAdd = tvAdd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemShareLocationItemAppendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemShareLocationItemAppendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view returned here is the layout root rather than the parent because attaching is
    // deferred to the lines below.
    View root = inflater.inflate(R.layout.rv_item_share_location_item_append, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemShareLocationItemAppendBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the error.
    int id;
    missingId: {
      // flAdd is the root itself, not a child, so it needs no lookup and cannot trigger the
      // missing-view error; the cast runs before any lookup, so a non-FrameLayout root throws
      // ClassCastException first.
      FrameLayout flAdd = (FrameLayout) rootView;

      // id is set only from here on, so if this lookup fails the error names
      // iv_append_share_location.
      id = R.id.iv_append_share_location;
      ImageView ivAppendShareLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivAppendShareLocation == null) {
        break missingId;
      }

      id = R.id.tv_add;
      // For example, if the image was found but tv_add is absent, id is R.id.tv_add at the break
      // and that name appears in the message.
      FontFitTextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      // rootView and flAdd are the same object, so the holder stores one view in two fields.
      return new RvItemShareLocationItemAppendBinding((FrameLayout) rootView, flAdd,
          ivAppendShareLocation, tvAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
