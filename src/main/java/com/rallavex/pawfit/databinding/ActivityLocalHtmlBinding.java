/*
 * Binds the local HTML screen layout: inflate builds it from R.layout.activity_local_html, and
 * bind finds the toolbar, title and WebView by id and builds the instance only after all three are
 * found.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FixLinearLayout;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

public final class ActivityLocalHtmlBinding implements ViewBinding {
  @NonNull
  private final FixLinearLayout rootView;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView wvHtml;

  private ActivityLocalHtmlBinding(@NonNull FixLinearLayout rootView,
      @NonNull ToolbarCompat tbTitle, @NonNull TextView tvTitle, @NonNull WebView wvHtml) {
    this.rootView = rootView;
    this.tbTitle = tbTitle;
    this.tvTitle = tvTitle;
    this.wvHtml = wvHtml;
  }

  @Override
  @NonNull
  public FixLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocalHtmlBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is unattached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocalHtmlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_local_html, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocalHtmlBinding bind(@NonNull View rootView) {
    // On a missing view, jump out with its id for the error message.
    int id;
    missingId: {
      // Lookups go toolbar, title, WebView; if only wv_html is missing, id holds R.id.wv_html at
      // the break and the message names it.
      id = R.id.tb_title;
      ToolbarCompat tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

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

      // The root is cast only here, after the lookups, so a missing child is reported before a
      // wrong root class would be.
      return new ActivityLocalHtmlBinding((FixLinearLayout) rootView, tbTitle, tvTitle, wvHtml);
    }
    // getResourceName maps the int id to its package:type/name text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
