/*
 * Binds the view_pet_card layout to final fields: a ConstraintLayout holding a background, a pet
 * header image, locate, wait-time, power and signal icons, a P3PowerIcon and three text views.
 * Either inflate overload inflates the layout and passes the root to bind. bind resolves ten
 * children in a fixed order and builds the holder only when every one is present. The fields
 * mirror the pet info binding but add ivP3PowerStatus and use FontFitTextView for the locate and
 * wait-time labels, so code that handles both cards must not assume the same text view class.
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
import com.rallavex.pawfit.mvp.ui.view.FontFitTextView;
import com.rallavex.pawfit.mvp.ui.view.HeaderImageView;
import com.rallavex.pawfit.mvp.ui.view.P3PowerIcon;

public final class ViewPetCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivIcLocateStatus;

  @NonNull
  public final ImageView ivIcWaitTime;

  @NonNull
  public final P3PowerIcon ivP3PowerStatus;

  @NonNull
  public final HeaderImageView ivPetHeader;

  @NonNull
  public final ImageView ivPowerStatus;

  @NonNull
  public final ImageView ivSignalStatus;

  @NonNull
  public final FontFitTextView tvLocateStatus;

  @NonNull
  public final TextView tvPetName;

  @NonNull
  public final FontFitTextView tvWaitTime;

  private ViewPetCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivIcLocateStatus, @NonNull ImageView ivIcWaitTime,
      @NonNull P3PowerIcon ivP3PowerStatus, @NonNull HeaderImageView ivPetHeader,
      @NonNull ImageView ivPowerStatus, @NonNull ImageView ivSignalStatus,
      @NonNull FontFitTextView tvLocateStatus, @NonNull TextView tvPetName,
      @NonNull FontFitTextView tvWaitTime) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivIcLocateStatus = ivIcLocateStatus;
    this.ivIcWaitTime = ivIcWaitTime;
    this.ivP3PowerStatus = ivP3PowerStatus;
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
  public static ViewPetCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPetCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; addView below does the attaching, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_pet_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Reusing bind keeps one lookup path, so freshly inflated roots and roots that already exist
    // are checked by the same rules.
    return bind(root);
  }

  @NonNull
  public static ViewPetCardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and id is updated before each one, so when several views are
    // missing only the first, such as iv_bg, is reported, and fixing it may expose the next one on
    // the following run.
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

      id = R.id.iv_p3_power_status;
      // If the view under iv_p3_power_status is not a P3PowerIcon, this assignment throws
      // ClassCastException instead of the missing-view error.
      P3PowerIcon ivP3PowerStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivP3PowerStatus == null) {
        break missingId;
      }

      id = R.id.iv_pet_header;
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
      FontFitTextView tvLocateStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLocateStatus == null) {
        break missingId;
      }

      id = R.id.tv_pet_name;
      TextView tvPetName = ViewBindings.findChildViewById(rootView, id);
      if (tvPetName == null) {
        break missingId;
      }

      id = R.id.tv_wait_time;
      FontFitTextView tvWaitTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitTime == null) {
        break missingId;
      }

      // All ten children must be non-null to reach this point; the cast of the root to
      // ConstraintLayout comes last, so a wrong root type is reported as ClassCastException.
      return new ViewPetCardBinding((ConstraintLayout) rootView, ivBg, ivIcLocateStatus,
          ivIcWaitTime, ivP3PowerStatus, ivPetHeader, ivPowerStatus, ivSignalStatus,
          tvLocateStatus, tvPetName, tvWaitTime);
    }
    // getResourceName returns the package:type/name form, e.g.
    // "com.rallavex.pawfit:id/tv_wait_time", which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
