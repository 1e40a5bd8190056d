/*
 * Inflates R.layout.dialog_why_gps_inaccurate and keeps typed references to its root and three
 * named children, so callers reach them without repeated findViewById calls. Both inflate
 * overloads build the view tree and hand it to bind. bind checks every required ID and then either
 * calls the private constructor or throws, so a returned instance always has every field filled.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;

public final class DialogWhyGpsInaccurateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind gets it by casting the root rather than by a child lookup, so it
   * can never be the missing view.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private DialogWhyGpsInaccurateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView ivClose, @NonNull TextView tvContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivClose = ivClose;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWhyGpsInaccurateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWhyGpsInaccurateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent's type shape the root's layout params, while
    // inflate still returns the layout root that bind needs. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_why_gps_inaccurate, parent, false);
    // A true flag with a null parent fails here with a NullPointerException, so parent is required
    // whenever attachToParent is set.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWhyGpsInaccurateBinding bind(@NonNull View rootView) {
    ConstraintLayout clRoot = (ConstraintLayout) rootView;
    int id;
    // id tracks the last ID tried, so a break reports the first missing view. For example, with
    // tv_content absent, iv_close is found, id becomes R.id.tv_content, and the message ends in
    // id/tv_content.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogWhyGpsInaccurateBinding((ConstraintLayout) rootView, clRoot, ivClose,
          tvContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
