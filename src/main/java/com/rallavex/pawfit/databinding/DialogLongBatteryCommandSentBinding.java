/*
 * Wraps the dialog_long_battery_command_sent layout so callers reach its ConstraintLayout root, a
 * close icon, a Lottie animation view and two text views through final fields. inflate creates the
 * tree and hands it to bind. bind casts the root, then checks four children by ID in order, and
 * either builds the binding or throws with the resource name of the first child it could not find.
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

import com.airbnb.lottie.LottieAnimationView;
import com.rallavex.pawfit.R;

public final class DialogLongBatteryCommandSentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the root itself, the same object as the private rootView.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivClose;

  /**
   * Has to be a LottieAnimationView in the layout, because bind assigns the looked-up view to this
   * type.
   */
  @NonNull
  public final LottieAnimationView lottieSuccess;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private DialogLongBatteryCommandSentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView ivClose,
      @NonNull LottieAnimationView lottieSuccess, @NonNull TextView tvContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivClose = ivClose;
    this.lottieSuccess = lottieSuccess;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLongBatteryCommandSentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a parent and comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLongBatteryCommandSentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and addView runs separately, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_long_battery_command_sent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLongBatteryCommandSentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // The cast happens before id is set, so a root of another type fails with a
      // ClassCastException and never reaches the missing-view message.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.lottie_success;
      // The typed lookup throws a ClassCastException if this ID now belongs to a view that is not
      // a LottieAnimationView.
      LottieAnimationView lottieSuccess = ViewBindings.findChildViewById(rootView, id);
      if (lottieSuccess == null) {
        // Breaks with id set to R.id.lottie_success. Because checks run in order, a layout missing
        // both this view and tv_title reports only lottie_success.
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogLongBatteryCommandSentBinding((ConstraintLayout) rootView, clRoot, ivClose,
          lottieSuccess, tvContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName yields package:type/entry, so a missing tv_content is reported with an ID
    // ending in id/tv_content.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
