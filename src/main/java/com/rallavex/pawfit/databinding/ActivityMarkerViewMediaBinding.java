/*
 * Gives typed access to the views of the activity_marker_view_media layout, whose root is a
 * FixConstraintLayout. inflate creates the tree and delegates to bind. bind resolves seven
 * required children by id and builds an immutable holder, or throws a NullPointerException naming
 * the first id it could not find.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FixConstraintLayout;
import com.rallavex.pawfit.mvp.ui.view.PhotoViewPager;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

public final class ActivityMarkerViewMediaBinding implements ViewBinding {
  @NonNull
  private final FixConstraintLayout rootView;

  @NonNull
  public final ImageView ivGrabage;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvPetName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final PhotoViewPager vpMedias;

  private ActivityMarkerViewMediaBinding(@NonNull FixConstraintLayout rootView,
      @NonNull ImageView ivGrabage, @NonNull ToolbarCompat tbTitle, @NonNull TextView tvCount,
      @NonNull TextView tvPetName, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull PhotoViewPager vpMedias) {
    this.rootView = rootView;
    this.ivGrabage = ivGrabage;
    this.tbTitle = tbTitle;
    this.tvCount = tvCount;
    this.tvPetName = tvPetName;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.vpMedias = vpMedias;
  }

  @Override
  @NonNull
  public FixConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMarkerViewMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMarkerViewMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so a non-null parent only lends its layout params. The
    // view is added below only when attachToParent is true, which then requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.activity_marker_view_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMarkerViewMediaBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    missingId: {
      // id is updated before every lookup so that after a break it still holds the id that failed.
      // For example, if tv_time is missing, the four earlier lookups pass and the message names
      // tv_time.
      id = R.id.iv_grabage;
      ImageView ivGrabage = ViewBindings.findChildViewById(rootView, id);
      if (ivGrabage == null) {
        break missingId;
      }

      id = R.id.tb_title;
      ToolbarCompat tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_pet_name;
      TextView tvPetName = ViewBindings.findChildViewById(rootView, id);
      if (tvPetName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vp_medias;
      PhotoViewPager vpMedias = ViewBindings.findChildViewById(rootView, id);
      if (vpMedias == null) {
        break missingId;
      }

      return new ActivityMarkerViewMediaBinding((FixConstraintLayout) rootView, ivGrabage, tbTitle,
          tvCount, tvPetName, tvTime, tvTitle, vpMedias);
    }
    // Only reached through a break; getResourceName turns the integer held in id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
