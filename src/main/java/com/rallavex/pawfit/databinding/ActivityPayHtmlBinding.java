/*
 * Binds the activity_pay_html layout, a toolbar over a WebView with a loading ProgressBar and an
 * error area holding a refresh icon, to typed fields. inflate inflates the layout, attaches it
 * only on request, and passes the root to bind. bind looks up five children in a fixed order. A
 * missing one ends the lookups with a NullPointerException naming its ID.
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
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

public final class ActivityPayHtmlBinding implements ViewBinding {
  @NonNull
  private final FixConstraintLayout rootView;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final LinearLayout llErrorLoadWeb;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final WebView wvPay;

  private ActivityPayHtmlBinding(@NonNull FixConstraintLayout rootView,
      @NonNull ImageView ivRefresh, @NonNull LinearLayout llErrorLoadWeb,
      @NonNull ProgressBar pbLoading, @NonNull ToolbarCompat tbTitle, @NonNull WebView wvPay) {
    this.rootView = rootView;
    this.ivRefresh = ivRefresh;
    this.llErrorLoadWeb = llErrorLoadWeb;
    this.pbLoading = pbLoading;
    this.tbTitle = tbTitle;
    this.wvPay = wvPay;
  }

  @Override
  @NonNull
  public FixConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayHtmlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayHtmlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pay_html, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayHtmlBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so that a missing view can be named in the exception.
    int id;
    // This layout has no clRoot field, so the first check is a child lookup, and the root is cast
    // only when the binding is built.
    missingId: {
      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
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

      id = R.id.wv_pay;
      // wv_pay is checked last, so if it and an earlier view are both missing, the earlier view's
      // ID is the one reported.
      WebView wvPay = ViewBindings.findChildViewById(rootView, id);
      if (wvPay == null) {
        break missingId;
      }

      // The cast to FixConstraintLayout happens only after all five lookups succeed, so a wrongly
      // typed root is reported only once every child has been found.
      return new ActivityPayHtmlBinding((FixConstraintLayout) rootView, ivRefresh, llErrorLoadWeb,
          pbLoading, tbTitle, wvPay);
    }
    // id holds the ID whose lookup returned null, and getResourceName turns it into a readable
    // name such as "com.rallavex.pawfit:id/wv_pay" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
