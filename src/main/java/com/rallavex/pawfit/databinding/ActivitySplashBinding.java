/*
 * Binds the activity_splash layout, holding its FixConstraintLayout root, two ImageViews and the
 * restartMain FrameLayout. inflate creates the tree and bind fills the references, throwing a
 * NullPointerException that names the first of iv_app_icon, iv_app_text_logo or restart_main it
 * cannot find.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FixConstraintLayout;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final FixConstraintLayout rootView;

  @NonNull
  public final FixConstraintLayout clRoot;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final ImageView ivAppTextLogo;

  @NonNull
  public final FrameLayout restartMain;

  private ActivitySplashBinding(@NonNull FixConstraintLayout rootView,
      @NonNull FixConstraintLayout clRoot, @NonNull ImageView ivAppIcon,
      @NonNull ImageView ivAppTextLogo, @NonNull FrameLayout restartMain) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivAppIcon = ivAppIcon;
    this.ivAppTextLogo = ivAppTextLogo;
    this.restartMain = restartMain;
  }

  @Override
  @NonNull
  public FixConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root itself is returned; a non-null parent is still
    // used for layout params.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out to the throw below, with id still holding the id that was not
    // found.
    missingId: {
      // Cast before any lookup, so a root that is not a FixConstraintLayout throws
      // ClassCastException instead of the missing-id error.
      FixConstraintLayout clRoot = (FixConstraintLayout) rootView;

      id = R.id.iv_app_icon;
      ImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.iv_app_text_logo;
      ImageView ivAppTextLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAppTextLogo == null) {
        break missingId;
      }

      id = R.id.restart_main;
      FrameLayout restartMain = ViewBindings.findChildViewById(rootView, id);
      if (restartMain == null) {
        break missingId;
      }

      return new ActivitySplashBinding((FixConstraintLayout) rootView, clRoot, ivAppIcon,
          ivAppTextLogo, restartMain);
    }
    // Converts the numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
