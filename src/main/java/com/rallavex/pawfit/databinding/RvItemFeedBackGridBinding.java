/*
 * Binds the rv_item_feed_back_grid layout, exposing flAddPhoto with its ivAddPhoto icon, an
 * ivPhoto image and an ivCheck image beside its LinearLayout root. Control runs from either
 * inflate overload into bind. bind checks for the four children in a fixed order and builds the
 * binding only when each one is present. Otherwise it throws, naming the first one that is
 * missing.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;

/**
 * Holds the views of the rv_item_feed_back_grid layout, whose root is a LinearLayout.
 */
public final class RvItemFeedBackGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flAddPhoto;

  @NonNull
  public final ImageView ivAddPhoto;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivCheck;

  private RvItemFeedBackGridBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flAddPhoto, @NonNull ImageView ivAddPhoto, @NonNull ImageView ivPhoto, @NonNull ImageView ivCheck) {
    this.rootView = rootView;
    this.flAddPhoto = flAddPhoto;
    this.ivAddPhoto = ivAddPhoto;
    this.ivPhoto = ivPhoto;
    this.ivCheck = ivCheck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemFeedBackGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root inflated without a parent, so it carries no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemFeedBackGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Hands parent to the inflater only for layout params. Attaching is done by hand below, so
    // parent cannot be null when attachToParent is true.
    View root = inflater.inflate(R.layout.rv_item_feed_back_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemFeedBackGridBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the constructor and lands on the error path with id
    // still set to the child that was missing.
    missingId: {
      id = R.id.fl_add_photo;
      FrameLayout flAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (flAddPhoto == null) {
        break missingId;
      }

      id = R.id.iv_add_photo;
      ImageView ivAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivAddPhoto == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      // Reaching here means all four lookups succeeded; the root must be a LinearLayout or the
      // cast throws.
      return new RvItemFeedBackGridBinding((LinearLayout) rootView, flAddPhoto, ivAddPhoto, ivPhoto, ivCheck);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException whose message ends with the resource name, for example
    // one ending in id/iv_check when only that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
