/*
 * Binds the views of R.layout.activity_watch_login to typed fields. inflate builds the tree, and
 * bind resolves each child by id and throws on the first absent one, so every field of a returned
 * instance is non-null. The FixConstraintLayout root is exposed both by getRoot and as clRoot.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FixConstraintLayout;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

public final class ActivityWatchLoginBinding implements ViewBinding {
  @NonNull
  private final FixConstraintLayout rootView;

  /**
   * Holds the same instance as the private rootView; bind assigns it by casting the root, not by
   * looking up a child.
   */
  @NonNull
  public final FixConstraintLayout clRoot;

  @NonNull
  public final ImageView ivWatchLogin;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWatchLogin;

  /**
   * Private, so bind is the only caller, and it calls this only after every lookup has succeeded.
   */
  private ActivityWatchLoginBinding(@NonNull FixConstraintLayout rootView,
      @NonNull FixConstraintLayout clRoot, @NonNull ImageView ivWatchLogin,
      @NonNull ToolbarCompat tbTitle, @NonNull TextView tvCancel, @NonNull TextView tvLogin,
      @NonNull TextView tvTitle, @NonNull TextView tvWatchLogin) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivWatchLogin = ivWatchLogin;
    this.tbTitle = tbTitle;
    this.tvCancel = tvCancel;
    this.tvLogin = tvLogin;
    this.tvTitle = tvTitle;
    this.tvWatchLogin = tvWatchLogin;
  }

  @Override
  @NonNull
  public FixConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWatchLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWatchLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to give the root layout params, since attachToRoot stays false and
    // attachment happens below. attachToParent true therefore needs a non-null parent, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_watch_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWatchLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a FixConstraintLayout fails with
      // ClassCastException even if child views are also missing.
      FixConstraintLayout clRoot = (FixConstraintLayout) rootView;

      id = R.id.iv_watch_login;
      // A view of another class under this id throws ClassCastException at the assignment; null
      // means the id is absent and ends the block.
      ImageView ivWatchLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivWatchLogin == null) {
        break missingId;
      }

      id = R.id.tb_title;
      ToolbarCompat tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_watch_login;
      TextView tvWatchLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchLogin == null) {
        break missingId;
      }

      // Reached only when no lookup broke out; rootView and clRoot receive the same object.
      return new ActivityWatchLoginBinding((FixConstraintLayout) rootView, clRoot, ivWatchLogin,
          tbTitle, tvCancel, tvLogin, tvTitle, tvWatchLogin);
    }
    // The message names the first missing id in lookup order, for example tv_login when both
    // tv_login and tv_title are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
