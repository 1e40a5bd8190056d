/*
 * Binds the rv_item_walk_report_bottom layout, a FrameLayout root with three required children, to
 * typed fields. Both inflate overloads end in bind, which looks up iv_check_send, iv_pet_header
 * and iv_pet_stoke_bg in that order. It throws before construction if any of them is absent, so a
 * returned binding never holds a null view.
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
import com.rallavex.pawfit.mvp.ui.view.WalkPetImageView;

public final class RvItemWalkReportBottomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivCheckSend;

  @NonNull
  public final WalkPetImageView ivPetHeader;

  /**
   * Typed as plain View, so only View members such as visibility and background are reachable
   * through it.
   */
  @NonNull
  public final View ivPetStokeBg;

  private RvItemWalkReportBottomBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivCheckSend, @NonNull WalkPetImageView ivPetHeader,
      @NonNull View ivPetStokeBg) {
    this.rootView = rootView;
    this.ivCheckSend = ivCheckSend;
    this.ivPetHeader = ivPetHeader;
    this.ivPetStokeBg = ivPetStokeBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemWalkReportBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemWalkReportBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; addView below attaches only on request and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.rv_item_walk_report_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemWalkReportBottomBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_check_send;
      ImageView ivCheckSend = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckSend == null) {
        break missingId;
      }

      id = R.id.iv_pet_header;
      // Shares its id name with the pet item layout, but the lookup only searches under this
      // rootView, so the two layouts do not clash.
      WalkPetImageView ivPetHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivPetHeader == null) {
        break missingId;
      }

      id = R.id.iv_pet_stoke_bg;
      View ivPetStokeBg = ViewBindings.findChildViewById(rootView, id);
      if (ivPetStokeBg == null) {
        break missingId;
      }

      // The FrameLayout cast happens last, after all three children have been found.
      return new RvItemWalkReportBottomBinding((FrameLayout) rootView, ivCheckSend, ivPetHeader,
          ivPetStokeBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
