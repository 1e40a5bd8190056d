/*
 * Binds the views of the rv_item_walk_pet layout to typed fields, so callers reach them without
 * repeated lookups. Callers either inflate the layout, which ends in bind, or pass an existing
 * view straight to bind. bind checks that all six required children exist before it builds the
 * immutable holder. The root must be a ConstraintLayout, and it is exposed both through getRoot
 * and as clRoot.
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

public final class RvItemWalkPetBinding implements ViewBinding {
  /**
   * Root of the inflated item; getRoot returns it typed as ConstraintLayout, which narrows the
   * ViewBinding return type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind casts the root itself rather than looking up a child.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final WalkPetImageView ivPetHeader;

  @NonNull
  public final TextView tvOwnerName;

  @NonNull
  public final TextView tvPetName;

  @NonNull
  public final TextView tvTrackerId;

  @NonNull
  public final View vDecLine;

  private RvItemWalkPetBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clRoot,
      @NonNull ImageView ivCheck, @NonNull WalkPetImageView ivPetHeader,
      @NonNull TextView tvOwnerName, @NonNull TextView tvPetName, @NonNull TextView tvTrackerId,
      @NonNull View vDecLine) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivCheck = ivCheck;
    this.ivPetHeader = ivPetHeader;
    this.tvOwnerName = tvOwnerName;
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
  public static RvItemWalkPetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemWalkPetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater uses parent only to build layout params; addView below
    // does the attaching, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.rv_item_walk_pet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemWalkPetBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than with the missing-view message.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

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

      id = R.id.tv_owner_name;
      TextView tvOwnerName = ViewBindings.findChildViewById(rootView, id);
      if (tvOwnerName == null) {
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

      // Reached only when all six lookups succeed; every other exit leaves the labeled block by
      // break, with id set to the lookup that failed.
      return new RvItemWalkPetBinding((ConstraintLayout) rootView, clRoot, ivCheck, ivPetHeader,
          tvOwnerName, tvPetName, tvTrackerId, vDecLine);
    }
    // Example: if iv_check resolves but iv_pet_header does not, id still holds R.id.iv_pet_header,
    // so the message names that entry and no later view is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
