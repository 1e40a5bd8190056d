/*
 * Holds the rv_item_share_friend view tree: a ConstraintLayout root plus four required children,
 * two images, a LinearLayout and a TextView, each exposed as a final field. inflate builds the
 * tree and defers to bind, which checks the children one at a time in a fixed order and builds the
 * holder only when all four are present. The first missing child stops the search and is the only
 * one named in the thrown error.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;

public final class RvItemShareFriendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFriendHeader;

  @NonNull
  public final ImageView ivRemoveShare;

  @NonNull
  public final LinearLayout llFriend;

  @NonNull
  public final TextView tvFriendName;

  private RvItemShareFriendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivFriendHeader, @NonNull ImageView ivRemoveShare,
      @NonNull LinearLayout llFriend, @NonNull TextView tvFriendName) {
    this.rootView = rootView;
    this.ivFriendHeader = ivFriendHeader;
    this.ivRemoveShare = ivRemoveShare;
    this.llFriend = llFriend;
    this.tvFriendName = tvFriendName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemShareFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemShareFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by hand below, so the inflater always returns the new root and
    // bind receives that root rather than the parent.
    View root = inflater.inflate(R.layout.rv_item_share_friend, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemShareFriendBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the error.
    int id;
    // Lookups run in the order header, remove, ll_friend, name. For example, if the first two are
    // found but ll_friend is absent, id holds R.id.ll_friend at the break, so the error names
    // ll_friend and tv_friend_name is never looked up.
    missingId: {
      id = R.id.iv_friend_header;
      // The generic return type is inferred from the variable, so a view with this id but of
      // another class fails with ClassCastException here rather than yielding null.
      ImageView ivFriendHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivFriendHeader == null) {
        break missingId;
      }

      id = R.id.iv_remove_share;
      ImageView ivRemoveShare = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoveShare == null) {
        break missingId;
      }

      id = R.id.ll_friend;
      LinearLayout llFriend = ViewBindings.findChildViewById(rootView, id);
      if (llFriend == null) {
        break missingId;
      }

      id = R.id.tv_friend_name;
      TextView tvFriendName = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendName == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new RvItemShareFriendBinding((ConstraintLayout) rootView, ivFriendHeader, ivRemoveShare,
          llFriend, tvFriendName);
    }
    // id is always assigned before any break, so it names the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
