/*
 * Gives typed access to the rv_item_invitee layout: an edit image, a header image, name and time
 * texts, a flSelected FrameLayout, a CheckBox named ivSelected and a divider view, all under a
 * LinearLayout root. The inflate overloads load the layout and route it through bind. bind checks
 * the seven children in a fixed order and builds the binding only when each one is present.
 * Callers can also call bind directly on a view inflated elsewhere.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;

/**
 * Holds the views of the rv_item_invitee layout, whose root is a LinearLayout.
 */
public final class RvItemInviteeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEditInvitee;

  @NonNull
  public final ImageView ivInviteeHeader;

  @NonNull
  public final TextView tvInviteeName;

  @NonNull
  public final FrameLayout flSelected;

  /**
   * Declared as a CheckBox despite its iv prefix, so checked-state methods are available without a
   * cast.
   */
  @NonNull
  public final CheckBox ivSelected;

  @NonNull
  public final TextView tvInviteeTime;

  @NonNull
  public final View vDecLine;

  private RvItemInviteeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivEditInvitee, @NonNull ImageView ivInviteeHeader, @NonNull TextView tvInviteeName, @NonNull FrameLayout flSelected, @NonNull CheckBox ivSelected, @NonNull TextView tvInviteeTime, @NonNull View vDecLine) {
    this.rootView = rootView;
    this.ivEditInvitee = ivEditInvitee;
    this.ivInviteeHeader = ivInviteeHeader;
    this.tvInviteeName = tvInviteeName;
    this.flSelected = flSelected;
    this.ivSelected = ivSelected;
    this.tvInviteeTime = tvInviteeTime;
    this.vDecLine = vDecLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemInviteeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root starts without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemInviteeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but does not attach the view. The following
    // addView does, and it throws if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.rv_item_invitee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemInviteeBinding bind(@NonNull View rootView) {
    int id;
    // The seven ids are tried from iv_edit_invitee through v_dec_line. The first null breaks out,
    // so later views are never searched.
    missingId: {
      id = R.id.iv_edit_invitee;
      ImageView ivEditInvitee = ViewBindings.findChildViewById(rootView, id);
      if (ivEditInvitee == null) {
        break missingId;
      }

      id = R.id.iv_invitee_header;
      ImageView ivInviteeHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivInviteeHeader == null) {
        break missingId;
      }

      id = R.id.tv_invitee_name;
      TextView tvInviteeName = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteeName == null) {
        break missingId;
      }

      id = R.id.fl_selected;
      FrameLayout flSelected = ViewBindings.findChildViewById(rootView, id);
      if (flSelected == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      // The result is cast to CheckBox here, so a view of another class under iv_selected fails
      // with a ClassCastException instead of reaching the missing-view error.
      CheckBox ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tv_invitee_time;
      TextView tvInviteeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteeTime == null) {
        break missingId;
      }

      id = R.id.v_dec_line;
      View vDecLine = ViewBindings.findChildViewById(rootView, id);
      if (vDecLine == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout.
      return new RvItemInviteeBinding((LinearLayout) rootView, ivEditInvitee, ivInviteeHeader, tvInviteeName, flSelected, ivSelected, tvInviteeTime, vDecLine);
    }
    // For example, a row lacking fl_selected, the fourth id, throws with a resource name ending in
    // id/fl_selected after the first three lookups succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
