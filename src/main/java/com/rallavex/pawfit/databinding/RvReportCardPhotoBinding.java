/*
 * Binds the report-card photo item: a CardView root holding check, photo and video image views and
 * a LoadingView. inflate builds the tree from the layout and optionally adds it to a parent, then
 * bind looks up the four children. bind stops at the first child it cannot find and throws with
 * that child's resource name, so a returned binding always has every field set.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;

import name.gudong.loading.LoadingView;

public final class RvReportCardPhotoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final LoadingView lvLoading;

  private RvReportCardPhotoBinding(@NonNull CardView rootView, @NonNull ImageView ivCheck,
      @NonNull ImageView ivPhoto, @NonNull ImageView ivVideo, @NonNull LoadingView lvLoading) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.ivPhoto = ivPhoto;
    this.ivVideo = ivVideo;
    this.lvLoading = lvLoading;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RvReportCardPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvReportCardPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the returned view is the card itself, not the parent; the
    // addView below attaches it only when asked. A true attachToParent with a null parent fails in
    // addView.
    View root = inflater.inflate(R.layout.rv_report_card_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvReportCardPhotoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error below can name the missing one.
    int id;
    // Lookups run in field order, and a break on the first null leaves the block, so later
    // children are not searched.
    missingId: {
      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.lv_loading;
      LoadingView lvLoading = ViewBindings.findChildViewById(rootView, id);
      if (lvLoading == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CardView; otherwise a ClassCastException is
      // thrown instead of the missing-view error.
      return new RvReportCardPhotoBinding((CardView) rootView, ivCheck, ivPhoto, ivVideo,
          lvLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
