/*
 * Binds the item_invitee_profile layout. inflate produces the view tree, and bind walks it once,
 * looking up eight required children by id and storing them as public final fields. The root
 * ConstraintLayout is exposed both through getRoot and as clRoot. If the layout lacks any of those
 * ids, bind throws instead of returning a partly filled binding, so callers can use every field
 * without null checks.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FontFitTextView;

public final class ItemInviteeProfileBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final FrameLayout flInvitee;

  @NonNull
  public final FrameLayout hsvInvitee;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final ImageView ivPasswordIcon;

  @NonNull
  public final HorizontalScrollView nvScroll;

  @NonNull
  public final FontFitTextView tvTitle;

  @NonNull
  public final View vDecLine;

  @NonNull
  public final View vItemTouch;

  /**
   * Private so that each instance comes from bind, which has already found every view it passes
   * in.
   */
  private ItemInviteeProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull FrameLayout flInvitee,
      @NonNull FrameLayout hsvInvitee, @NonNull ImageView ivArrowRight,
      @NonNull ImageView ivPasswordIcon, @NonNull HorizontalScrollView nvScroll,
      @NonNull FontFitTextView tvTitle, @NonNull View vDecLine, @NonNull View vItemTouch) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.flInvitee = flInvitee;
    this.hsvInvitee = hsvInvitee;
    this.ivArrowRight = ivArrowRight;
    this.ivPasswordIcon = ivPasswordIcon;
    this.nvScroll = nvScroll;
    this.tvTitle = tvTitle;
    this.vDecLine = vDecLine;
    this.vItemTouch = vItemTouch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInviteeProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInviteeProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. Attaching happens afterwards,
    // and a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_invitee_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInviteeProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the error path,
    // with id still holding the lookup that failed. Lookups run in field order and stop at the
    // first miss, so if both fl_invitee and tv_title are absent, only fl_invitee is reported.
    missingId: {
      // The root itself serves as clRoot, so this is a cast rather than a lookup and cannot miss.
      // A root of another type throws ClassCastException.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.fl_invitee;
      FrameLayout flInvitee = ViewBindings.findChildViewById(rootView, id);
      if (flInvitee == null) {
        break missingId;
      }

      id = R.id.hsv_invitee;
      FrameLayout hsvInvitee = ViewBindings.findChildViewById(rootView, id);
      if (hsvInvitee == null) {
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

      id = R.id.nv_scroll;
      HorizontalScrollView nvScroll = ViewBindings.findChildViewById(rootView, id);
      if (nvScroll == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontFitTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_dec_line;
      View vDecLine = ViewBindings.findChildViewById(rootView, id);
      if (vDecLine == null) {
        break missingId;
      }

      id = R.id.v_item_touch;
      View vItemTouch = ViewBindings.findChildViewById(rootView, id);
      if (vItemTouch == null) {
        break missingId;
      }

      return new ItemInviteeProfileBinding((ConstraintLayout) rootView, clRoot, flInvitee,
          hsvInvitee, ivArrowRight, ivPasswordIcon, nvScroll, tvTitle, vDecLine, vItemTouch);
    }
    // getResourceName turns the numeric id into its full package:id/entry name, so the message
    // names the view instead of giving a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
