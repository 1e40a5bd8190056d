/*
 * Binds the selected-walk-friends layout to typed view references. inflate loads
 * R.layout.activity_share_selected_walk_friends unattached and hands the root to bind. bind
 * resolves each required child by id, in order, and stops at the first one absent. The root
 * doubles as clRoot, so getRoot and clRoot return the same object. flContent is a FrameLayout
 * container, and nothing here fills it.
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

public final class ActivityShareSelectedWalkFriendsBinding implements ViewBinding {
  @NonNull
  private final FixConstraintLayout rootView;

  @NonNull
  public final TextView btnOk;

  /**
   * Refers to the same object as rootView; bind assigns it by casting the root rather than by an
   * id lookup.
   */
  @NonNull
  public final FixConstraintLayout clRoot;

  /**
   * A container frame found by id. Its contents are supplied elsewhere, not by this binding.
   */
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivAddWalkFriend;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final TextView tvTitle;

  private ActivityShareSelectedWalkFriendsBinding(@NonNull FixConstraintLayout rootView,
      @NonNull TextView btnOk, @NonNull FixConstraintLayout clRoot, @NonNull FrameLayout flContent,
      @NonNull ImageView ivAddWalkFriend, @NonNull ToolbarCompat tbTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.clRoot = clRoot;
    this.flContent = flContent;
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
  public static ActivityShareSelectedWalkFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareSelectedWalkFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. Attachment happens only through addView
    // below, and only when requested.
    View root = inflater.inflate(R.layout.activity_share_selected_walk_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareSelectedWalkFriendsBinding bind(@NonNull View rootView) {
    // Tracks the id being resolved, so the failure message names the view that was not found.
    int id;
    // Each null lookup breaks to the exception below. Success returns from inside the block, so
    // the code after it runs only on failure.
    missingId: {
      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      // A root that is not a FixConstraintLayout throws ClassCastException here, but only after
      // btn_ok was found.
      FixConstraintLayout clRoot = (FixConstraintLayout) rootView;

      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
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

      // The same root is cast again for the private rootView field, so rootView and clRoot are
      // identical.
      return new ActivityShareSelectedWalkFriendsBinding((FixConstraintLayout) rootView, btnOk,
          clRoot, flContent, ivAddWalkFriend, tbTitle, tvTitle);
    }
    // The resource name is used instead of the raw integer. For example, an absent fl_content
    // reports a message ending in ":id/fl_content".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
