/*
 * Gives typed access to the views of the activity_walk_friend_main_profile layout, so callers use
 * fields instead of repeating id lookups. Both inflate overloads build the view tree and end in
 * bind. bind resolves nine descendants by id in a fixed order and only then calls the private
 * constructor, so every instance holds nine non-null view references. A layout that lacks any of
 * them makes bind throw a NullPointerException naming the first absent id. A root that is not a
 * FixConstraintLayout fails with a ClassCastException when the binding is built.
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

public final class ActivityWalkFriendMainProfileBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it as FixConstraintLayout rather than
   * the plain View the interface declares.
   */
  @NonNull
  private final FixConstraintLayout rootView;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivUserHeader;

  @NonNull
  public final RecyclerView rvPets;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOtherProfile;

  @NonNull
  public final TextView tvPawfitId;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBgUserProfile;

  /**
   * Private, so the only way to get an instance is through bind, after each argument has been
   * checked for null.
   */
  private ActivityWalkFriendMainProfileBinding(@NonNull FixConstraintLayout rootView,
      @NonNull ImageView ivRight, @NonNull ImageView ivUserHeader, @NonNull RecyclerView rvPets,
      @NonNull ToolbarCompat tbTitle, @NonNull TextView tvName, @NonNull TextView tvOtherProfile,
      @NonNull TextView tvPawfitId, @NonNull TextView tvTitle, @NonNull View vBgUserProfile) {
    this.rootView = rootView;
    this.ivRight = ivRight;
    this.ivUserHeader = ivUserHeader;
    this.rvPets = rvPets;
    this.tbTitle = tbTitle;
    this.tvName = tvName;
    this.tvOtherProfile = tvOtherProfile;
    this.tvPawfitId = tvPawfitId;
    this.tvTitle = tvTitle;
    this.vBgUserProfile = vBgUserProfile;
  }

  @Override
  @NonNull
  public FixConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalkFriendMainProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root takes no layout params from a container and is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalkFriendMainProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attachToRoot false, so the parent's LayoutParams type
    // is used for the root while this method decides on attaching. attachToParent true with a null
    // parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_walk_friend_main_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalkFriendMainProfileBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the resource id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_right;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when nothing carries the id.
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      // Order matters only for the error. If iv_right exists but iv_user_header does not, id is
      // R.id.iv_user_header at the break, and that name ends up in the message.
      id = R.id.iv_user_header;
      ImageView ivUserHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivUserHeader == null) {
        break missingId;
      }

      id = R.id.rv_pets;
      RecyclerView rvPets = ViewBindings.findChildViewById(rootView, id);
      if (rvPets == null) {
        break missingId;
      }

      id = R.id.tb_title;
      ToolbarCompat tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_bg_user_profile;
      View vBgUserProfile = ViewBindings.findChildViewById(rootView, id);
      if (vBgUserProfile == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FixConstraintLayout; any other root class throws a
      // ClassCastException here even after all nine children were found.
      return new ActivityWalkFriendMainProfileBinding((FixConstraintLayout) rootView, ivRight,
          ivUserHeader, rvPets, tbTitle, tvName, tvOtherProfile, tvPawfitId, tvTitle,
          vBgUserProfile);
    }
    // getResourceName gives the "package:type/entry" form, so the message reads "Missing required
    // view with ID: com.rallavex.pawfit:id/iv_right".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
