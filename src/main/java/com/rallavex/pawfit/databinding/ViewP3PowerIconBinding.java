/*
 * Binds the view_p3_power_icon layout to final fields: a ConstraintLayout root holding a power
 * info frame, two icons, a ProgressBar and a height-fitting text view. The inflate overloads
 * create the root and defer to bind. bind resolves the five children in a fixed order and throws
 * on the first one missing, so a binding that is returned has every field set.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FontFitHeightTextView;

public final class ViewP3PowerIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flPowerInfo;

  @NonNull
  public final ImageView icPowerIcon;

  @NonNull
  public final ImageView icPowerInfo;

  @NonNull
  public final ProgressBar icPowerProgress;

  @NonNull
  public final FontFitHeightTextView tvPower;

  private ViewP3PowerIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flPowerInfo, @NonNull ImageView icPowerIcon,
      @NonNull ImageView icPowerInfo, @NonNull ProgressBar icPowerProgress,
      @NonNull FontFitHeightTextView tvPower) {
    this.rootView = rootView;
    this.flPowerInfo = flPowerInfo;
    this.icPowerIcon = icPowerIcon;
    this.icPowerInfo = icPowerInfo;
    this.icPowerProgress = icPowerProgress;
    this.tvPower = tvPower;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewP3PowerIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewP3PowerIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; addView below attaches the root when attachToParent
    // is true, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.view_p3_power_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewP3PowerIconBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it still names the view that was not
    // found; the label lets all five checks share the single throw below.
    missingId: {
      id = R.id.fl_power_info;
      FrameLayout flPowerInfo = ViewBindings.findChildViewById(rootView, id);
      if (flPowerInfo == null) {
        break missingId;
      }

      id = R.id.ic_power_icon;
      ImageView icPowerIcon = ViewBindings.findChildViewById(rootView, id);
      if (icPowerIcon == null) {
        break missingId;
      }

      id = R.id.ic_power_info;
      ImageView icPowerInfo = ViewBindings.findChildViewById(rootView, id);
      if (icPowerInfo == null) {
        break missingId;
      }

      id = R.id.ic_power_progress;
      ProgressBar icPowerProgress = ViewBindings.findChildViewById(rootView, id);
      if (icPowerProgress == null) {
        break missingId;
      }

      id = R.id.tv_power;
      FontFitHeightTextView tvPower = ViewBindings.findChildViewById(rootView, id);
      if (tvPower == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root of the wrong type shows up as
      // ClassCastException rather than as a missing-id message.
      return new ViewP3PowerIconBinding((ConstraintLayout) rootView, flPowerInfo, icPowerIcon,
          icPowerInfo, icPowerProgress, tvPower);
    }
    // The numeric id is turned into its resource name, so the message names the missing layout
    // view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
