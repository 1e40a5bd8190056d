/*
 * Binds the view_pet_info layout to typed fields: a ConstraintLayout root with a background image,
 * a HeaderImageView for the pet, locate, wait-time, power and signal icons, and three plain
 * TextViews. The inflate overloads build the root and pass it to bind. bind looks up nine children
 * by id in a fixed order and constructs the holder only if every one is found; otherwise it throws
 * an NPE naming the first missing id. Unlike the pet card binding it has no P3PowerIcon, and its
 * labels are plain TextViews, so the same ids resolve to broader types here.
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
import com.rallavex.pawfit.mvp.ui.view.HeaderImageView;

public final class ViewPetInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivIcLocateStatus;

  @NonNull
  public final ImageView ivIcWaitTime;

  @NonNull
  public final HeaderImageView ivPetHeader;

  @NonNull
  public final ImageView ivPowerStatus;

  @NonNull
  public final ImageView ivSignalStatus;

  @NonNull
  public final TextView tvLocateStatus;

  @NonNull
  public final TextView tvPetName;

  @NonNull
  public final TextView tvWaitTime;

  private ViewPetInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivIcLocateStatus, @NonNull ImageView ivIcWaitTime,
      @NonNull HeaderImageView ivPetHeader, @NonNull ImageView ivPowerStatus,
      @NonNull ImageView ivSignalStatus, @NonNull TextView tvLocateStatus,
      @NonNull TextView tvPetName, @NonNull TextView tvWaitTime) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivIcLocateStatus = ivIcLocateStatus;
    this.ivIcWaitTime = ivIcWaitTime;
    this.ivPetHeader = ivPetHeader;
    this.ivPowerStatus = ivPowerStatus;
    this.ivSignalStatus = ivSignalStatus;
    this.tvLocateStatus = tvLocateStatus;
    this.tvPetName = tvPetName;
    this.tvWaitTime = tvWaitTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPetInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPetInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag decides attachment, not the inflater: the root is added to parent only when
    // attachToParent is true, so passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_pet_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPetInfoBinding bind(@NonNull View rootView) {
    int id;
    // For example, if tv_locate_status is absent, the first six lookups succeed, id is left at
    // R.id.tv_locate_status when the break runs, and the message names that resource.
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_ic_locate_status;
      ImageView ivIcLocateStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivIcLocateStatus == null) {
        break missingId;
      }

      id = R.id.iv_ic_wait_time;
      ImageView ivIcWaitTime = ViewBindings.findChildViewById(rootView, id);
      if (ivIcWaitTime == null) {
        break missingId;
      }

      id = R.id.iv_pet_header;
      // The declared type HeaderImageView is enforced by this assignment, so a different view
      // class under iv_pet_header throws ClassCastException rather than the missing-view NPE.
      HeaderImageView ivPetHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivPetHeader == null) {
        break missingId;
      }

      id = R.id.iv_power_status;
      ImageView ivPowerStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivPowerStatus == null) {
        break missingId;
      }

      id = R.id.iv_signal_status;
      ImageView ivSignalStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivSignalStatus == null) {
        break missingId;
      }

      id = R.id.tv_locate_status;
      TextView tvLocateStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLocateStatus == null) {
        break missingId;
      }

      id = R.id.tv_pet_name;
      TextView tvPetName = ViewBindings.findChildViewById(rootView, id);
      if (tvPetName == null) {
        break missingId;
      }

      id = R.id.tv_wait_time;
      TextView tvWaitTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitTime == null) {
        break missingId;
      }

      return new ViewPetInfoBinding((ConstraintLayout) rootView, ivBg, ivIcLocateStatus,
          ivIcWaitTime, ivPetHeader, ivPowerStatus, ivSignalStatus, tvLocateStatus, tvPetName,
          tvWaitTime);
    }
    // The id is converted to its resource name so the failure points at the layout entry rather
    // than at a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
