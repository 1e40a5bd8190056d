/*
 * Turns the guide pet card layout into typed references. inflate builds the view tree from the
 * layout resource, and bind looks up each of the seventeen required child views by id and passes
 * them to the private constructor. Callers use the card through the public final fields and reach
 * its ConstraintLayout root through getRoot. bind fails fast: the first absent id stops the
 * lookups and is reported by resource name, so a binding that is returned has every field set.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

/**
 * bind is the only way to get an instance, because the constructor is private, and no field
 * changes after construction.
 */
public final class ViewGuidePetCardBinding implements ViewBinding {
  /**
   * This is the same object that was passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivDot;

  @NonNull
  public final ImageView ivIcLocateStatus;

  @NonNull
  public final ImageView ivIcWaitTime;

  /**
   * The field is typed as P3PowerIcon, so the view under iv_p3_power_status must be that class, or
   * bind throws a ClassCastException.
   */
  @NonNull
  public final P3PowerIcon ivP3PowerStatus;

  /**
   * The field is typed as HeaderImageView, so the view under iv_pet_header must be that class for
   * bind to succeed.
   */
  @NonNull
  public final HeaderImageView ivPetHeader;

  @NonNull
  public final ImageView ivPowerStatus;

  @NonNull
  public final ImageView ivSignalStatus;

  @NonNull
  public final RelativeLayout rlLocate;

  @NonNull
  public final RelativeLayout rlWaitTime;

  @NonNull
  public final FontFitTextView tvLocateStatus;

  @NonNull
  public final TextView tvPetName;

  @NonNull
  public final FontFitTextView tvWaitTime;

  /**
   * The vShow fields are plain View, so any view class under these ids satisfies them.
   */
  @NonNull
  public final View vShowLocate;

  @NonNull
  public final View vShowPower;

  @NonNull
  public final View vShowSignal;

  @NonNull
  public final View vShowTime;

  /**
   * References are stored without checks, because bind has already rejected every null before it
   * gets here.
   */
  private ViewGuidePetCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivDot, @NonNull ImageView ivIcLocateStatus,
      @NonNull ImageView ivIcWaitTime, @NonNull P3PowerIcon ivP3PowerStatus,
      @NonNull HeaderImageView ivPetHeader, @NonNull ImageView ivPowerStatus,
      @NonNull ImageView ivSignalStatus, @NonNull RelativeLayout rlLocate,
      @NonNull RelativeLayout rlWaitTime, @NonNull FontFitTextView tvLocateStatus,
      @NonNull TextView tvPetName, @NonNull FontFitTextView tvWaitTime, @NonNull View vShowLocate,
      @NonNull View vShowPower, @NonNull View vShowSignal, @NonNull View vShowTime) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivDot = ivDot;
    this.ivIcLocateStatus = ivIcLocateStatus;
    this.ivIcWaitTime = ivIcWaitTime;
    this.ivP3PowerStatus = ivP3PowerStatus;
    this.ivPetHeader = ivPetHeader;
    this.ivPowerStatus = ivPowerStatus;
    this.ivSignalStatus = ivSignalStatus;
    this.rlLocate = rlLocate;
    this.rlWaitTime = rlWaitTime;
    this.tvLocateStatus = tvLocateStatus;
    this.tvPetName = tvPetName;
    this.tvWaitTime = tvWaitTime;
    this.vShowLocate = vShowLocate;
    this.vShowPower = vShowPower;
    this.vShowSignal = vShowSignal;
    this.vShowTime = vShowTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This passes no parent, so the root's XML layout params are not applied, and the root is not
   * attached to anything.
   */
  @NonNull
  public static ViewGuidePetCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is handed to the inflater, but attachToRoot is always false, so the inflater only
   * builds layout params of the parent's type. Attaching happens below and only when asked.
   * Setting attachToParent to true requires a non-null parent.
   */
  @NonNull
  public static ViewGuidePetCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_guide_pet_card, parent, false);
    if (attachToParent) {
      // The root is added as the parent's last child, using the layout params built during
      // inflation.
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing, the exception is thrown while the root
    // is already inside the parent.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout that holds every listed id. Otherwise bind throws a
   * NullPointerException for a missing id, or a ClassCastException for a wrong type.
   */
  @NonNull
  public static ViewGuidePetCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Any break skips the return and lands on the error path below, with id still holding the id
    // that failed. Lookups run in the order listed, so if both iv_dot and tv_pet_name are absent,
    // iv_dot is reported.
    missingId: {
      id = R.id.iv_bg;
      // findChildViewById is generic, so this assignment casts its result. A view of another class
      // under this id throws a ClassCastException instead of the missing-view error.
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_dot;
      ImageView ivDot = ViewBindings.findChildViewById(rootView, id);
      if (ivDot == null) {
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

      id = R.id.rl_locate;
      RelativeLayout rlLocate = ViewBindings.findChildViewById(rootView, id);
      if (rlLocate == null) {
        break missingId;
      }

      id = R.id.rl_wait_time;
      RelativeLayout rlWaitTime = ViewBindings.findChildViewById(rootView, id);
      if (rlWaitTime == null) {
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

      id = R.id.v_show_locate;
      View vShowLocate = ViewBindings.findChildViewById(rootView, id);
      if (vShowLocate == null) {
        break missingId;
      }

      id = R.id.v_show_power;
      View vShowPower = ViewBindings.findChildViewById(rootView, id);
      if (vShowPower == null) {
        break missingId;
      }

      id = R.id.v_show_signal;
      View vShowSignal = ViewBindings.findChildViewById(rootView, id);
      if (vShowSignal == null) {
        break missingId;
      }

      id = R.id.v_show_time;
      View vShowTime = ViewBindings.findChildViewById(rootView, id);
      if (vShowTime == null) {
        break missingId;
      }

      // The root is cast only after all seventeen lookups succeed, so a missing child is reported
      // before any mismatch in the root type.
      return new ViewGuidePetCardBinding((ConstraintLayout) rootView, ivBg, ivDot, ivIcLocateStatus,
          ivIcWaitTime, ivP3PowerStatus, ivPetHeader, ivPowerStatus, ivSignalStatus, rlLocate,
          rlWaitTime, tvLocateStatus, tvPetName, tvWaitTime, vShowLocate, vShowPower, vShowSignal,
          vShowTime);
    }
    // getResourceName gives the full name in the form package:id/entry, so an absent iv_dot
    // produces a message ending in ":id/iv_dot".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
