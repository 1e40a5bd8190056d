/*
 * Binds the view_friend_card layout: a ConstraintLayout root holding a background image, a
 * no-location image and a WalkFriendImageView. Either inflate path ends in bind, which finds the
 * three children by id and returns the holder, or throws naming the first absent id.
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
import com.rallavex.pawfit.mvp.ui.view.WalkFriendImageView;

public final class ViewFriendCardBinding implements ViewBinding {
  /**
   * Reachable only through getRoot; no public field aliases the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivNotLocation;

  @NonNull
  public final WalkFriendImageView ivUserHeader;

  private ViewFriendCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivNotLocation, @NonNull WalkFriendImageView ivUserHeader) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivNotLocation = ivNotLocation;
    this.ivUserHeader = ivUserHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFriendCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFriendCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_friend_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFriendCardBinding bind(@NonNull View rootView) {
    int id;
    // The root is cast to ConstraintLayout only when the holder is built, after all three lookups,
    // so a missing child is reported before a wrong root type would raise ClassCastException.
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_not_location;
      ImageView ivNotLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivNotLocation == null) {
        break missingId;
      }

      id = R.id.iv_user_header;
      // The lookup's generic result is assigned straight to WalkFriendImageView, so a view of
      // another class under this id fails with ClassCastException, not the missing-id error.
      WalkFriendImageView ivUserHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivUserHeader == null) {
        break missingId;
      }

      return new ViewFriendCardBinding((ConstraintLayout) rootView, ivBg, ivNotLocation,
          ivUserHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
