/*
 * Binds the Google auth screen: a toolbar and title, a logo, title and content texts, a continue
 * text, a cancel text and a FrameLayout flAuthChecking. inflate creates the tree and hands its
 * root to bind. bind requires all eight children and stops at the first absent one with an
 * exception that names its id. The FixConstraintLayout root is reachable only through getRoot; no
 * public field repeats it.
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

public final class ActivityGoogleAuthBinding implements ViewBinding {
  @NonNull
  private final FixConstraintLayout rootView;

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
   * tvContinueAs and tvTitleAuth use the font-fitting text view class while the other texts are
   * plain TextView; bind casts to these exact classes.
   */
  @NonNull
  public final FontFitTextView tvContinueAs;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FontFitTextView tvTitleAuth;

  /**
   * Private so that only bind, after checking every view, can create an instance.
   */
  private ActivityGoogleAuthBinding(@NonNull FixConstraintLayout rootView,
      @NonNull FrameLayout flAuthChecking, @NonNull ImageView ivLogo,
      @NonNull ToolbarCompat tbTitle, @NonNull TextView tvCancel, @NonNull TextView tvContentAuth,
      @NonNull FontFitTextView tvContinueAs, @NonNull TextView tvTitle,
      @NonNull FontFitTextView tvTitleAuth) {
    this.rootView = rootView;
    this.flAuthChecking = flAuthChecking;
    this.ivLogo = ivLogo;
    this.tbTitle = tbTitle;
    this.tvCancel = tvCancel;
    this.tvContentAuth = tvContentAuth;
    this.tvContinueAs = tvContinueAs;
    this.tvTitle = tvTitle;
    this.tvTitleAuth = tvTitleAuth;
  }

  @Override
  @NonNull
  public FixConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoogleAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoogleAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the result is the layout root; the attach step after it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_google_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoogleAuthBinding bind(@NonNull View rootView) {
            // id tracks the lookup in progress; a failed null check leaves it pointing at the
            // absent view.
            int id;
            missingId: {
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
                      // tv_cancel is checked fourth; if both it and a later view are absent, only
                      // tv_cancel is reported.
                      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
                      if (tvCancel != null) {
                        id = R.id.tv_content_auth;
                        TextView tvContentAuth = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvContentAuth != null) {
                          id = R.id.tv_continue_as;
                          FontFitTextView tvContinueAs = (FontFitTextView) ViewBindings.findChildViewById(rootView, id);
                          if (tvContinueAs != null) {
                            id = R.id.tv_title;
                            // tv_title is bound as a plain TextView here, so any TextView subclass
                            // with this id passes the cast.
                            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (tvTitle != null) {
                              id = R.id.tv_title_auth;
                              FontFitTextView tvTitleAuth = (FontFitTextView) ViewBindings.findChildViewById(rootView, id);
                              if (tvTitleAuth != null) {
                                // The root cast assumes the layout's top element is a
                                // FixConstraintLayout; otherwise ClassCastException is thrown
                                // after all lookups succeeded.
                                return new ActivityGoogleAuthBinding((FixConstraintLayout) rootView, flAuthChecking,
                                    ivLogo, tbTitle, tvCancel, tvContentAuth, tvContinueAs, tvTitle, tvTitleAuth);
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
            }
    // Example: with iv_logo missing, fl_auth_checking succeeds, id becomes R.id.iv_logo, the check
    // fails, and the message ends with a name of the form package:id/iv_logo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
