/*
 * Holds the rv_item_share_location_item view tree: a ConstraintLayout root with six required
 * children, including a WalkFriendImageView, a LoadingView, a FrameLayout stored as ivDelete and a
 * plain View, each exposed as a final field. inflate builds the tree and defers to bind, which
 * searches the six ids one after another and builds the holder only when every one is found. The
 * first missing id stops the search and is turned into the name given in the exception.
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

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.WalkFriendImageView;

import name.gudong.loading.LoadingView;

public final class RvItemShareLocationItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAccessible;

  /**
   * The field's declared type is FrameLayout, so the view under iv_delete must be a FrameLayout or
   * binding throws ClassCastException.
   */
  @NonNull
  public final FrameLayout ivDelete;

  @NonNull
  public final WalkFriendImageView ivUserHeader;

  @NonNull
  public final LoadingView lvLoading;

  @NonNull
  public final TextView tvFriendName;

  /**
   * Typed as plain View, so any kind of view with id v_loading satisfies this field.
   */
  @NonNull
  public final View vLoading;

  private RvItemShareLocationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAccessible, @NonNull FrameLayout ivDelete,
      @NonNull WalkFriendImageView ivUserHeader, @NonNull LoadingView lvLoading,
      @NonNull TextView tvFriendName, @NonNull View vLoading) {
    this.rootView = rootView;
    this.ivAccessible = ivAccessible;
    this.ivDelete = ivDelete;
    this.ivUserHeader = ivUserHeader;
    this.lvLoading = lvLoading;
    this.tvFriendName = tvFriendName;
    this.vLoading = vLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemShareLocationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemShareLocationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view the layout root; a true attachToParent
    // needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.rv_item_share_location_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemShareLocationItemBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the error.
    int id;
    // Six lookups in fixed order: accessible, delete, user header, loading, friend name,
    // v_loading. For example, if the first three succeed and lv_loading is missing, id is
    // R.id.lv_loading at the break, the last two are never searched, and the message names
    // lv_loading.
    missingId: {
      id = R.id.iv_accessible;
      ImageView ivAccessible = ViewBindings.findChildViewById(rootView, id);
      if (ivAccessible == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      FrameLayout ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_user_header;
      WalkFriendImageView ivUserHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivUserHeader == null) {
        break missingId;
      }

      id = R.id.lv_loading;
      // The inferred type means a view with this id that is not a LoadingView throws
      // ClassCastException rather than reaching the missing-view error.
      LoadingView lvLoading = ViewBindings.findChildViewById(rootView, id);
      if (lvLoading == null) {
        break missingId;
      }

      id = R.id.tv_friend_name;
      TextView tvFriendName = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendName == null) {
        break missingId;
      }

      id = R.id.v_loading;
      // Because the target type is View, this lookup fails only when no view has the id.
      View vLoading = ViewBindings.findChildViewById(rootView, id);
      if (vLoading == null) {
        break missingId;
      }

      // Reached only after all six lookups return non-null; the root must be a ConstraintLayout or
      // the cast throws.
      return new RvItemShareLocationItemBinding((ConstraintLayout) rootView, ivAccessible,
          ivDelete, ivUserHeader, lvLoading, tvFriendName, vLoading);
    }
    // id is always assigned before a break, so it names the failed lookup rather than an earlier
    // one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
