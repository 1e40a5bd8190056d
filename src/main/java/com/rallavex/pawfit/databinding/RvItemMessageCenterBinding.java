/*
 * Wraps one message-center row so its eight child views are reached through typed final fields
 * instead of repeated lookups. Either inflate overload builds the row from the
 * rv_item_message_center layout and hands it to bind. bind can also be called directly on a row
 * view that already exists, and it finds every child once. The fields never change after
 * construction, so a holder can keep the binding for as long as it keeps the row.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.HeaderImageView;
import com.rallavex.pawfit.mvp.ui.view.RedPointLayout;

public final class RvItemMessageCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RedPointLayout flPetHeader;

  @NonNull
  public final HeaderImageView ivPetHeader;

  @NonNull
  public final CheckBox ivSelected;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvPetName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vDecLine;

  private RvItemMessageCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull RedPointLayout flPetHeader, @NonNull HeaderImageView ivPetHeader,
      @NonNull CheckBox ivSelected, @NonNull TextView tvContent, @NonNull TextView tvPetName,
      @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull View vDecLine) {
    this.rootView = rootView;
    this.flPetHeader = flPetHeader;
    this.ivPetHeader = ivPetHeader;
    this.ivSelected = ivSelected;
    this.tvContent = tvContent;
    this.tvPetName = tvPetName;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.vDecLine = vDecLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemMessageCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root tag's layout_* attributes are not turned into layout params, and
    // the row stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params, and false
    // keeps attaching to the check below. A caller passing true must therefore supply a non-null
    // parent.
    View root = inflater.inflate(R.layout.rv_item_message_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemMessageCenterBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.fl_pet_header;
      RedPointLayout flPetHeader = ViewBindings.findChildViewById(rootView, id);
      if (flPetHeader == null) {
        break missingId;
      }

      id = R.id.iv_pet_header;
      HeaderImageView ivPetHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivPetHeader == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      CheckBox ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_pet_name;
      TextView tvPetName = ViewBindings.findChildViewById(rootView, id);
      if (tvPetName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_dec_line;
      View vDecLine = ViewBindings.findChildViewById(rootView, id);
      if (vDecLine == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The cast throws ClassCastException if the
      // given view is not a ConstraintLayout, even though every child was found.
      return new RvItemMessageCenterBinding((ConstraintLayout) rootView, flPetHeader, ivPetHeader,
          ivSelected, tvContent, tvPetName, tvTime, tvTitle, vDecLine);
    }
    // id still holds the value assigned just before the failed lookup. For example, if only
    // tv_content is absent, the first three views are found and the block breaks with id equal to
    // R.id.tv_content, so that resource's full name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
