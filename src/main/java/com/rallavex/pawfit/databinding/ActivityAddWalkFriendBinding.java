/*
 * Turns the inflated add-walk-friend screen into typed references to its toolbar, profile texts,
 * user header image, switch and background views. inflate builds the tree from
 * R.layout.activity_add_walk_friend and passes the root to bind. bind fetches each required view
 * by ID in a fixed order and stops at the first one absent. The constructor runs only when all
 * lookups succeed, so every public field is non-null in any instance. The root must be a
 * FixConstraintLayout and is exposed as clRoot as well as through getRoot.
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

import com.kyleduo.switchbutton.SwitchButton;
import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FixConstraintLayout;
import com.rallavex.pawfit.mvp.ui.view.FontFitTextView;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

public final class ActivityAddWalkFriendBinding implements ViewBinding {
  /**
   * This is the same instance as clRoot; getRoot returns it under the ViewBinding contract.
   */
  @NonNull
  private final FixConstraintLayout rootView;

  @NonNull
  public final FixConstraintLayout clRoot;

  @NonNull
  public final FrameLayout flSwitch;

  @NonNull
  public final ImageView ivUserHeader;

  @NonNull
  public final SwitchButton sbSwitch;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final FontFitTextView tvAllowAccessPet;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOtherProfile;

  @NonNull
  public final TextView tvPawfitId;

  @NonNull
  public final TextView tvSendRequest;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBgAccessPet;

  @NonNull
  public final View vBgUserProfile;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private ActivityAddWalkFriendBinding(@NonNull FixConstraintLayout rootView,
      @NonNull FixConstraintLayout clRoot, @NonNull FrameLayout flSwitch,
      @NonNull ImageView ivUserHeader, @NonNull SwitchButton sbSwitch,
      @NonNull ToolbarCompat tbTitle, @NonNull FontFitTextView tvAllowAccessPet,
      @NonNull TextView tvName, @NonNull TextView tvOtherProfile, @NonNull TextView tvPawfitId,
      @NonNull TextView tvSendRequest, @NonNull TextView tvTitle, @NonNull View vBgAccessPet,
      @NonNull View vBgUserProfile) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.flSwitch = flSwitch;
    this.ivUserHeader = ivUserHeader;
    this.sbSwitch = sbSwitch;
    this.tbTitle = tbTitle;
    this.tvAllowAccessPet = tvAllowAccessPet;
    this.tvName = tvName;
    this.tvOtherProfile = tvOtherProfile;
    this.tvPawfitId = tvPawfitId;
    this.tvSendRequest = tvSendRequest;
    this.tvTitle = tvTitle;
    this.vBgAccessPet = vBgAccessPet;
    this.vBgUserProfile = vBgUserProfile;
  }

  @Override
  @NonNull
  public FixConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddWalkFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root's layout params are not taken from any parent and
    // the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddWalkFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout root, not the parent; attaching is
    // done by hand below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_add_walk_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddWalkFriendBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so the exception below can name the view that was missing.
    int id;
    // A null from any lookup breaks out of this labeled block to the throw; falling through to the
    // return means all views were found.
    missingId: {
      // A cast, not a search; a root of another type fails with ClassCastException before any
      // child is checked.
      FixConstraintLayout clRoot = (FixConstraintLayout) rootView;

      id = R.id.fl_switch;
      FrameLayout flSwitch = ViewBindings.findChildViewById(rootView, id);
      if (flSwitch == null) {
        break missingId;
      }

      id = R.id.iv_user_header;
      ImageView ivUserHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivUserHeader == null) {
        break missingId;
      }

      id = R.id.sb_switch;
      // The lookup is generic, so if the view with this ID is not a SwitchButton, the assignment
      // throws ClassCastException instead of returning null.
      SwitchButton sbSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sbSwitch == null) {
        break missingId;
      }

      id = R.id.tb_title;
      ToolbarCompat tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tv_allow_access_pet;
      // As with the switch, a view with this ID that is not a FontFitTextView fails with
      // ClassCastException and not with the missing-ID error.
      FontFitTextView tvAllowAccessPet = ViewBindings.findChildViewById(rootView, id);
      if (tvAllowAccessPet == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_other_profile;
      TextView tvOtherProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherProfile == null) {
        break missingId;
      }

      id = R.id.tv_pawfit_id;
      TextView tvPawfitId = ViewBindings.findChildViewById(rootView, id);
      if (tvPawfitId == null) {
        break missingId;
      }

      id = R.id.tv_send_request;
      TextView tvSendRequest = ViewBindings.findChildViewById(rootView, id);
      if (tvSendRequest == null) {
        break missingId;
      }

      // Lookups run in a fixed order and the first absent view wins: if tv_name and tv_title are
      // both missing, only tv_name is reported, because the block exits at that earlier check.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_bg_access_pet;
      View vBgAccessPet = ViewBindings.findChildViewById(rootView, id);
      if (vBgAccessPet == null) {
        break missingId;
      }

      id = R.id.v_bg_user_profile;
      View vBgUserProfile = ViewBindings.findChildViewById(rootView, id);
      if (vBgUserProfile == null) {
        break missingId;
      }

      // rootView is cast again rather than reusing clRoot; both refer to the same object.
      return new ActivityAddWalkFriendBinding((FixConstraintLayout) rootView, clRoot, flSwitch,
          ivUserHeader, sbSwitch, tbTitle, tvAllowAccessPet, tvName, tvOtherProfile, tvPawfitId,
          tvSendRequest, tvTitle, vBgAccessPet, vBgUserProfile);
    }
    // getResourceName turns the stored numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
