/*
 * Turns the inflated audio-recording screen into typed references to its record, play and
 * background images, time and tip texts, progress view, floating info view and toolbar. inflate
 * builds the tree from R.layout.activity_audio_record and passes the root to bind. bind performs
 * 14 ID lookups in a fixed order and stops at the first view that is missing. The private
 * constructor receives the views only after all lookups pass, so every public field of an instance
 * is non-null. The root must be a FixConstraintLayout and is exposed as both getRoot and clRoot.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.AudioProgressView;
import com.rallavex.pawfit.mvp.ui.view.FixConstraintLayout;
import com.rallavex.pawfit.mvp.ui.view.FloatingErrorView;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

public final class ActivityAudioRecordBinding implements ViewBinding {
  /**
   * Private copy of the root; it points to the same object as clRoot.
   */
  @NonNull
  private final FixConstraintLayout rootView;

  @NonNull
  public final FixConstraintLayout clRoot;

  @NonNull
  public final FloatingErrorView fevInfo;

  @NonNull
  public final ImageView ivBgAudioTime;

  @NonNull
  public final ImageView ivPlayAudio;

  @NonNull
  public final ImageView ivRecordCenter;

  @NonNull
  public final ImageView ivRecordLeft;

  @NonNull
  public final ImageView ivRecordRight;

  @NonNull
  public final LinearLayout llCenter;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final TextView tvAudioRecordTip;

  @NonNull
  public final TextView tvTimeInComplete;

  @NonNull
  public final TextView tvTimeInProgress;

  @NonNull
  public final TextView tvTipRecord;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final AudioProgressView vAudioProgress;

  private ActivityAudioRecordBinding(@NonNull FixConstraintLayout rootView,
      @NonNull FixConstraintLayout clRoot, @NonNull FloatingErrorView fevInfo,
      @NonNull ImageView ivBgAudioTime, @NonNull ImageView ivPlayAudio,
      @NonNull ImageView ivRecordCenter, @NonNull ImageView ivRecordLeft,
      @NonNull ImageView ivRecordRight, @NonNull LinearLayout llCenter, @NonNull ToolbarCompat tbTitle,
      @NonNull TextView tvAudioRecordTip, @NonNull TextView tvTimeInComplete,
      @NonNull TextView tvTimeInProgress, @NonNull TextView tvTipRecord, @NonNull TextView tvTitle,
      @NonNull AudioProgressView vAudioProgress) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.fevInfo = fevInfo;
    this.ivBgAudioTime = ivBgAudioTime;
    this.ivPlayAudio = ivPlayAudio;
    this.ivRecordCenter = ivRecordCenter;
    this.ivRecordLeft = ivRecordLeft;
    this.ivRecordRight = ivRecordRight;
    this.llCenter = llCenter;
    this.tbTitle = tbTitle;
    this.tvAudioRecordTip = tvAudioRecordTip;
    this.tvTimeInComplete = tvTimeInComplete;
    this.tvTimeInProgress = tvTimeInProgress;
    this.tvTipRecord = tvTipRecord;
    this.tvTitle = tvTitle;
    this.vAudioProgress = vAudioProgress;
  }

  /**
   * Returns the tree's top view, the one a caller attaches to a window or container.
   */
  @Override
  @NonNull
  public FixConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudioRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is built without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root rather than the parent; the
    // explicit addView below then needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_audio_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudioRecordBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup; after a break it identifies the view that was not found.
    int id;
    // A null from any lookup jumps out of this labeled block to the throw after it; only a
    // complete pass reaches the return.
    missingId: {
      // The root is cast rather than searched for, so a root of any other type fails with
      // ClassCastException before any lookup.
      FixConstraintLayout clRoot = (FixConstraintLayout) rootView;

      id = R.id.fev_info;
      // The generic lookup infers its type from this variable, so a view with this ID of another
      // class throws ClassCastException rather than returning null.
      FloatingErrorView fevInfo = ViewBindings.findChildViewById(rootView, id);
      if (fevInfo == null) {
        break missingId;
      }

      id = R.id.iv_bg_audio_time;
      ImageView ivBgAudioTime = ViewBindings.findChildViewById(rootView, id);
      if (ivBgAudioTime == null) {
        break missingId;
      }

      id = R.id.iv_play_audio;
      ImageView ivPlayAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayAudio == null) {
        break missingId;
      }

      id = R.id.iv_record_center;
      ImageView ivRecordCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordCenter == null) {
        break missingId;
      }

      id = R.id.iv_record_left;
      ImageView ivRecordLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordLeft == null) {
        break missingId;
      }

      id = R.id.iv_record_right;
      ImageView ivRecordRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordRight == null) {
        break missingId;
      }

      // Like the other lookups, this one excludes the root itself, so the ID must belong to a view
      // beneath it.
      id = R.id.ll_center;
      LinearLayout llCenter = ViewBindings.findChildViewById(rootView, id);
      if (llCenter == null) {
        break missingId;
      }

      id = R.id.tb_title;
      ToolbarCompat tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tv_audio_record_tip;
      TextView tvAudioRecordTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioRecordTip == null) {
        break missingId;
      }

      id = R.id.tv_time_in_complete;
      TextView tvTimeInComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeInComplete == null) {
        break missingId;
      }

      id = R.id.tv_time_in_progress;
      TextView tvTimeInProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeInProgress == null) {
        break missingId;
      }

      id = R.id.tv_tip_record;
      TextView tvTipRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvTipRecord == null) {
        break missingId;
      }

      // Lookups run in the order written, so the first absent view is the one reported; if
      // tv_tip_record and tv_title are both missing, the message names tv_tip_record.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Last lookup; if it succeeds, all 14 views have been found and construction can proceed.
      id = R.id.v_audio_progress;
      AudioProgressView vAudioProgress = ViewBindings.findChildViewById(rootView, id);
      if (vAudioProgress == null) {
        break missingId;
      }

      // rootView is cast a second time rather than reusing clRoot; the two arguments are the same
      // object.
      return new ActivityAudioRecordBinding((FixConstraintLayout) rootView, clRoot, fevInfo,
          ivBgAudioTime, ivPlayAudio, ivRecordCenter, ivRecordLeft, ivRecordRight, llCenter, tbTitle,
          tvAudioRecordTip, tvTimeInComplete, tvTimeInProgress, tvTipRecord, tvTitle, vAudioProgress);
    }
    // getResourceName maps the stored numeric ID to its package:type/name form so the message says
    // which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
