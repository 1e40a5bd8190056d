/*
 * Binds the four required views of the activity_walk_record_video layout to typed final fields:
 * the close and switch camera images, a CircleProgressView and a wrapping FrameLayout. inflate
 * loads the layout and passes its root to bind. bind looks each view up in turn and builds the
 * instance only when all are present. The first missing view ends the search in a
 * NullPointerException naming its ID.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.CircleProgressView;
import com.rallavex.pawfit.mvp.ui.view.FixConstraintLayout;

public final class ActivityWalkRecordVideoBinding implements ViewBinding {
  @NonNull
  private final FixConstraintLayout rootView;

  @NonNull
  public final ImageView ivCloseCamera;

  @NonNull
  public final ImageView ivSwitchCamera;

  @NonNull
  public final CircleProgressView vCircleProgress;

  @NonNull
  public final FrameLayout wrapView;

  /**
   * Private, so each instance comes from bind after all four lookups have returned non-null views.
   */
  private ActivityWalkRecordVideoBinding(@NonNull FixConstraintLayout rootView,
      @NonNull ImageView ivCloseCamera, @NonNull ImageView ivSwitchCamera,
      @NonNull CircleProgressView vCircleProgress, @NonNull FrameLayout wrapView) {
    this.rootView = rootView;
    this.ivCloseCamera = ivCloseCamera;
    this.ivSwitchCamera = ivSwitchCamera;
    this.vCircleProgress = vCircleProgress;
    this.wrapView = wrapView;
  }

  @Override
  @NonNull
  public FixConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalkRecordVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalkRecordVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root itself is returned, with parent used only for
    // layout parameters. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_walk_record_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalkRecordVideoBinding bind(@NonNull View rootView) {
    // The ID being looked up is kept so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block with id left at that view's ID, so only the first
    // missing view in the order close, switch, progress, wrap is named.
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

      id = R.id.v_circle_progress;
      CircleProgressView vCircleProgress = ViewBindings.findChildViewById(rootView, id);
      if (vCircleProgress == null) {
        break missingId;
      }

      id = R.id.wrap_view;
      FrameLayout wrapView = ViewBindings.findChildViewById(rootView, id);
      if (wrapView == null) {
        break missingId;
      }

      // The root cast happens only here, so a root that is not a FixConstraintLayout fails with
      // ClassCastException only after all four views are found.
      return new ActivityWalkRecordVideoBinding((FixConstraintLayout) rootView, ivCloseCamera,
          ivSwitchCamera, vCircleProgress, wrapView);
    }
    // getResourceName converts the last ID tried into a package:id/entry name, for example one
    // ending in id/wrap_view when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
