/*
 * Binds the item_switch_profile layout to one holder object with typed fields: a TextView, a
 * SwitchButton inside a FrameLayout, two ImageViews and a plain View, all found under a
 * ConstraintLayout root. Both inflate methods end in bind, and a root that is already inflated can
 * go straight to bind. bind casts the root, looks up each child by id in a fixed order, and then
 * either builds the holder or throws naming the first id it could not find. Once built, the holder
 * keeps no other state, and each field points at a view inside the same root.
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

public final class ItemSwitchProfileBinding implements ViewBinding {
  /**
   * Holds the same object as clRoot. It stays private and is handed out only through getRoot,
   * which gives the ViewBinding interface its typed root.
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

  private ItemSwitchProfileBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemSwitchProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, so layout_ attributes on
    // its outermost tag take effect only once it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSwitchProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets parent build the root's layout
    // params, while the returned view stays the root itself, which is what bind must receive.
    // Attaching is done separately below.
    View root = inflater.inflate(R.layout.item_switch_profile, parent, false);
    // A true attachToParent needs a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSwitchProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with ClassCastException
      // instead of the missing-view message.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.fl_switch;
      // findChildViewById returns null when no descendant carries the id. A view that has the id
      // but is not a FrameLayout instead throws ClassCastException at this assignment.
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

      return new ItemSwitchProfileBinding((ConstraintLayout) rootView, clRoot, flSwitch,
          ivArrowRight, ivPasswordIcon, sbSwitch, tvTitle, vDecLine);
    }
    // A missing fl_switch gives "Missing required view with ID: com.rallavex.pawfit:id/fl_switch".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
