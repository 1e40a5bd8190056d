/*
 * Binds one rv_item_walk_friend_pet_list row: a ConstraintLayout root and five required children
 * reached through public final fields. Callers either inflate a new row or call bind on an
 * existing view; both routes share the same ordered lookup, which builds the holder only when
 * every child is present and otherwise throws with the first missing id's resource name.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.WalkPetImageView;

public final class RvItemWalkFriendPetListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, cast from the root in bind rather than found by id, so it cannot be
   * reported missing.
   */
  @NonNull
  public final ConstraintLayout clItemRoot;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final WalkPetImageView ivPetHeader;

  @NonNull
  public final TextView tvPetName;

  @NonNull
  public final TextView tvTrackerId;

  @NonNull
  public final View vDecLine;

  private RvItemWalkFriendPetListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItemRoot, @NonNull ImageView ivCheck,
      @NonNull WalkPetImageView ivPetHeader, @NonNull TextView tvPetName,
      @NonNull TextView tvTrackerId, @NonNull View vDecLine) {
    this.rootView = rootView;
    this.clItemRoot = clItemRoot;
    this.ivCheck = ivCheck;
    this.ivPetHeader = ivPetHeader;
    this.tvPetName = tvPetName;
    this.tvTrackerId = tvTrackerId;
    this.vDecLine = vDecLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemWalkFriendPetListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemWalkFriendPetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from that parent while the
    // false flag keeps the row detached; the explicit addView attaches it only when asked.
    View root = inflater.inflate(R.layout.rv_item_walk_friend_pet_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemWalkFriendPetListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order iv_check, iv_pet_header, tv_pet_name, tv_tracker_id, v_dec_line;
    // the first null stops the search, so only one missing view is reported even when several are
    // absent.
    missingId: {
      ConstraintLayout clItemRoot = (ConstraintLayout) rootView;

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_pet_header;
      WalkPetImageView ivPetHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivPetHeader == null) {
        break missingId;
      }

      id = R.id.tv_pet_name;
      TextView tvPetName = ViewBindings.findChildViewById(rootView, id);
      if (tvPetName == null) {
        break missingId;
      }

      id = R.id.tv_tracker_id;
      TextView tvTrackerId = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackerId == null) {
        break missingId;
      }

      id = R.id.v_dec_line;
      View vDecLine = ViewBindings.findChildViewById(rootView, id);
      if (vDecLine == null) {
        break missingId;
      }

      // The cast repeats the one made for clItemRoot, so a root of another type has already failed
      // with ClassCastException before any child lookup.
      return new RvItemWalkFriendPetListBinding((ConstraintLayout) rootView, clItemRoot, ivCheck,
          ivPetHeader, tvPetName, tvTrackerId, vDecLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
