/*
 * Binds R.layout.activity_referral_code: a FixConstraintLayout root with a toolbar and title, a
 * loading ProgressBar, an error row and two WebViews, wvHtml and wvShare. bind checks the six ids
 * in order and stops at the first absent one. Only after all six are found is the root cast and
 * the constructor called. The binding only holds references; showing, hiding or loading these
 * views is left to its caller.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FixConstraintLayout;
import com.rallavex.pawfit.mvp.ui.view.FontFitTextView;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

public final class ActivityReferralCodeBinding implements ViewBinding {
  @NonNull
  private final FixConstraintLayout rootView;

  @NonNull
  public final LinearLayout llErrorLoadWeb;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final FontFitTextView tvTitle;

  @NonNull
  public final WebView wvHtml;

  /**
   * Both WebViews are required; bind fails if either wv_html or wv_share is absent.
   */
  @NonNull
  public final WebView wvShare;

  private ActivityReferralCodeBinding(@NonNull FixConstraintLayout rootView,
      @NonNull LinearLayout llErrorLoadWeb, @NonNull ProgressBar pbLoading,
      @NonNull ToolbarCompat tbTitle, @NonNull FontFitTextView tvTitle, @NonNull WebView wvHtml,
      @NonNull WebView wvShare) {
    this.rootView = rootView;
    this.llErrorLoadWeb = llErrorLoadWeb;
    this.pbLoading = pbLoading;
    this.tbTitle = tbTitle;
    this.tvTitle = tvTitle;
    this.wvHtml = wvHtml;
    this.wvShare = wvShare;
  }

  @Override
  @NonNull
  public FixConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReferralCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the caller must add the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReferralCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is done below, and attachToParent true with a
    // null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_referral_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReferralCodeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      // rootView is not cast until the return, so a root that is not a FixConstraintLayout gets
      // through all six lookups and throws ClassCastException at the end.
      id = R.id.ll_error_load_web;
      LinearLayout llErrorLoadWeb = ViewBindings.findChildViewById(rootView, id);
      if (llErrorLoadWeb == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tb_title;
      ToolbarCompat tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontFitTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wv_html;
      WebView wvHtml = ViewBindings.findChildViewById(rootView, id);
      if (wvHtml == null) {
        break missingId;
      }

      id = R.id.wv_share;
      WebView wvShare = ViewBindings.findChildViewById(rootView, id);
      if (wvShare == null) {
        break missingId;
      }

      // The cast here is the only check on the root's class in this method.
      return new ActivityReferralCodeBinding((FixConstraintLayout) rootView, llErrorLoadWeb,
          pbLoading, tbTitle, tvTitle, wvHtml, wvShare);
    }
    // id is the one whose lookup came back null; e.g. an absent wv_share yields a message ending
    // in id/wv_share.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
