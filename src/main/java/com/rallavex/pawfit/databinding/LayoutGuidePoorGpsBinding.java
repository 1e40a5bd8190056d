/*
 * Binds the layout_guide_poor_gps layout, a ConstraintLayout root with an image and a message text
 * view. Callers either inflate it, with or without a parent to take layout params from, or bind a
 * tree they already have. bind checks the image id before the message id and throws on the first
 * that is missing.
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

public final class LayoutGuidePoorGpsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGuideLowSignal;

  @NonNull
  public final TextView tvGuideMessage;

  private LayoutGuidePoorGpsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivGuideLowSignal, @NonNull TextView tvGuideMessage) {
    this.rootView = rootView;
    this.ivGuideLowSignal = ivGuideLowSignal;
    this.tvGuideMessage = tvGuideMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuidePoorGpsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is inflated detached and keeps no container-specific layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuidePoorGpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_guide_poor_gps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuidePoorGpsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // If iv_guide_low_signal is absent the break fires with id still set to it, so the message is
    // built from that name and tv_guide_message is never looked up.
    missingId: {
      id = R.id.iv_guide_low_signal;
      ImageView ivGuideLowSignal = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideLowSignal == null) {
        break missingId;
      }

      id = R.id.tv_guide_message;
      TextView tvGuideMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideMessage == null) {
        break missingId;
      }

      // Reached only when both views exist; the cast then fails only if the root is not a
      // ConstraintLayout.
      return new LayoutGuidePoorGpsBinding((ConstraintLayout) rootView, ivGuideLowSignal,
          tvGuideMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
