/*
 * Holds typed references to the views of the invitee manager layout. inflate builds the tree from
 * R.layout.activity_invitee_manager and passes the root to bind. bind casts the root to
 * FixConstraintLayout, then finds seven child views by id in a fixed order, and calls the private
 * constructor only after all of them succeed. A null lookup sends bind to its exit, which throws
 * with that id's resource name, so no partly filled instance is created.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FixConstraintLayout;
import com.rallavex.pawfit.mvp.ui.view.FontFitTextView;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

public final class ActivityInviteeManagerBinding implements ViewBinding {
  @NonNull
  private final FixConstraintLayout rootView;

  /**
   * Same object as rootView; bind takes it from the cast root, not from a lookup.
   */
  @NonNull
  public final FixConstraintLayout clRoot;

  /**
   * The result of findChildViewById is cast to this type on assignment in bind, so a view of
   * another class under fl_remove ends in ClassCastException.
   */
  @NonNull
  public final LinearLayout flRemove;

  @NonNull
  public final ImageView ivRemove;

  @NonNull
  public final ImageView ivRemoveInvitee;

  @NonNull
  public final RecyclerView rvInvitee;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final TextView tvRemove;

  @NonNull
  public final FontFitTextView tvTitle;

  private ActivityInviteeManagerBinding(@NonNull FixConstraintLayout rootView,
      @NonNull FixConstraintLayout clRoot, @NonNull LinearLayout flRemove,
      @NonNull ImageView ivRemove, @NonNull ImageView ivRemoveInvitee,
      @NonNull RecyclerView rvInvitee, @NonNull ToolbarCompat tbTitle, @NonNull TextView tvRemove,
      @NonNull FontFitTextView tvTitle) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.flRemove = flRemove;
    this.ivRemove = ivRemove;
    this.ivRemoveInvitee = ivRemoveInvitee;
    this.rvInvitee = rvInvitee;
    this.tbTitle = tbTitle;
    this.tvRemove = tvRemove;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FixConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteeManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteeManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating, and with attachToParent true the parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.activity_invitee_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteeManagerBinding bind(@NonNull View rootView) {
    // On a missing view, jump out with its id for the error message.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another class fails with ClassCastException
      // instead of the missing-view message.
      FixConstraintLayout clRoot = (FixConstraintLayout) rootView;

      // Lookups run in order; if iv_remove_invitee is absent, the first two pass, id stays at
      // R.id.iv_remove_invitee at the break, and the last four are skipped, so only the first
      // missing id is reported.
      id = R.id.fl_remove;
      LinearLayout flRemove = ViewBindings.findChildViewById(rootView, id);
      if (flRemove == null) {
        break missingId;
      }

      id = R.id.iv_remove;
      ImageView ivRemove = ViewBindings.findChildViewById(rootView, id);
      if (ivRemove == null) {
        break missingId;
      }

      id = R.id.iv_remove_invitee;
      ImageView ivRemoveInvitee = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoveInvitee == null) {
        break missingId;
      }

      id = R.id.rv_invitee;
      RecyclerView rvInvitee = ViewBindings.findChildViewById(rootView, id);
      if (rvInvitee == null) {
        break missingId;
      }

      id = R.id.tb_title;
      ToolbarCompat tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tv_remove;
      TextView tvRemove = ViewBindings.findChildViewById(rootView, id);
      if (tvRemove == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontFitTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityInviteeManagerBinding((FixConstraintLayout) rootView, clRoot, flRemove,
          ivRemove, ivRemoveInvitee, rvInvitee, tbTitle, tvRemove, tvTitle);
    }
    // getResourceName turns the int id back into its package:type/name text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
