/*
 * Binds one rv_item_walk_friend row: a ConstraintLayout root plus five required descendants,
 * namely a check image, a WalkFriendImageView, two text views and a plain view. Both inflate
 * overloads funnel into bind, which resolves the children in a fixed order and constructs the
 * holder only when every lookup succeeds; otherwise it throws with the missing id's resource name.
 * The fields are final, so each holder stays tied to the one view tree it was built from.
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
import com.rallavex.pawfit.mvp.ui.view.WalkFriendImageView;

public final class RvItemWalkFriendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView; bind obtains it by casting the root rather than by id
   * lookup, so it can never be the missing view.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final WalkFriendImageView ivUserHeader;

  @NonNull
  public final TextView tvPetsName;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final View vDecLine;

  private RvItemWalkFriendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView ivCheck,
      @NonNull WalkFriendImageView ivUserHeader, @NonNull TextView tvPetsName,
      @NonNull TextView tvUserName, @NonNull View vDecLine) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivCheck = ivCheck;
    this.ivUserHeader = ivUserHeader;
    this.tvPetsName = tvPetsName;
    this.tvUserName = tvUserName;
    this.vDecLine = vDecLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemWalkFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemWalkFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_walk_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemWalkFriendBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null from any lookup breaks out with id still set to that lookup; e.g. if iv_check is
    // found but iv_user_header is not, the message names iv_user_header and the remaining three
    // lookups never run.
    missingId: {
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_user_header;
      WalkFriendImageView ivUserHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivUserHeader == null) {
        break missingId;
      }

      id = R.id.tv_pets_name;
      TextView tvPetsName = ViewBindings.findChildViewById(rootView, id);
      if (tvPetsName == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.v_dec_line;
      View vDecLine = ViewBindings.findChildViewById(rootView, id);
      if (vDecLine == null) {
        break missingId;
      }

      return new RvItemWalkFriendBinding((ConstraintLayout) rootView, clRoot, ivCheck, ivUserHeader,
          tvPetsName, tvUserName, vDecLine);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the message, and the exception type is NullPointerException even though it reports a
    // missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
