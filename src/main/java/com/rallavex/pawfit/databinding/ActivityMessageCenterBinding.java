/*
 * Holds typed references to the views of the activity_message_center layout, so callers can wire
 * them up without their own lookups. The two inflate methods create the tree and pass it to bind.
 * bind checks every required child by id, wraps the include_save child in a
 * ViewSaveInToolbarBinding, and assembles the holder through the private constructor. The root
 * FixConstraintLayout is exposed twice, through getRoot and as clRoot. A child missing from the
 * layout stops binding with a NullPointerException that names its id.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FixConstraintLayout;
import com.rallavex.pawfit.mvp.ui.view.SearchTitleView;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

public final class ActivityMessageCenterBinding implements ViewBinding {
  @NonNull
  private final FixConstraintLayout rootView;

  @NonNull
  public final TextView btnAll;

  @NonNull
  public final TextView btnDelete;

  /**
   * Not a separate child: bind assigns the cast root here, so clRoot and getRoot return the same
   * object.
   */
  @NonNull
  public final FixConstraintLayout clRoot;

  @NonNull
  public final Guideline guideline3;

  /**
   * Nested binding of the included save layout; its own views are reached through this field.
   */
  @NonNull
  public final ViewSaveInToolbarBinding includeSave;

  @NonNull
  public final ImageView ivGrabage;

  @NonNull
  public final RecyclerView rvMessage;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vTouch;

  @NonNull
  public final View viewDeleteMode;

  @NonNull
  public final SearchTitleView viewSearchTitle;

  private ActivityMessageCenterBinding(@NonNull FixConstraintLayout rootView,
      @NonNull TextView btnAll, @NonNull TextView btnDelete, @NonNull FixConstraintLayout clRoot,
      @NonNull Guideline guideline3, @NonNull ViewSaveInToolbarBinding includeSave,
      @NonNull ImageView ivGrabage, @NonNull RecyclerView rvMessage, @NonNull ToolbarCompat tbTitle,
      @NonNull TextView tvTitle, @NonNull View vTouch, @NonNull View viewDeleteMode,
      @NonNull SearchTitleView viewSearchTitle) {
    this.rootView = rootView;
    this.btnAll = btnAll;
    this.btnDelete = btnDelete;
    this.clRoot = clRoot;
    this.guideline3 = guideline3;
    this.includeSave = includeSave;
    this.ivGrabage = ivGrabage;
    this.rvMessage = rvMessage;
    this.tbTitle = tbTitle;
    this.tvTitle = tvTitle;
    this.vTouch = vTouch;
    this.viewDeleteMode = viewDeleteMode;
    this.viewSearchTitle = viewSearchTitle;
  }

  @Override
  @NonNull
  public FixConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so a non-null parent only supplies layout params and attaching
    // happens below by hand.
    View root = inflater.inflate(R.layout.activity_message_center, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageCenterBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    missingId: {
      // Lookups run in field order, and each one first stores its id, so the thrown message names
      // the first missing view in this order.
      id = R.id.btn_all;
      TextView btnAll = ViewBindings.findChildViewById(rootView, id);
      if (btnAll == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      // The root is cast here, after btn_all and btn_delete have been found. If the root is not a
      // FixConstraintLayout, this throws ClassCastException instead of the missing-view error.
      FixConstraintLayout clRoot = (FixConstraintLayout) rootView;

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.include_save;
      View includeSave = ViewBindings.findChildViewById(rootView, id);
      if (includeSave == null) {
        break missingId;
      }
      // Converts the included layout's root into its own binding so the field is typed; this runs
      // only after the presence check above.
      ViewSaveInToolbarBinding binding_includeSave = ViewSaveInToolbarBinding.bind(includeSave);

      id = R.id.iv_grabage;
      ImageView ivGrabage = ViewBindings.findChildViewById(rootView, id);
      if (ivGrabage == null) {
        break missingId;
      }

      id = R.id.rv_message;
      RecyclerView rvMessage = ViewBindings.findChildViewById(rootView, id);
      if (rvMessage == null) {
        break missingId;
      }

      id = R.id.tb_title;
      ToolbarCompat tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_touch;
      View vTouch = ViewBindings.findChildViewById(rootView, id);
      if (vTouch == null) {
        break missingId;
      }

      id = R.id.view_delete_mode;
      View viewDeleteMode = ViewBindings.findChildViewById(rootView, id);
      if (viewDeleteMode == null) {
        break missingId;
      }

      id = R.id.view_search_title;
      SearchTitleView viewSearchTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewSearchTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups have succeeded. The root is cast again for the
      // private field, which gives the same object as clRoot.
      return new ActivityMessageCenterBinding((FixConstraintLayout) rootView, btnAll, btnDelete,
          clRoot, guideline3, binding_includeSave, ivGrabage, rvMessage, tbTitle, tvTitle, vTouch,
          viewDeleteMode, viewSearchTitle);
    }
    // Only reached through a break. id still holds the id of the failed lookup, which
    // getResourceName turns into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
