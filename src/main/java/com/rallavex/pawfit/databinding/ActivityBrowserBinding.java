/*
 * Binds the in-app browser layout to typed references. inflate loads R.layout.activity_browser and
 * passes its root to bind. bind resolves six views in a fixed order: share icon, error panel,
 * progress bar, toolbar, title and WebView. It stores them in an immutable holder. The root must
 * be a FixConstraintLayout, and the first id not found aborts with a NullPointerException naming
 * it.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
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

/**
 * 浏览器界面
 */
public final class ActivityBrowserBinding implements ViewBinding {
  /**
   * The cast in bind makes the root type a precondition: a layout whose top view is not a
   * FixConstraintLayout throws ClassCastException.
   */
  @NonNull
  private final FixConstraintLayout rootView;

  @NonNull
  public final ImageView ivShare;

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

  private ActivityBrowserBinding(@NonNull FixConstraintLayout rootView, @NonNull ImageView ivShare,
      @NonNull LinearLayout llErrorLoadWeb, @NonNull ProgressBar pbLoading,
      @NonNull ToolbarCompat tbTitle, @NonNull FontFitTextView tvTitle, @NonNull WebView wvHtml) {
    this.rootView = rootView;
    this.ivShare = ivShare;
    this.llErrorLoadWeb = llErrorLoadWeb;
    this.pbLoading = pbLoading;
    this.tbTitle = tbTitle;
    this.tvTitle = tvTitle;
    this.wvHtml = wvHtml;
  }

  @Override
  @NonNull
  public FixConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment; placing getRoot() is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false regardless of the flag, so bind receives the inflated root itself
    // rather than parent. When attaching, the explicit addView needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrowserBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    // Each step overwrites id before its lookup, so after a break id holds exactly the view that
    // was missing, and later views are not searched.
    missingId: {
      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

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

      // Reached only after all six lookups found a view.
      return new ActivityBrowserBinding((FixConstraintLayout) rootView, ivShare, llErrorLoadWeb,
          pbLoading, tbTitle, tvTitle, wvHtml);
    }
    // For a missing wv_html the message ends in id/wv_html, which is easier to match to the layout
    // XML than the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
