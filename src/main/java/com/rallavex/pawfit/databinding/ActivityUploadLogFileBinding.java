/*
 * Holds typed references to the views of a layout rooted in a FixLinearLayout: an upload button, a
 * toolbar, two plain text views and a FontFitTextView title. bind is the one place where lookups
 * happen; the inflate overloads only create the tree, optionally add it to a parent, and pass it
 * on.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FixLinearLayout;
import com.rallavex.pawfit.mvp.ui.view.FontFitTextView;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

public final class ActivityUploadLogFileBinding implements ViewBinding {
  @NonNull
  private final FixLinearLayout rootView;

  @NonNull
  public final Button btnUpload;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvLog;

  /**
   * Unlike the other text views this one is assigned as FontFitTextView, so the tv_title view in
   * this layout must be of that type or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final FontFitTextView tvTitle;

  private ActivityUploadLogFileBinding(@NonNull FixLinearLayout rootView, @NonNull Button btnUpload,
      @NonNull ToolbarCompat tbTitle, @NonNull TextView tvInfo, @NonNull TextView tvLog,
      @NonNull FontFitTextView tvTitle) {
    this.rootView = rootView;
    this.btnUpload = btnUpload;
    this.tbTitle = tbTitle;
    this.tvInfo = tvInfo;
    this.tvLog = tvLog;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FixLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadLogFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadLogFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added afterward only if attachToParent is true; a null
    // parent with true fails on addView.
    View root = inflater.inflate(R.layout.activity_upload_log_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadLogFileBinding bind(@NonNull View rootView) {
    int id;
    // The five lookups go in the order btn_upload, tb_title, tv_info, tv_log, tv_title; whichever
    // is missing first stops the block, so a layout lacking both tv_info and tv_log reports only
    // tv_info.
    missingId: {
      id = R.id.btn_upload;
      Button btnUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnUpload == null) {
        break missingId;
      }

      id = R.id.tb_title;
      ToolbarCompat tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_log;
      TextView tvLog = ViewBindings.findChildViewById(rootView, id);
      if (tvLog == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontFitTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five views were found; the root cast requires a FixLinearLayout.
      return new ActivityUploadLogFileBinding((FixLinearLayout) rootView, btnUpload, tbTitle,
          tvInfo, tvLog, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
