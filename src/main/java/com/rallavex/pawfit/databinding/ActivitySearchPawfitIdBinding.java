/*
 * Wraps the root of the activity_search_pawfit_id layout and exposes the root plus fifteen child
 * views through typed, non-null fields. inflate builds the tree from the layout and passes its
 * root to bind. bind must see a FixConstraintLayout root and then looks up every child by id, in
 * field order. The first id that is not found stops the process with a NullPointerException naming
 * it, so a partial binding is never returned. Callers read views only through the finished
 * instance, whose fields never change.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FixConstraintLayout;
import com.rallavex.pawfit.mvp.ui.view.SearchTitleView;
import com.rallavex.pawfit.mvp.ui.view.StatusBarHolderView;

public final class ActivitySearchPawfitIdBinding implements ViewBinding {
  @NonNull
  private final FixConstraintLayout rootView;

  /**
   * The root itself, not a child: bind stores the same view here and in rootView.
   */
  @NonNull
  public final FixConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final ImageView ivCreateFriend;

  @NonNull
  public final ImageView ivGoRight;

  @NonNull
  public final LinearLayout llSearch;

  /**
   * Declared as ConstraintLayout, so the view with this id in the layout must be a
   * ConstraintLayout or a subclass, or bind throws ClassCastException when the lookup result is
   * assigned.
   */
  @NonNull
  public final ConstraintLayout llSearchFail;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContentTip;

  @NonNull
  public final TextView tvCreateFriend;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvSearchTitle;

  @NonNull
  public final TextView tvSearchTitleDot;

  @NonNull
  public final TextView tvUserNotFound;

  /**
   * Typed as plain View, so any widget with this id satisfies the lookup.
   */
  @NonNull
  public final View vBgCreateFriend;

  @NonNull
  public final StatusBarHolderView vStatusHolder;

  @NonNull
  public final SearchTitleView viewSearchTitle;

  /**
   * Private and reached only from bind, which supplies a non-null value for each of the seventeen
   * parameters.
   */
  private ActivitySearchPawfitIdBinding(@NonNull FixConstraintLayout rootView, @NonNull FixConstraintLayout clRoot,
      @NonNull ConstraintLayout clSearch, @NonNull ImageView ivCreateFriend,
      @NonNull ImageView ivGoRight, @NonNull LinearLayout llSearch,
      @NonNull ConstraintLayout llSearchFail, @NonNull TextView tvCancel,
      @NonNull TextView tvContentTip, @NonNull TextView tvCreateFriend, @NonNull TextView tvSearch,
      @NonNull TextView tvSearchTitle, @NonNull TextView tvSearchTitleDot,
      @NonNull TextView tvUserNotFound, @NonNull View vBgCreateFriend,
      @NonNull StatusBarHolderView vStatusHolder, @NonNull SearchTitleView viewSearchTitle) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.clSearch = clSearch;
    this.ivCreateFriend = ivCreateFriend;
    this.ivGoRight = ivGoRight;
    this.llSearch = llSearch;
    this.llSearchFail = llSearchFail;
    this.tvCancel = tvCancel;
    this.tvContentTip = tvContentTip;
    this.tvCreateFriend = tvCreateFriend;
    this.tvSearch = tvSearch;
    this.tvSearchTitle = tvSearchTitle;
    this.tvSearchTitleDot = tvSearchTitleDot;
    this.tvUserNotFound = tvUserNotFound;
    this.vBgCreateFriend = vBgCreateFriend;
    this.vStatusHolder = vStatusHolder;
    this.viewSearchTitle = viewSearchTitle;
  }

  @Override
  @NonNull
  public FixConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchPawfitIdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly; the root is added afterwards when asked, so the returned
   * binding always wraps the layout's root. A null parent with attachToParent true throws at
   * addView.
   */
  @NonNull
  public static ActivitySearchPawfitIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search_pawfit_id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchPawfitIdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run top to bottom and the first null leaves the block, so the children after a
    // missing one are never searched.
    missingId: {
      // Casting first means a root of any other type fails with ClassCastException before any
      // child lookup.
      FixConstraintLayout clRoot = (FixConstraintLayout) rootView;

      id = R.id.cl_search;
      // findChildViewById is generic, so the cast to the declared type happens at this assignment;
      // an id bound to a different widget type throws ClassCastException rather than reaching the
      // null check.
      ConstraintLayout clSearch = ViewBindings.findChildViewById(rootView, id);
      if (clSearch == null) {
        break missingId;
      }

      id = R.id.iv_create_friend;
      ImageView ivCreateFriend = ViewBindings.findChildViewById(rootView, id);
      if (ivCreateFriend == null) {
        break missingId;
      }

      id = R.id.iv_go_right;
      ImageView ivGoRight = ViewBindings.findChildViewById(rootView, id);
      if (ivGoRight == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.ll_search_fail;
      ConstraintLayout llSearchFail = ViewBindings.findChildViewById(rootView, id);
      if (llSearchFail == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_content_tip;
      TextView tvContentTip = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTip == null) {
        break missingId;
      }

      id = R.id.tv_create_friend;
      TextView tvCreateFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateFriend == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_search_title;
      TextView tvSearchTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchTitle == null) {
        break missingId;
      }

      id = R.id.tv_search_title_dot;
      TextView tvSearchTitleDot = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchTitleDot == null) {
        break missingId;
      }

      id = R.id.tv_user_not_found;
      TextView tvUserNotFound = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNotFound == null) {
        break missingId;
      }

      id = R.id.v_bg_create_friend;
      View vBgCreateFriend = ViewBindings.findChildViewById(rootView, id);
      if (vBgCreateFriend == null) {
        break missingId;
      }

      id = R.id.v_status_holder;
      StatusBarHolderView vStatusHolder = ViewBindings.findChildViewById(rootView, id);
      if (vStatusHolder == null) {
        break missingId;
      }

      id = R.id.view_search_title;
      SearchTitleView viewSearchTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewSearchTitle == null) {
        break missingId;
      }

      // Reached only when all fifteen child lookups returned non-null; rootView and clRoot get the
      // same object.
      return new ActivitySearchPawfitIdBinding((FixConstraintLayout) rootView, clRoot, clSearch,
          ivCreateFriend, ivGoRight, llSearch, llSearchFail, tvCancel, tvContentTip,
          tvCreateFriend, tvSearch, tvSearchTitle, tvSearchTitleDot, tvUserNotFound,
          vBgCreateFriend, vStatusHolder, viewSearchTitle);
    }
    // Example: if cl_search through tv_search_title are found but tv_search_title_dot is missing,
    // id holds R.id.tv_search_title_dot and the message ends with its name in the form
    // package:id/tv_search_title_dot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
