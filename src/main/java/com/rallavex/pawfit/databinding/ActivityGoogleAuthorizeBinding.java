/*
 * Binds the Google authorize screen's layout: a toolbar and title, a logo, a FrameLayout
 * flAuthChecking, and text views for the title, tip, current account, privacy, continue and
 * cancel. inflate builds the tree and passes its root to bind, which reads the root as clRoot and
 * then requires ten children in a fixed order. The first child not found ends binding with an
 * exception that names its id. A child found with the wrong class ends it with a cast failure
 * instead. Instances are immutable and exist only after every view was found.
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

public final class ActivityGoogleAuthorizeBinding implements ViewBinding {
  @NonNull
  private final FixConstraintLayout rootView;

  /**
   * Same object as rootView; it is exposed publicly while rootView is reached through getRoot.
   */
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
  public final FontFitTextView tvContinueAs;

  @NonNull
  public final TextView tvCurrentAccount;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvTipAuth;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleAuth;

  /**
   * Private; bind supplies the root twice, once as rootView and once as clRoot.
   */
  private ActivityGoogleAuthorizeBinding(@NonNull FixConstraintLayout rootView,
      @NonNull FixConstraintLayout clRoot, @NonNull FrameLayout flAuthChecking,
      @NonNull ImageView ivLogo, @NonNull ToolbarCompat tbTitle, @NonNull TextView tvCancel,
      @NonNull FontFitTextView tvContinueAs, @NonNull TextView tvCurrentAccount,
      @NonNull TextView tvPrivacy, @NonNull TextView tvTipAuth, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleAuth) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.flAuthChecking = flAuthChecking;
    this.ivLogo = ivLogo;
    this.tbTitle = tbTitle;
    this.tvCancel = tvCancel;
    this.tvContinueAs = tvContinueAs;
    this.tvCurrentAccount = tvCurrentAccount;
    this.tvPrivacy = tvPrivacy;
    this.tvTipAuth = tvTipAuth;
    this.tvTitle = tvTitle;
    this.tvTitleAuth = tvTitleAuth;
  }

  @Override
  @NonNull
  public FixConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoogleAuthorizeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is inflated with no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoogleAuthorizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated layout root as the return value even when a parent is
    // given, which bind needs.
    View root = inflater.inflate(R.layout.activity_google_authorize, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoogleAuthorizeBinding bind(@NonNull View rootView) {
            int id;
            missingId: {
                // Taken before any lookup and not null-checked, because findChildViewById searches
                // only the root's children. A root that is not a FixConstraintLayout throws
                // ClassCastException here, before the first id is assigned.
                FixConstraintLayout clRoot = (FixConstraintLayout) rootView;
                id = R.id.fl_auth_checking;
                FrameLayout flAuthChecking = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                if (flAuthChecking != null) {
                  id = R.id.iv_logo;
                  ImageView ivLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
                  if (ivLogo != null) {
                    id = R.id.tb_title;
                    ToolbarCompat tbTitle = (ToolbarCompat) ViewBindings.findChildViewById(rootView, id);
                    if (tbTitle != null) {
                      id = R.id.tv_cancel;
                      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
                      if (tvCancel != null) {
                        id = R.id.tv_continue_as;
                        FontFitTextView tvContinueAs = (FontFitTextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvContinueAs != null) {
                          id = R.id.tv_current_account;
                          TextView tvCurrentAccount = (TextView) ViewBindings.findChildViewById(rootView, id);
                          if (tvCurrentAccount != null) {
                            id = R.id.tv_privacy;
                            // tv_privacy is the seventh lookup; a missing view earlier in the
                            // chain is reported first even if this one is also absent.
                            TextView tvPrivacy = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (tvPrivacy != null) {
                              id = R.id.tv_tip_auth;
                              TextView tvTipAuth = (TextView) ViewBindings.findChildViewById(rootView, id);
                              if (tvTipAuth != null) {
                                id = R.id.tv_title;
                                TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (tvTitle != null) {
                                  id = R.id.tv_title_auth;
                                  // Last required view; its success is the only path to the
                                  // constructor.
                                  TextView tvTitleAuth = (TextView) ViewBindings.findChildViewById(rootView, id);
                                  if (tvTitleAuth != null) {
                                    return new ActivityGoogleAuthorizeBinding((FixConstraintLayout) rootView, clRoot,
                                        flAuthChecking, ivLogo, tbTitle, tvCancel, tvContinueAs, tvCurrentAccount,
                                        tvPrivacy, tvTipAuth, tvTitle, tvTitleAuth);
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
            }
    // Example: if tv_tip_auth is absent, the seven preceding lookups succeed, id holds
    // R.id.tv_tip_auth when control leaves the block, and the message ends with a name of the form
    // package:id/tv_tip_auth.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
