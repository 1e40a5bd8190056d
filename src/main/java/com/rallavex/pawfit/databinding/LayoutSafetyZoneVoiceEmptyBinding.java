/*
 * Binds the empty state of the safety zone voice layout: a ConstraintLayout root with an ImageView
 * and three TextViews. Either inflate overload builds the tree and passes it to bind, which casts
 * the root, then requires the four children in order and throws naming the first one absent. The
 * root is also exposed as clRoot, the same object getRoot returns.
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

public final class LayoutSafetyZoneVoiceEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same view as rootView, not a separate child, so it is never looked up by id.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivNoRecording;

  @NonNull
  public final TextView tvLaterOn;

  @NonNull
  public final TextView tvNoRecording;

  @NonNull
  public final TextView tvRecordNow;

  private LayoutSafetyZoneVoiceEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView ivNoRecording,
      @NonNull TextView tvLaterOn, @NonNull TextView tvNoRecording,
      @NonNull TextView tvRecordNow) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivNoRecording = ivNoRecording;
    this.tvLaterOn = tvLaterOn;
    this.tvNoRecording = tvNoRecording;
    this.tvRecordNow = tvRecordNow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSafetyZoneVoiceEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree; the caller must add getRoot() to a hierarchy before it shows.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSafetyZoneVoiceEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_safety_zone_voice_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSafetyZoneVoiceEmptyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Casting first means a root of another type fails with a ClassCastException before any
      // child check runs.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.iv_no_recording;
      ImageView ivNoRecording = ViewBindings.findChildViewById(rootView, id);
      if (ivNoRecording == null) {
        break missingId;
      }

      // If tv_later_on is missing, iv_no_recording has passed, id now holds R.id.tv_later_on, and
      // the thrown message names tv_later_on; tv_no_recording and tv_record_now go unchecked.
      id = R.id.tv_later_on;
      TextView tvLaterOn = ViewBindings.findChildViewById(rootView, id);
      if (tvLaterOn == null) {
        break missingId;
      }

      id = R.id.tv_no_recording;
      TextView tvNoRecording = ViewBindings.findChildViewById(rootView, id);
      if (tvNoRecording == null) {
        break missingId;
      }

      id = R.id.tv_record_now;
      TextView tvRecordNow = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordNow == null) {
        break missingId;
      }

      return new LayoutSafetyZoneVoiceEmptyBinding((ConstraintLayout) rootView, clRoot,
          ivNoRecording, tvLaterOn, tvNoRecording, tvRecordNow);
    }
    // getResourceName converts the failing id into its full resource name so the message
    // identifies which child the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
