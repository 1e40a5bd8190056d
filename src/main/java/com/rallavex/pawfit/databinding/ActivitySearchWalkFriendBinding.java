/*
 * Wraps the root of the activity_search_walk_friend layout and gives typed, non-null access to the
 * root and twelve child views. Either inflate overload builds the view tree from the layout and
 * sends its root to bind. bind requires a FixConstraintLayout root and then finds each child by id
 * in a fixed order. It stops at the first missing id with a NullPointerException that names it. An
 * instance is returned only when every view is present, and its fields are fixed from then on.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FixConstraintLayout;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

public final class ActivitySearchWalkFriendBinding implements ViewBinding {
  @NonNull
  private final FixConstraintLayout rootView;

  /**
   * Holds the root view again, so clRoot and getRoot() return one object.
   */
  @NonNull
  public final FixConstraintLayout clRoot;

  @NonNull
  public final ImageView ivCreateFriend;

  @NonNull
  public final ImageView ivGoRight;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final ImageView ivScanCode;

  @NonNull
  public final LinearLayout llInput;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final TextView tvContentTip;

  @NonNull
  public final TextView tvCreateFriend;

  @NonNull
  public final TextView tvInputPawfitId;

  @NonNull
  public final TextView tvMyPawfitId;

  @NonNull
  public final TextView tvTitle;

  /**
   * Plain View type, so the lookup accepts whatever widget the layout puts under this id.
   */
  @NonNull
  public final View vBgCreateFriend;

  /**
   * Only bind builds instances, and only after all twelve child lookups succeed.
   */
  private ActivitySearchWalkFriendBinding(@NonNull FixConstraintLayout rootView,
      @NonNull FixConstraintLayout clRoot, @NonNull ImageView ivCreateFriend,
      @NonNull ImageView ivGoRight, @NonNull ImageView ivQrCode, @NonNull ImageView ivScanCode,
      @NonNull LinearLayout llInput, @NonNull ToolbarCompat tbTitle,
      @NonNull TextView tvContentTip, @NonNull TextView tvCreateFriend,
      @NonNull TextView tvInputPawfitId, @NonNull TextView tvMyPawfitId, @NonNull TextView tvTitle,
      @NonNull View vBgCreateFriend) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivCreateFriend = ivCreateFriend;
    this.ivGoRight = ivGoRight;
    this.ivQrCode = ivQrCode;
    this.ivScanCode = ivScanCode;
    this.llInput = llInput;
    this.tbTitle = tbTitle;
    this.tvContentTip = tvContentTip;
    this.tvCreateFriend = tvCreateFriend;
    this.tvInputPawfitId = tvInputPawfitId;
    this.tvMyPawfitId = tvMyPawfitId;
    this.tvTitle = tvTitle;
    this.vBgCreateFriend = vBgCreateFriend;
  }

  @Override
  @NonNull
  public FixConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchWalkFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the view itself; the root is added afterwards if requested, so
   * bind gets the layout's root either way. Passing attachToParent true without a parent makes
   * addView throw.
   */
  @NonNull
  public static ActivitySearchWalkFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search_walk_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchWalkFriendBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type throws ClassCastException at
      // once.
      FixConstraintLayout clRoot = (FixConstraintLayout) rootView;

      id = R.id.iv_create_friend;
      // The generic lookup casts to ImageView at this assignment, so a widget of another type
      // under this id throws ClassCastException, not the missing-view error.
      ImageView ivCreateFriend = ViewBindings.findChildViewById(rootView, id);
      if (ivCreateFriend == null) {
        break missingId;
      }

      id = R.id.iv_go_right;
      ImageView ivGoRight = ViewBindings.findChildViewById(rootView, id);
      if (ivGoRight == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.iv_scan_code;
      ImageView ivScanCode = ViewBindings.findChildViewById(rootView, id);
      if (ivScanCode == null) {
        break missingId;
      }

      id = R.id.ll_input;
      LinearLayout llInput = ViewBindings.findChildViewById(rootView, id);
      if (llInput == null) {
        break missingId;
      }

      id = R.id.tb_title;
      ToolbarCompat tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tv_content_tip;
      TextView tvContentTip = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTip == null) {
        break missingId;
      }

      id = R.id.tv_create_friend;
      TextView tvCreateFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateFriend == null) {
        break missingId;
      }

      id = R.id.tv_input_pawfit_id;
      TextView tvInputPawfitId = ViewBindings.findChildViewById(rootView, id);
      if (tvInputPawfitId == null) {
        break missingId;
      }

      id = R.id.tv_my_pawfit_id;
      TextView tvMyPawfitId = ViewBindings.findChildViewById(rootView, id);
      if (tvMyPawfitId == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_bg_create_friend;
      View vBgCreateFriend = ViewBindings.findChildViewById(rootView, id);
      if (vBgCreateFriend == null) {
        break missingId;
      }

      // Reached only when all twelve lookups are non-null; the root is passed for both rootView
      // and clRoot.
      return new ActivitySearchWalkFriendBinding((FixConstraintLayout) rootView, clRoot,
          ivCreateFriend, ivGoRight, ivQrCode, ivScanCode, llInput, tbTitle, tvContentTip,
          tvCreateFriend, tvInputPawfitId, tvMyPawfitId, tvTitle, vBgCreateFriend);
    }
    // Example: if iv_qr_code is absent, the block exits after iv_create_friend and iv_go_right, id
    // is R.id.iv_qr_code, and the message names that id as package:id/iv_qr_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
