/*
 * Binds the rv_item_friend_request_message layout to typed fields: a ConstraintLayout item, a
 * divider view, tvName and tvPawfitId texts, a CheckBox held under the ivSelected name, an agree
 * text and a user header image. The two inflate overloads load the layout and defer to bind, and
 * bind also works on a view inflated elsewhere. bind checks the seven children one after another.
 * It either returns a fully populated binding or throws, so no caller ever gets a partly filled
 * instance.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;

/**
 * Holds the views of the rv_item_friend_request_message layout, whose root is a LinearLayout.
 */
public final class RvItemFriendRequestMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clItem;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vDecLine;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPawfitId;

  /**
   * Typed as CheckBox, not ImageView, so callers can read and set its checked state directly.
   */
  @NonNull
  public final CheckBox ivSelected;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final ImageView ivUserHeader;

  private RvItemFriendRequestMessageBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clItem, @NonNull View vDecLine, @NonNull TextView tvName, @NonNull TextView tvPawfitId, @NonNull CheckBox ivSelected, @NonNull TextView tvAgree, @NonNull ImageView ivUserHeader) {
    this.rootView = rootView;
    this.clItem = clItem;
    this.vDecLine = vDecLine;
    this.tvName = tvName;
    this.tvPawfitId = tvPawfitId;
    this.ivSelected = ivSelected;
    this.tvAgree = tvAgree;
    this.ivUserHeader = ivUserHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemFriendRequestMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemFriendRequestMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params but is not attached by the inflater. The explicit addView below
    // does the attaching and needs parent to be non-null.
    View root = inflater.inflate(R.layout.rv_item_friend_request_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemFriendRequestMessageBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in order. The first null breaks out with its id still recorded, so later
    // children are not searched.
    missingId: {
      id = R.id.cl_item;
      ConstraintLayout clItem = ViewBindings.findChildViewById(rootView, id);
      if (clItem == null) {
        break missingId;
      }

      id = R.id.v_dec_line;
      View vDecLine = ViewBindings.findChildViewById(rootView, id);
      if (vDecLine == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_pawfit_id;
      TextView tvPawfitId = ViewBindings.findChildViewById(rootView, id);
      if (tvPawfitId == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      // The generic lookup casts to CheckBox through this declaration. A view of another class
      // under iv_selected fails here with a ClassCastException rather than the missing-view error.
      CheckBox ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.iv_user_header;
      ImageView ivUserHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivUserHeader == null) {
        break missingId;
      }

      // Requires a LinearLayout root.
      return new RvItemFriendRequestMessageBinding((LinearLayout) rootView, clItem, vDecLine, tvName, tvPawfitId, ivSelected, tvAgree, ivUserHeader);
    }
    // For example, a layout lacking tv_agree yields a message whose resource name ends in
    // id/tv_agree, since the five earlier lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
