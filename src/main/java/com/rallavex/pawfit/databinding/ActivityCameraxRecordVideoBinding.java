/*
 * Binds the CameraX video recording screen. inflate loads R.layout.activity_camerax_record_video,
 * and bind resolves, in that order, the close and switch-camera icons, the toolbar, a circular
 * progress view and the PreviewView. The result holds final references to these views plus the
 * FixConstraintLayout root. bind stops at the first absent id and throws a NullPointerException
 * with that id's resource name.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.CircleProgressView;
import com.rallavex.pawfit.mvp.ui.view.FixConstraintLayout;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

/**
 * cameraX 录制视频
 */
public final class ActivityCameraxRecordVideoBinding implements ViewBinding {
  @NonNull
  private final FixConstraintLayout rootView;

  @NonNull
  public final ImageView ivCloseCamera;

  @NonNull
  public final ImageView ivSwitchCamera;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final CircleProgressView vCircleProgress;

  /**
   * A PreviewView from androidx.camera.view, the widget that CameraX preview frames are shown in.
   */
  @NonNull
  public final PreviewView viewFinder;

  private ActivityCameraxRecordVideoBinding(@NonNull FixConstraintLayout rootView,
      @NonNull ImageView ivCloseCamera, @NonNull ImageView ivSwitchCamera,
      @NonNull ToolbarCompat tbTitle, @NonNull CircleProgressView vCircleProgress,
      @NonNull PreviewView viewFinder) {
    this.rootView = rootView;
    this.ivCloseCamera = ivCloseCamera;
    this.ivSwitchCamera = ivSwitchCamera;
    this.tbTitle = tbTitle;
    this.vCircleProgress = vCircleProgress;
    this.viewFinder = viewFinder;
  }

  @Override
  @NonNull
  public FixConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraxRecordVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Unparented inflate: the XML root's layout params are not resolved against any container, and
    // the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraxRecordVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root rather than parent, which bind
    // needs. Attachment happens through addView when requested, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_camerax_record_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraxRecordVideoBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    // Lookups run in declaration order, so if several ids are absent only the first is reported,
    // e.g. iv_close_camera ahead of the rest.
    missingId: {
      id = R.id.iv_close_camera;
      ImageView ivCloseCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseCamera == null) {
        break missingId;
      }

      id = R.id.iv_switch_camera;
      ImageView ivSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchCamera == null) {
        break missingId;
      }

      id = R.id.tb_title;
      ToolbarCompat tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.v_circle_progress;
      CircleProgressView vCircleProgress = ViewBindings.findChildViewById(rootView, id);
      if (vCircleProgress == null) {
        break missingId;
      }

      id = R.id.view_finder;
      PreviewView viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a FixConstraintLayout; any other root type
      // throws ClassCastException here, after all lookups passed.
      return new ActivityCameraxRecordVideoBinding((FixConstraintLayout) rootView, ivCloseCamera,
          ivSwitchCamera, tbTitle, vCircleProgress, viewFinder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
