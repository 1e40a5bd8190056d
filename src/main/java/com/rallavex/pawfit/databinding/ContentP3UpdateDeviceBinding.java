/*
 * Inflates the content_p3_update_device layout or takes an already inflated tree, finds fourteen
 * descendant views by id, and keeps them as public final fields next to the ConstraintLayout root.
 * Both inflate overloads end in bind, which builds the object only after every lookup has returned
 * a view. If a lookup fails, bind throws a NullPointerException naming the first absent id, so a
 * returned binding never has an empty field. Callers then read the button, images and text views
 * through the fields and reach the tree itself through getRoot().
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
import com.rallavex.pawfit.mvp.ui.view.FontFitTextView;

/**
 * Instances come only from bind, because the constructor is private. Each one holds one reference
 * per listed view plus the root.
 */
public final class ContentP3UpdateDeviceBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as ConstraintLayout to
   * satisfy ViewBinding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final ConstraintLayout clUpdateContent;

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

  @NonNull
  public final View tipTrackerUpdate;

  /**
   * The field is typed FontFitTextView, so the view under tv_current_version must be that class or
   * bind fails on the assignment; tvLatestVersion has the same rule.
   */
  @NonNull
  public final FontFitTextView tvCurrentVersion;

  @NonNull
  public final TextView tvInstructions;

  @NonNull
  public final FontFitTextView tvLatestVersion;

  @NonNull
  public final TextView tvUpdatePower;

  @NonNull
  public final TextView tvUpdateSignal;

  @NonNull
  public final TextView tvUpdateTouch;

  private ContentP3UpdateDeviceBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnUpdate,
      @NonNull ConstraintLayout clUpdateContent, @NonNull ImageView icUpdatePress,
      @NonNull ImageView imageView4, @NonNull ImageView ivDevice, @NonNull ImageView ivUpdatePower,
      @NonNull ImageView ivUpdateSignal, @NonNull View tipTrackerUpdate,
      @NonNull FontFitTextView tvCurrentVersion, @NonNull TextView tvInstructions,
      @NonNull FontFitTextView tvLatestVersion, @NonNull TextView tvUpdatePower,
      @NonNull TextView tvUpdateSignal, @NonNull TextView tvUpdateTouch) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.clUpdateContent = clUpdateContent;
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
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentP3UpdateDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root is left detached and its layout_ attributes are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentP3UpdateDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater and attaches by hand afterwards. A non-null parent still
    // supplies layout params, but attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.content_p3_update_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches only beneath rootView, one id at a time in a fixed order, and stops at the first id
   * that has no view.
   */
  @NonNull
  public static ContentP3UpdateDeviceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that when a break fires it still names the view just
      // searched. For example, if tv_instructions and tv_update_touch are both absent, checking
      // stops at tv_instructions and only that name is reported.
      id = R.id.btn_update;
      // If a view exists under this id but is of another class, this typed assignment throws
      // ClassCastException rather than the NullPointerException below.
      Button btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.cl_update_content;
      ConstraintLayout clUpdateContent = ViewBindings.findChildViewById(rootView, id);
      if (clUpdateContent == null) {
        break missingId;
      }

      id = R.id.ic_update_press;
      ImageView icUpdatePress = ViewBindings.findChildViewById(rootView, id);
      if (icUpdatePress == null) {
        break missingId;
      }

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
      FontFitTextView tvCurrentVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentVersion == null) {
        break missingId;
      }

      id = R.id.tv_instructions;
      TextView tvInstructions = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructions == null) {
        break missingId;
      }

      id = R.id.tv_latest_version;
      FontFitTextView tvLatestVersion = ViewBindings.findChildViewById(rootView, id);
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

      // The root is cast to ConstraintLayout only here, so a root of another class passes every
      // lookup and then throws ClassCastException.
      return new ContentP3UpdateDeviceBinding((ConstraintLayout) rootView, btnUpdate,
          clUpdateContent, icUpdatePress, imageView4, ivDevice, ivUpdatePower, ivUpdateSignal,
          tipTrackerUpdate, tvCurrentVersion, tvInstructions, tvLatestVersion, tvUpdatePower,
          tvUpdateSignal, tvUpdateTouch);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
