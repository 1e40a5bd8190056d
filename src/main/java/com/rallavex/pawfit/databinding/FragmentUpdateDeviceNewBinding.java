/*
 * Binds a layout whose ConstraintLayout root holds an update button, version texts, power and
 * signal icons with labels, and device background views. bind looks up fifteen children in a fixed
 * order and takes clContent from the root itself, so a built instance has all sixteen fields
 * non-null. It can be inflated on its own, or bound over an included subtree by
 * FragmentUpdateDeviceBinding.bind, which passes along any exception thrown here.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;

public final class FragmentUpdateDeviceNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnUpdate;

  /**
   * Not a child: bind assigns the root itself here, so clContent and getRoot return the same view.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView icUpdatePress;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ImageView ivUpdatePower;

  @NonNull
  public final ImageView ivUpdateSignal;

  /**
   * Kept as a plain View, so any view class with this id satisfies the lookup; vBgDevice is typed
   * the same way.
   */
  @NonNull
  public final View tipTrackerUpdate;

  @NonNull
  public final TextView tvCurrentVersion;

  @NonNull
  public final TextView tvInstructions;

  @NonNull
  public final TextView tvLatestVersion;

  @NonNull
  public final TextView tvUpdatePower;

  @NonNull
  public final TextView tvUpdateSignal;

  @NonNull
  public final TextView tvUpdateTouch;

  @NonNull
  public final TextView tvUpdateYourPawfit;

  @NonNull
  public final View vBgDevice;

  /**
   * Receives every view already resolved and non-null, and only stores them without doing any
   * lookup of its own.
   */
  private FragmentUpdateDeviceNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnUpdate, @NonNull ConstraintLayout clContent,
      @NonNull ImageView icUpdatePress, @NonNull ImageView imageView4, @NonNull ImageView ivDevice,
      @NonNull ImageView ivUpdatePower, @NonNull ImageView ivUpdateSignal,
      @NonNull View tipTrackerUpdate, @NonNull TextView tvCurrentVersion,
      @NonNull TextView tvInstructions, @NonNull TextView tvLatestVersion,
      @NonNull TextView tvUpdatePower, @NonNull TextView tvUpdateSignal,
      @NonNull TextView tvUpdateTouch, @NonNull TextView tvUpdateYourPawfit,
      @NonNull View vBgDevice) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.clContent = clContent;
    this.icUpdatePress = icUpdatePress;
    this.imageView4 = imageView4;
    this.ivDevice = ivDevice;
    this.ivUpdatePower = ivUpdatePower;
    this.ivUpdateSignal = ivUpdateSignal;
    this.tipTrackerUpdate = tipTrackerUpdate;
    this.tvCurrentVersion = tvCurrentVersion;
    this.tvInstructions = tvInstructions;
    this.tvLatestVersion = tvLatestVersion;
    this.tvUpdatePower = tvUpdatePower;
    this.tvUpdateSignal = tvUpdateSignal;
    this.tvUpdateTouch = tvUpdateTouch;
    this.tvUpdateYourPawfit = tvUpdateYourPawfit;
    this.vBgDevice = vBgDevice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpdateDeviceNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout_ attributes on the root are ignored until the caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpdateDeviceNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only lends layout params. The attach, if requested,
    // follows through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_update_device_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpdateDeviceNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.btn_update;
      // A Button lookup fails with ClassCastException, not the missing-view message, if the view
      // under btn_update is of another class.
      Button btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      // This cast sits between lookups. With btn_update present and a root that is not a
      // ConstraintLayout, the cast fails before ic_update_press is checked; with btn_update
      // absent, the missing-view exception wins.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.ic_update_press;
      ImageView icUpdatePress = ViewBindings.findChildViewById(rootView, id);
      if (icUpdatePress == null) {
        break missingId;
      }

      // Lookup order decides which id the error names: with imageView4 and tv_update_touch both
      // missing, only imageView4 is reported.
      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.iv_device;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.iv_update_power;
      ImageView ivUpdatePower = ViewBindings.findChildViewById(rootView, id);
      if (ivUpdatePower == null) {
        break missingId;
      }

      id = R.id.iv_update_signal;
      ImageView ivUpdateSignal = ViewBindings.findChildViewById(rootView, id);
      if (ivUpdateSignal == null) {
        break missingId;
      }

      id = R.id.tip_tracker_update;
      View tipTrackerUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tipTrackerUpdate == null) {
        break missingId;
      }

      id = R.id.tv_current_version;
      TextView tvCurrentVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentVersion == null) {
        break missingId;
      }

      id = R.id.tv_instructions;
      TextView tvInstructions = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructions == null) {
        break missingId;
      }

      id = R.id.tv_latest_version;
      TextView tvLatestVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvLatestVersion == null) {
        break missingId;
      }

      id = R.id.tv_update_power;
      TextView tvUpdatePower = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdatePower == null) {
        break missingId;
      }

      id = R.id.tv_update_signal;
      TextView tvUpdateSignal = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateSignal == null) {
        break missingId;
      }

      id = R.id.tv_update_touch;
      TextView tvUpdateTouch = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTouch == null) {
        break missingId;
      }

      id = R.id.tv_update_your_pawfit;
      TextView tvUpdateYourPawfit = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateYourPawfit == null) {
        break missingId;
      }

      id = R.id.v_bg_device;
      // Last lookup; getting past it means all fifteen children were found, and the constructor
      // below gets only non-null views.
      View vBgDevice = ViewBindings.findChildViewById(rootView, id);
      if (vBgDevice == null) {
        break missingId;
      }

      // Argument order must match the constructor's seventeen parameters. Many share a type, so
      // two TextViews swapped here would still compile and bind the wrong views.
      return new FragmentUpdateDeviceNewBinding((ConstraintLayout) rootView, btnUpdate, clContent,
          icUpdatePress, imageView4, ivDevice, ivUpdatePower, ivUpdateSignal, tipTrackerUpdate,
          tvCurrentVersion, tvInstructions, tvLatestVersion, tvUpdatePower, tvUpdateSignal,
          tvUpdateTouch, tvUpdateYourPawfit, vBgDevice);
    }
    // When this layout is bound through FragmentUpdateDeviceBinding, this message escapes that
    // class too, naming an id from this layout such as tv_latest_version.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
