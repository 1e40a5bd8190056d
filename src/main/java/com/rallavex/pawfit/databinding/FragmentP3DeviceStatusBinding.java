/*
 * Binds the views of the P3 device status layout, covering power and signal rows, their loading
 * views and three btn views, to typed final fields. Both inflate overloads end in bind, which
 * looks up twenty-one children by id in a fixed order and stops at the first one missing, throwing
 * a NullPointerException that names it. The root is exposed twice, as the private rootView
 * returned by getRoot and as the public clRoot field, both the same ConstraintLayout. Nothing
 * changes after construction.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FixConstraintLayout;
import com.rallavex.pawfit.mvp.ui.view.FontFitTextView;

import name.gudong.loading.LoadingView;

/**
 * The type Fragment p 3 device status binding.
 */
public final class FragmentP3DeviceStatusBinding implements ViewBinding {
  /**
   * Same object as clRoot; getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Btn negative.
   */
  @NonNull
  public final FontFitTextView btnNegative;

  /**
   * The Btn positive.
   */
  @NonNull
  public final FontFitTextView btnPositive;

  /**
   * The Btn single.
   */
  @NonNull
  public final TextView btnSingle;

  /**
   * The Cl root.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * The Guideline 2.
   */
  @NonNull
  public final Guideline guideline2;

  /**
   * The Iv device.
   */
  @NonNull
  public final ImageView ivDevice;

  /**
   * The Iv power icon.
   */
  @NonNull
  public final ImageView ivPowerIcon;

  /**
   * The Iv power status.
   */
  @NonNull
  public final ImageView ivPowerStatus;

  /**
   * The Iv signal icon.
   */
  @NonNull
  public final ImageView ivSignalIcon;

  /**
   * The Iv signal level.
   */
  @NonNull
  public final ImageView ivSignalLevel;

  /**
   * The Iv signal status.
   */
  @NonNull
  public final ImageView ivSignalStatus;

  /**
   * The Ll refresh.
   */
  @NonNull
  public final LinearLayout llRefresh;

  /**
   * The Ll tracker power.
   */
  @NonNull
  public final FixConstraintLayout llTrackerPower;

  /**
   * The Ll tracker signal.
   */
  @NonNull
  public final FixConstraintLayout llTrackerSignal;

  /**
   * The Loading power.
   */
  @NonNull
  public final LoadingView loadingPower;

  /**
   * The Loading signal.
   */
  @NonNull
  public final LoadingView loadingSignal;

  /**
   * The Tv content device power.
   */
  @NonNull
  public final FontFitTextView tvContentDevicePower;

  /**
   * The Tv content device signal.
   */
  @NonNull
  public final FontFitTextView tvContentDeviceSignal;

  /**
   * The Tv content tracker status.
   */
  @NonNull
  public final TextView tvContentTrackerStatus;

  /**
   * The Tv title device power.
   */
  @NonNull
  public final FontFitTextView tvTitleDevicePower;

  /**
   * The Tv tracker device signal.
   */
  @NonNull
  public final FontFitTextView tvTrackerDeviceSignal;

  /**
   * The Tv tracker status.
   */
  @NonNull
  public final FontFitTextView tvTrackerStatus;

  /**
   * Called only from bind once every child is found; it takes the root twice, as rootView and
   * clRoot, and bind passes one and the same view for both.
   */
  private FragmentP3DeviceStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontFitTextView btnNegative, @NonNull FontFitTextView btnPositive,
      @NonNull TextView btnSingle, @NonNull ConstraintLayout clRoot, @NonNull Guideline guideline2,
      @NonNull ImageView ivDevice, @NonNull ImageView ivPowerIcon,
      @NonNull ImageView ivPowerStatus, @NonNull ImageView ivSignalIcon,
      @NonNull ImageView ivSignalLevel, @NonNull ImageView ivSignalStatus,
      @NonNull LinearLayout llRefresh, @NonNull FixConstraintLayout llTrackerPower,
      @NonNull FixConstraintLayout llTrackerSignal, @NonNull LoadingView loadingPower,
      @NonNull LoadingView loadingSignal, @NonNull FontFitTextView tvContentDevicePower,
      @NonNull FontFitTextView tvContentDeviceSignal, @NonNull TextView tvContentTrackerStatus,
      @NonNull FontFitTextView tvTitleDevicePower, @NonNull FontFitTextView tvTrackerDeviceSignal,
      @NonNull FontFitTextView tvTrackerStatus) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.btnSingle = btnSingle;
    this.clRoot = clRoot;
    this.guideline2 = guideline2;
    this.ivDevice = ivDevice;
    this.ivPowerIcon = ivPowerIcon;
    this.ivPowerStatus = ivPowerStatus;
    this.ivSignalIcon = ivSignalIcon;
    this.ivSignalLevel = ivSignalLevel;
    this.ivSignalStatus = ivSignalStatus;
    this.llRefresh = llRefresh;
    this.llTrackerPower = llTrackerPower;
    this.llTrackerSignal = llTrackerSignal;
    this.loadingPower = loadingPower;
    this.loadingSignal = loadingSignal;
    this.tvContentDevicePower = tvContentDevicePower;
    this.tvContentDeviceSignal = tvContentDeviceSignal;
    this.tvContentTrackerStatus = tvContentTrackerStatus;
    this.tvTitleDevicePower = tvTitleDevicePower;
    this.tvTrackerDeviceSignal = tvTrackerDeviceSignal;
    this.tvTrackerStatus = tvTrackerStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the layout root, which bind also stores in clRoot, so changes made through either
    // reference affect the same view.
    return rootView;
  }

  /**
   * Inflate fragment p 3 device status binding.
   *
   * @param inflater the inflater
   * @return the fragment p 3 device status binding
   */
  @NonNull
  public static FragmentP3DeviceStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate fragment p 3 device status binding.
   *
   * @param inflater the inflater
   * @param parent       the parent
   * @param attachToParent the attach to parent
   * @return the fragment p 3 device status binding
   */
  @NonNull
  public static FragmentP3DeviceStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, so the root gets layout params from the
    // parent while the explicit addView below decides attachment.
    View root = inflater.inflate(R.layout.fragment_p3_device_status, parent, false);
    // Passing true with a null parent fails on the addView call, so a parent is required whenever
    // attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a layout lacking a required id throws with the root already
    // added to the parent.
    return bind(root);
  }

  /**
   * Bind fragment p 3 device status binding.
   *
   * @param rootView the root view
   * @return the fragment p 3 device status binding
   */
  @NonNull
  public static FragmentP3DeviceStatusBinding bind(@NonNull View rootView) {
    // After a break, id still holds the last id tried, which is the missing one; e.g. if
    // btn_negative and btn_positive are found but btn_single is absent, the message names
    // btn_single.
    int id;
    // Breaking out of this block skips the return and reaches the throw below; lookups run in a
    // fixed order, so only the first missing view is reported even when several are absent.
    missingId: {
      id = R.id.btn_negative;
      // findChildViewById returns null when no view under rootView has the id; the result is
      // assigned to the declared type, so a view of another class with this id fails with a
      // ClassCastException rather than the missing-id error.
      FontFitTextView btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      FontFitTextView btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.btn_single;
      TextView btnSingle = ViewBindings.findChildViewById(rootView, id);
      if (btnSingle == null) {
        break missingId;
      }

      // clRoot is the root itself rather than a looked-up child, so id is not changed here; the
      // cast runs before the remaining lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException at this point.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // A Guideline is a view too, so its absence fails binding the same way as a missing visible
      // view.
      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.iv_device;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.iv_power_icon;
      ImageView ivPowerIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPowerIcon == null) {
        break missingId;
      }

      id = R.id.iv_power_status;
      ImageView ivPowerStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivPowerStatus == null) {
        break missingId;
      }

      id = R.id.iv_signal_icon;
      ImageView ivSignalIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSignalIcon == null) {
        break missingId;
      }

      id = R.id.iv_signal_level;
      ImageView ivSignalLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivSignalLevel == null) {
        break missingId;
      }

      id = R.id.iv_signal_status;
      ImageView ivSignalStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivSignalStatus == null) {
        break missingId;
      }

      id = R.id.ll_refresh;
      LinearLayout llRefresh = ViewBindings.findChildViewById(rootView, id);
      if (llRefresh == null) {
        break missingId;
      }

      id = R.id.ll_tracker_power;
      FixConstraintLayout llTrackerPower = ViewBindings.findChildViewById(rootView, id);
      if (llTrackerPower == null) {
        break missingId;
      }

      id = R.id.ll_tracker_signal;
      FixConstraintLayout llTrackerSignal = ViewBindings.findChildViewById(rootView, id);
      if (llTrackerSignal == null) {
        break missingId;
      }

      // If loading_power is missing, binding stops here after thirteen successful lookups and the
      // message names loading_power.
      id = R.id.loading_power;
      LoadingView loadingPower = ViewBindings.findChildViewById(rootView, id);
      if (loadingPower == null) {
        break missingId;
      }

      id = R.id.loading_signal;
      LoadingView loadingSignal = ViewBindings.findChildViewById(rootView, id);
      if (loadingSignal == null) {
        break missingId;
      }

      id = R.id.tv_content_device_power;
      FontFitTextView tvContentDevicePower = ViewBindings.findChildViewById(rootView, id);
      if (tvContentDevicePower == null) {
        break missingId;
      }

      id = R.id.tv_content_device_signal;
      FontFitTextView tvContentDeviceSignal = ViewBindings.findChildViewById(rootView, id);
      if (tvContentDeviceSignal == null) {
        break missingId;
      }

      id = R.id.tv_content_tracker_status;
      // Typed as TextView, unlike the FontFitTextView lookups around it; the view with this id
      // must be assignable to TextView or the assignment throws.
      TextView tvContentTrackerStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTrackerStatus == null) {
        break missingId;
      }

      id = R.id.tv_title_device_power;
      FontFitTextView tvTitleDevicePower = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDevicePower == null) {
        break missingId;
      }

      id = R.id.tv_tracker_device_signal;
      FontFitTextView tvTrackerDeviceSignal = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackerDeviceSignal == null) {
        break missingId;
      }

      id = R.id.tv_tracker_status;
      FontFitTextView tvTrackerStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackerStatus == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded; rootView is cast again and passed
      // alongside clRoot, so both fields hold the same view.
      return new FragmentP3DeviceStatusBinding((ConstraintLayout) rootView, btnNegative, btnPositive,
          btnSingle, clRoot, guideline2, ivDevice, ivPowerIcon, ivPowerStatus, ivSignalIcon,
          ivSignalLevel, ivSignalStatus, llRefresh, llTrackerPower, llTrackerSignal, loadingPower,
          loadingSignal, tvContentDevicePower, tvContentDeviceSignal, tvContentTrackerStatus,
          tvTitleDevicePower, tvTrackerDeviceSignal, tvTrackerStatus);
    }
    // Converts the int id into its package:type/name resource string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
