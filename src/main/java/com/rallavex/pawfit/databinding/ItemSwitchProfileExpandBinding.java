/*
 * Binds the item_switch_profile_expand layout to one holder object. It exposes the same six ids
 * and field types as ItemSwitchProfileBinding, and clRoot is the ConstraintLayout root itself.
 * Inflation goes through inflate, which hands the new root to bind. bind resolves the children one
 * at a time and stops at the first gap, turning it into an exception that names the resource. The
 * holder is immutable after construction and holds only references into the inflated tree.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.rallavex.pawfit.R;

public final class ItemSwitchProfileExpandBinding implements ViewBinding {
  /**
   * Private twin of clRoot, exposed only through getRoot to meet the ViewBinding interface.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final FrameLayout flSwitch;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final ImageView ivPasswordIcon;

  @NonNull
  public final SwitchButton sbSwitch;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vDecLine;

  private ItemSwitchProfileExpandBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull FrameLayout flSwitch,
      @NonNull ImageView ivArrowRight, @NonNull ImageView ivPasswordIcon,
      @NonNull SwitchButton sbSwitch, @NonNull TextView tvTitle, @NonNull View vDecLine) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.flSwitch = flSwitch;
    this.ivArrowRight = ivArrowRight;
    this.ivPasswordIcon = ivPasswordIcon;
    this.sbSwitch = sbSwitch;
    this.tvTitle = tvTitle;
    this.vDecLine = vDecLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSwitchProfileExpandBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so no parent supplies layout params for the root's layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSwitchProfileExpandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given here only to build layout params. Passing false keeps the result the
    // layout's own root, so bind receives the view it expects rather than the parent.
    View root = inflater.inflate(R.layout.item_switch_profile_expand, parent, false);
    // Setting attachToParent to true with a null parent fails, because addView is then called on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSwitchProfileExpandBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      // A root that is not a ConstraintLayout throws ClassCastException here, before any child is
      // looked up.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.fl_switch;
      FrameLayout flSwitch = ViewBindings.findChildViewById(rootView, id);
      if (flSwitch == null) {
        break missingId;
      }

      id = R.id.iv_arrow_right;
      ImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.iv_password_icon;
      ImageView ivPasswordIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordIcon == null) {
        break missingId;
      }

      id = R.id.sb_switch;
      // If a view carries sb_switch but is not a SwitchButton, the generic result is cast at this
      // assignment and throws ClassCastException.
      SwitchButton sbSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sbSwitch == null) {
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

      return new ItemSwitchProfileExpandBinding((ConstraintLayout) rootView, clRoot, flSwitch,
          ivArrowRight, ivPasswordIcon, sbSwitch, tvTitle, vDecLine);
    }
    // Suppose fl_switch and iv_arrow_right are found but iv_password_icon is not. Then id still
    // holds R.id.iv_password_icon at the break, so the message names that entry, and the last
    // three ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
