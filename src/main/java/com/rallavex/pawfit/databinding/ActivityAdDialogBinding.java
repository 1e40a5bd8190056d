/*
 * Turns the inflated ad-dialog layout into typed references to its ad image and hide image.
 * inflate builds the tree from R.layout.activity_ad_dialog and hands the root to bind. bind looks
 * up both views by ID and creates the instance only if both exist. The root is exposed both as
 * getRoot and as clRoot.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FixConstraintLayout;

public final class ActivityAdDialogBinding implements ViewBinding {
  @NonNull
  private final FixConstraintLayout rootView;

  @NonNull
  public final FixConstraintLayout clRoot;

  @NonNull
  public final ImageView ivAd;

  @NonNull
  public final ImageView ivHide;

  /**
   * Private, so an instance can only come from bind after both views were found.
   */
  private ActivityAdDialogBinding(@NonNull FixConstraintLayout rootView,
      @NonNull FixConstraintLayout clRoot, @NonNull ImageView ivAd, @NonNull ImageView ivHide) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivAd = ivAd;
    this.ivHide = ivHide;
  }

  @Override
  @NonNull
  public FixConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the returned view is the layout root; it is then added to
    // the parent explicitly, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ad_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A cast rather than a lookup: a root that is not a FixConstraintLayout fails here with
      // ClassCastException instead of reaching the missing-ID message.
      FixConstraintLayout clRoot = (FixConstraintLayout) rootView;

      id = R.id.iv_ad;
      ImageView ivAd = ViewBindings.findChildViewById(rootView, id);
      if (ivAd == null) {
        break missingId;
      }

      // Looked up after iv_ad, so if both are absent the error names iv_ad, the first failure.
      id = R.id.iv_hide;
      ImageView ivHide = ViewBindings.findChildViewById(rootView, id);
      if (ivHide == null) {
        break missingId;
      }

      return new ActivityAdDialogBinding((FixConstraintLayout) rootView, clRoot, ivAd, ivHide);
    }
    // Resolves the ID of the failed lookup to its resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
