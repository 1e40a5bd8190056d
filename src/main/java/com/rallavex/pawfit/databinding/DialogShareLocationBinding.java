/*
 * Wraps the view tree of the share-location dialog layout and exposes typed references to nine of
 * its descendants plus the root. Callers either inflate the layout through one of the two inflate
 * overloads or hand an already inflated root to bind. Both paths end in bind, which resolves every
 * child by id once and builds the instance. If any required child is missing, bind throws instead
 * of returning a partly filled binding, so every public field of a returned object is non-null.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.AppGuideView;
import com.rallavex.pawfit.mvp.ui.view.DispatchTouchEventConstraintLayout;
import com.rallavex.pawfit.mvp.ui.view.FontFitTextView;
import com.rallavex.pawfit.mvp.ui.view.NeoShareLocationDialogGuideLayout;
import com.rallavex.pawfit.mvp.ui.view.StatusBarHolderView;

/**
 * Instances are only created by bind, and every field is final, so the set of views is fixed at
 * construction.
 */
public final class DialogShareLocationBinding implements ViewBinding {
  /**
   * Same object as flRoot, because bind passes the root view for both arguments.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DispatchTouchEventConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout flRoot;

  @NonNull
  public final Space guideLayout;

  @NonNull
  public final AppGuideView guideLocationInvisible;

  @NonNull
  public final NeoShareLocationDialogGuideLayout guideShare;

  @NonNull
  public final AppGuideView guideShareWaiting;

  @NonNull
  public final RecyclerView rvSharingFriends;

  @NonNull
  public final StatusBarHolderView statusBar;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final FontFitTextView tvShareTitle;

  private DialogShareLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull DispatchTouchEventConstraintLayout clContent, @NonNull ConstraintLayout flRoot,
      @NonNull Space guideLayout, @NonNull AppGuideView guideLocationInvisible,
      @NonNull NeoShareLocationDialogGuideLayout guideShare,
      @NonNull AppGuideView guideShareWaiting, @NonNull RecyclerView rvSharingFriends,
      @NonNull StatusBarHolderView statusBar, @NonNull TextView tvEnd,
      @NonNull FontFitTextView tvShareTitle) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.flRoot = flRoot;
    this.guideLayout = guideLayout;
    this.guideLocationInvisible = guideLocationInvisible;
    this.guideShare = guideShare;
    this.guideShareWaiting = guideShareWaiting;
    this.rvSharingFriends = rvSharingFriends;
    this.statusBar = statusBar;
    this.tvEnd = tvEnd;
    this.tvShareTitle = tvShareTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always passed as false here and done by hand below; parent, when given, only
    // supplies layout params for the root.
    View root = inflater.inflate(R.layout.dialog_share_location, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareLocationBinding bind(@NonNull View rootView) {
    // id tracks the resource being looked up, so after a break it names the first child that was
    // not found.
    int id;
    missingId: {
      id = R.id.cl_content;
      DispatchTouchEventConstraintLayout clContent = ViewBindings.findChildViewById(rootView, R.id.cl_content);
      if (clContent == null) {
        break missingId;
      }

      // The root itself serves as flRoot. It is cast rather than looked up, so it has no
      // missing-id path, and a root that is not a ConstraintLayout fails here with
      // ClassCastException.
      ConstraintLayout flRoot = (ConstraintLayout) rootView;

      id = R.id.guide_layout;
      Space guideLayout = ViewBindings.findChildViewById(rootView, R.id.guide_layout);
      if (guideLayout == null) {
        break missingId;
      }

      id = R.id.guide_location_invisible;
      AppGuideView guideLocationInvisible = ViewBindings.findChildViewById(rootView, R.id.guide_location_invisible);
      if (guideLocationInvisible == null) {
        break missingId;
      }

      id = R.id.guide_share;
      NeoShareLocationDialogGuideLayout guideShare = ViewBindings.findChildViewById(rootView, R.id.guide_share);
      if (guideShare == null) {
        break missingId;
      }

      id = R.id.guide_share_waiting;
      AppGuideView guideShareWaiting = ViewBindings.findChildViewById(rootView, R.id.guide_share_waiting);
      if (guideShareWaiting == null) {
        break missingId;
      }

      id = R.id.rv_sharing_friends;
      RecyclerView rvSharingFriends = ViewBindings.findChildViewById(rootView, R.id.rv_sharing_friends);
      if (rvSharingFriends == null) {
        break missingId;
      }

      id = R.id.status_bar;
      StatusBarHolderView statusBar = ViewBindings.findChildViewById(rootView, R.id.status_bar);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv_end;
      TextView tvEnd = ViewBindings.findChildViewById(rootView, R.id.tv_end);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_share_title;
      FontFitTextView tvShareTitle = ViewBindings.findChildViewById(rootView, R.id.tv_share_title);
      if (tvShareTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the root, cast a second time, fills the
      // private rootView field.
      return new DialogShareLocationBinding((ConstraintLayout) rootView, clContent, flRoot,
          guideLayout, guideLocationInvisible, guideShare, guideShareWaiting, rvSharingFriends,
          statusBar, tvEnd, tvShareTitle);
    }
    // Reached only through a break. The local String may share the label's name because labels and
    // variables live in separate namespaces. getResourceName gives the full package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
