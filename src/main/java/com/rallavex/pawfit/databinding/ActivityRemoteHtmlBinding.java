/*
 * Binds R.layout.activity_remote_html: a FixConstraintLayout root with a toolbar, a title, a
 * loading ProgressBar, an error row with its own text and one WebView. bind resolves the six ids
 * in order, throws naming the first one that is absent, and casts the root only when building the
 * result. tv_title is bound as a plain TextView here, while the referral-code binding in this
 * package types the same id as FontFitTextView.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FixConstraintLayout;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

public final class ActivityRemoteHtmlBinding implements ViewBinding {
  @NonNull
  private final FixConstraintLayout rootView;

  @NonNull
  public final LinearLayout llErrorLoadWeb;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final ToolbarCompat tbTitle;

  /**
   * Separate text inside the error row, so its message can be set apart from llErrorLoadWeb's
   * visibility.
   */
  @NonNull
  public final TextView tvErrLoadWeb;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView wvHtml;

  private ActivityRemoteHtmlBinding(@NonNull FixConstraintLayout rootView,
      @NonNull LinearLayout llErrorLoadWeb, @NonNull ProgressBar pbLoading,
      @NonNull ToolbarCompat tbTitle, @NonNull TextView tvErrLoadWeb, @NonNull TextView tvTitle,
      @NonNull WebView wvHtml) {
    this.rootView = rootView;
    this.llErrorLoadWeb = llErrorLoadWeb;
    this.pbLoading = pbLoading;
    this.tbTitle = tbTitle;
    this.tvErrLoadWeb = tvErrLoadWeb;
    this.tvTitle = tvTitle;
    this.wvHtml = wvHtml;
  }

  @Override
  @NonNull
  public FixConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemoteHtmlBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the returned root is unplaced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemoteHtmlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent if given; attachToParent true needs a non-null parent or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_remote_html, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemoteHtmlBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      // No cast happens before these lookups; a root of the wrong class passes them all and fails
      // at the return with ClassCastException.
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

      id = R.id.tv_err_load_web;
      TextView tvErrLoadWeb = ViewBindings.findChildViewById(rootView, id);
      if (tvErrLoadWeb == null) {
        break missingId;
      }

      // A FontFitTextView at tv_title would still pass, since it is assigned to the wider TextView
      // type.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wv_html;
      WebView wvHtml = ViewBindings.findChildViewById(rootView, id);
      if (wvHtml == null) {
        break missingId;
      }

      // All six views are non-null by now; rootView is cast only here.
      return new ActivityRemoteHtmlBinding((FixConstraintLayout) rootView, llErrorLoadWeb, pbLoading,
          tbTitle, tvErrLoadWeb, tvTitle, wvHtml);
    }
    // Reached only by break; id names the lookup that returned null, e.g. package:id/pb_loading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
