/*
 * Maps the activity_authorize layout onto typed view fields: a frame, a logo image, a toolbar,
 * several text views, and two FontFitTextView fields. The inflate overloads build the view tree
 * and hand its root to bind. bind finds nine children by id, in field order, and builds the
 * binding only if all are present. Otherwise it throws, naming the first absent id. The root must
 * be a FixConstraintLayout and is also exposed as clRoot.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FixConstraintLayout;
import com.rallavex.pawfit.mvp.ui.view.FontFitTextView;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

public final class ActivityAuthorizeBinding implements ViewBinding {
  /**
   * Backs getRoot and is the same object as clRoot.
   */
  @NonNull
  private final FixConstraintLayout rootView;

  @NonNull
  public final FixConstraintLayout clRoot;

  @NonNull
  public final FrameLayout flAuthChecking;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContentAuth;

  /**
   * Typed as FontFitTextView. bind assigns the lookup result to this type, so a view with id
   * tv_continue_as of another class fails with ClassCastException.
   */
  @NonNull
  public final FontFitTextView tvContinueAs;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FontFitTextView tvTitleAuth;

  private ActivityAuthorizeBinding(@NonNull FixConstraintLayout rootView,
      @NonNull FixConstraintLayout clRoot, @NonNull FrameLayout flAuthChecking,
      @NonNull ImageView ivLogo, @NonNull ToolbarCompat tbTitle, @NonNull TextView tvCancel,
      @NonNull TextView tvContentAuth, @NonNull FontFitTextView tvContinueAs,
      @NonNull TextView tvPrivacy, @NonNull TextView tvTitle, @NonNull FontFitTextView tvTitleAuth) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.flAuthChecking = flAuthChecking;
    this.ivLogo = ivLogo;
    this.tbTitle = tbTitle;
    this.tvCancel = tvCancel;
    this.tvContentAuth = tvContentAuth;
    this.tvContinueAs = tvContinueAs;
    this.tvPrivacy = tvPrivacy;
    this.tvTitle = tvTitle;
    this.tvTitleAuth = tvTitleAuth;
  }

  @Override
  @NonNull
  public FixConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthorizeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays unattached and gets no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthorizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Any parent given only supplies LayoutParams here, and attaching is done below.
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_authorize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthorizeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of the wrong type fails here with
      // ClassCastException rather than with a missing-view error.
      FixConstraintLayout clRoot = (FixConstraintLayout) rootView;

      // Lookups stop at the first null. With iv_logo and tv_cancel both absent, id is left at
      // R.id.iv_logo, and tv_cancel goes unreported.
      id = R.id.fl_auth_checking;
      FrameLayout flAuthChecking = ViewBindings.findChildViewById(rootView, id);
      if (flAuthChecking == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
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

      id = R.id.tv_content_auth;
      TextView tvContentAuth = ViewBindings.findChildViewById(rootView, id);
      if (tvContentAuth == null) {
        break missingId;
      }

      id = R.id.tv_continue_as;
      FontFitTextView tvContinueAs = ViewBindings.findChildViewById(rootView, id);
      if (tvContinueAs == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // tv_title_auth is checked last. So if it alone is missing, every earlier lookup has already
      // run before bind breaks out.
      id = R.id.tv_title_auth;
      FontFitTextView tvTitleAuth = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAuth == null) {
        break missingId;
      }

      // This cast repeats the one into clRoot on the same object, so it cannot fail at this point.
      return new ActivityAuthorizeBinding((FixConstraintLayout) rootView, clRoot, flAuthChecking,
          ivLogo, tbTitle, tvCancel, tvContentAuth, tvContinueAs, tvPrivacy, tvTitle, tvTitleAuth);
    }
    // id is the last id assigned, which is always the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
