/*
 * Gives typed access to the views of the activity_p3_shutdown_option layout. Either inflate
 * overload builds that layout and calls bind. bind checks each required child by id in a fixed
 * order, casts each to its expected class, and passes them together with the root to the private
 * constructor. A missing child ends bind with a NullPointerException naming its id, so a returned
 * instance never holds a null field. The class keeps no state beyond these references.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FixConstraintLayout;
import com.rallavex.pawfit.mvp.ui.view.SwitchProfileItemView;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

public final class ActivityP3ShutdownOptionBinding implements ViewBinding {
  @NonNull
  private final FixConstraintLayout rootView;

  @NonNull
  public final Button btnShutdown;

  /**
   * Same object as rootView; bind assigns it by casting the root, not by a lookup.
   */
  @NonNull
  public final FixConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout clTrackerStatus;

  @NonNull
  public final SwitchProfileItemView spivShutdownOption;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final TextView tvContentTrackerStatus;

  @NonNull
  public final TextView tvTipShutdownOptions;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleTrackerStatus;

  private ActivityP3ShutdownOptionBinding(@NonNull FixConstraintLayout rootView,
      @NonNull Button btnShutdown, @NonNull FixConstraintLayout clRoot,
      @NonNull ConstraintLayout clTrackerStatus,
      @NonNull SwitchProfileItemView spivShutdownOption, @NonNull ToolbarCompat tbTitle,
      @NonNull TextView tvContentTrackerStatus, @NonNull TextView tvTipShutdownOptions,
      @NonNull TextView tvTitle, @NonNull TextView tvTitleTrackerStatus) {
    this.rootView = rootView;
    this.btnShutdown = btnShutdown;
    this.clRoot = clRoot;
    this.clTrackerStatus = clTrackerStatus;
    this.spivShutdownOption = spivShutdownOption;
    this.tbTitle = tbTitle;
    this.tvContentTrackerStatus = tvContentTrackerStatus;
    this.tvTipShutdownOptions = tvTipShutdownOptions;
    this.tvTitle = tvTitle;
    this.tvTitleTrackerStatus = tvTitleTrackerStatus;
  }

  @Override
  @NonNull
  public FixConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no parent-based layout params and is attached
   * nowhere.
   */
  @NonNull
  public static ActivityP3ShutdownOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true. The view is added before bind, so it
   * remains in parent even if bind throws.
   */
  @NonNull
  public static ActivityP3ShutdownOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_p3_shutdown_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FixConstraintLayout, and each child must match its cast. A type mismatch
   * throws ClassCastException at that step, while an absent id leads to the NullPointerException
   * below.
   */
  @NonNull
  public static ActivityP3ShutdownOptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, reported below.
    int id;
    missingId: {
      // btn_shutdown is checked before the root is cast, so when it is absent the missing-id error
      // comes first, even if the root type is also wrong.
      id = R.id.btn_shutdown;
      Button btnShutdown = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnShutdown == null) {
        break missingId;
      }

      FixConstraintLayout clRoot = (FixConstraintLayout) rootView;

      id = R.id.cl_tracker_status;
      ConstraintLayout clTrackerStatus = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTrackerStatus == null) {
        break missingId;
      }

      id = R.id.spiv_shutdown_option;
      SwitchProfileItemView spivShutdownOption = (SwitchProfileItemView) ViewBindings.findChildViewById(rootView, id);
      if (spivShutdownOption == null) {
        break missingId;
      }

      id = R.id.tb_title;
      ToolbarCompat tbTitle = (ToolbarCompat) ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tv_content_tracker_status;
      TextView tvContentTrackerStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContentTrackerStatus == null) {
        break missingId;
      }

      id = R.id.tv_tip_shutdown_options;
      TextView tvTipShutdownOptions = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTipShutdownOptions == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_tracker_status;
      TextView tvTitleTrackerStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTrackerStatus == null) {
        break missingId;
      }

      return new ActivityP3ShutdownOptionBinding((FixConstraintLayout) rootView, btnShutdown,
          clRoot, clTrackerStatus, spivShutdownOption, tbTitle, tvContentTrackerStatus,
          tvTipShutdownOptions, tvTitle, tvTitleTrackerStatus);
    }
    // Runs only after a break, with id set to the first failed lookup. For example, if
    // tv_tip_shutdown_options and tv_title were both missing, only tv_tip_shutdown_options would
    // be named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
