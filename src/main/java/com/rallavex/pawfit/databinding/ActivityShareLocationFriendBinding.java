/*
 * Binds the share-location-friend layout to typed view references. inflate builds the tree from
 * R.layout.activity_share_location_friend and passes it to bind. bind checks each required child
 * by id in a fixed order and throws naming the first one absent. The root is exposed twice:
 * privately through getRoot and publicly as clRoot, and both refer to the same object.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FixConstraintLayout;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

public final class ActivityShareLocationFriendBinding implements ViewBinding {
  @NonNull
  private final FixConstraintLayout rootView;

  @NonNull
  public final TextView btnOk;

  /**
   * The same instance as rootView, not a separate child; bind obtains it by casting the root.
   */
  @NonNull
  public final FixConstraintLayout clRoot;

  @NonNull
  public final ImageView ivAddFriend;

  @NonNull
  public final RecyclerView rvFriends;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final TextView tvTitle;

  private ActivityShareLocationFriendBinding(@NonNull FixConstraintLayout rootView,
      @NonNull TextView btnOk, @NonNull FixConstraintLayout clRoot, @NonNull ImageView ivAddFriend,
      @NonNull RecyclerView rvFriends, @NonNull ToolbarCompat tbTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.clRoot = clRoot;
    this.ivAddFriend = ivAddFriend;
    this.rvFriends = rvFriends;
    this.tbTitle = tbTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FixConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareLocationFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareLocationFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so adding to a parent happens only through the explicit addView
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_share_location_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareLocationFriendBinding bind(@NonNull View rootView) {
    // Set before each lookup so the exception below can report which id failed.
    int id;
    // Breaking out of this labeled block is the only path to the exception, and the constructor
    // call is reached only when all lookups succeed.
    missingId: {
      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      // No lookup is done here because the root itself serves as clRoot. The cast runs only after
      // btn_ok was found, and it throws ClassCastException if the root is another type.
      FixConstraintLayout clRoot = (FixConstraintLayout) rootView;

      id = R.id.iv_add_friend;
      ImageView ivAddFriend = ViewBindings.findChildViewById(rootView, id);
      if (ivAddFriend == null) {
        break missingId;
      }

      id = R.id.rv_friends;
      RecyclerView rvFriends = ViewBindings.findChildViewById(rootView, id);
      if (rvFriends == null) {
        break missingId;
      }

      id = R.id.tb_title;
      ToolbarCompat tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast a second time here. It yields the same object already stored in clRoot.
      return new ActivityShareLocationFriendBinding((FixConstraintLayout) rootView, btnOk, clRoot,
          ivAddFriend, rvFriends, tbTitle, tvTitle);
    }
    // The id is turned into its package:type/name resource name for the message. For example, an
    // absent rv_friends yields a message ending in ":id/rv_friends".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
