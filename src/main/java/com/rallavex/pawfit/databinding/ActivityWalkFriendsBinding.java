/*
 * Gives typed access to the views of the activity_walk_friends layout: a content container, a
 * guide overlay, an add button, the toolbar and a title. inflate creates the view tree and
 * delegates to bind. bind uses the root as clRoot and resolves the five descendants in order. It
 * returns a binding only when every lookup succeeds, and otherwise throws a NullPointerException
 * naming the first missing id.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FixConstraintLayout;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;
import com.rallavex.pawfit.mvp.ui.view.WalkFriendListGuideLayout;

public final class ActivityWalkFriendsBinding implements ViewBinding {
  @NonNull
  private final FixConstraintLayout rootView;

  @NonNull
  public final FixConstraintLayout clRoot;

  @NonNull
  public final FrameLayout flContent;

  /**
   * findChildViewById's generic result is cast to WalkFriendListGuideLayout on assignment in bind,
   * so a view with this id but another class fails there with a ClassCastException.
   */
  @NonNull
  public final WalkFriendListGuideLayout guideLayout;

  @NonNull
  public final ImageView ivAddWalkFriend;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final TextView tvTitle;

  private ActivityWalkFriendsBinding(@NonNull FixConstraintLayout rootView,
      @NonNull FixConstraintLayout clRoot, @NonNull FrameLayout flContent,
      @NonNull WalkFriendListGuideLayout guideLayout, @NonNull ImageView ivAddWalkFriend,
      @NonNull ToolbarCompat tbTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.flContent = flContent;
    this.guideLayout = guideLayout;
    this.ivAddWalkFriend = ivAddWalkFriend;
    this.tbTitle = tbTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FixConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalkFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalkFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. A true attachToParent with a null parent throws
    // a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_walk_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalkFriendsBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the resource id of the first missing view.
    int id;
    missingId: {
      // The root itself serves as clRoot; a root of another class throws a ClassCastException
      // before any child is sought.
      FixConstraintLayout clRoot = (FixConstraintLayout) rootView;

      id = R.id.fl_content;
      // fl_content is sought first, so a layout missing every child reports fl_content.
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.guide_layout;
      WalkFriendListGuideLayout guideLayout = ViewBindings.findChildViewById(rootView, id);
      if (guideLayout == null) {
        break missingId;
      }

      id = R.id.iv_add_walk_friend;
      ImageView ivAddWalkFriend = ViewBindings.findChildViewById(rootView, id);
      if (ivAddWalkFriend == null) {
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

      // clRoot and rootView are the same object, passed under two names.
      return new ActivityWalkFriendsBinding((FixConstraintLayout) rootView, clRoot, flContent,
          guideLayout, ivAddWalkFriend, tbTitle, tvTitle);
    }
    // For example, "Missing required view with ID: com.rallavex.pawfit:id/guide_layout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
