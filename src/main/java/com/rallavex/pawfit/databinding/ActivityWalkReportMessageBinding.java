/*
 * Binds the walk-report message screen layout to an object that holds a typed, non-null reference
 * to each named view. inflate creates the tree from its layout resource, and bind resolves each id
 * in a fixed order, throwing on the first one not found. Unlike the walk-report binding, no public
 * field aliases the root, and the map container is a plain FrameLayout.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.rallavex.pawfit.mvp.ui.view.FloatingErrorView;
import com.rallavex.pawfit.mvp.ui.view.FontFitTextView;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Every public field is assigned once in the constructor, which bind calls only after all lookups
 * succeed.
 */
public final class ActivityWalkReportMessageBinding implements ViewBinding {
  /**
   * Root of the tree; reachable only through getRoot(), as no public field refers to it.
   */
  @NonNull
  private final FixConstraintLayout rootView;

  @NonNull
  public final TextView btnAll;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final FloatingErrorView fevError;

  @NonNull
  public final FrameLayout fragmentGoogleMap;

  @NonNull
  public final Guideline guideline3;

  /**
   * Wraps the included toolbar layout's root in its own binding instead of storing the raw view.
   */
  @NonNull
  public final ViewSaveInToolbarBinding includeSave;

  @NonNull
  public final ImageView ivGrabage;

  @NonNull
  public final RecyclerView rvMessage;

  @NonNull
  public final SmartRefreshLayout srlMessage;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final FontFitTextView tvTitle;

  @NonNull
  public final View viewDeleteMode;

  /**
   * Parameters follow the order of the call in bind. btnAll and btnDelete share the TextView type,
   * so swapping them would compile but bind the wrong buttons.
   */
  private ActivityWalkReportMessageBinding(@NonNull FixConstraintLayout rootView,
      @NonNull TextView btnAll, @NonNull TextView btnDelete, @NonNull FloatingErrorView fevError,
      @NonNull FrameLayout fragmentGoogleMap, @NonNull Guideline guideline3,
      @NonNull ViewSaveInToolbarBinding includeSave, @NonNull ImageView ivGrabage,
      @NonNull RecyclerView rvMessage, @NonNull SmartRefreshLayout srlMessage,
      @NonNull ToolbarCompat tbTitle, @NonNull FontFitTextView tvTitle, @NonNull View viewDeleteMode) {
    this.rootView = rootView;
    this.btnAll = btnAll;
    this.btnDelete = btnDelete;
    this.fevError = fevError;
    this.fragmentGoogleMap = fragmentGoogleMap;
    this.guideline3 = guideline3;
    this.includeSave = includeSave;
    this.ivGrabage = ivGrabage;
    this.rvMessage = rvMessage;
    this.srlMessage = srlMessage;
    this.tbTitle = tbTitle;
    this.tvTitle = tvTitle;
    this.viewDeleteMode = viewDeleteMode;
  }

  @Override
  @NonNull
  public FixConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the inflated root is left unattached and without parent-derived layout
   * params.
   */
  @NonNull
  public static ActivityWalkReportMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalkReportMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_walk_report_message, parent, false);
    // A true flag with a null parent fails here with NullPointerException, so callers asking for
    // attachment must supply the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalkReportMessageBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so the failing id survives the break and reaches the error
    // message.
    int id;
    missingId: {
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

      id = R.id.fev_error;
      FloatingErrorView fevError = ViewBindings.findChildViewById(rootView, id);
      if (fevError == null) {
        break missingId;
      }

      id = R.id.fragment_google_map;
      FrameLayout fragmentGoogleMap = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGoogleMap == null) {
        break missingId;
      }

      // Although a guideline is only a layout helper, it is still required here: if guideline3 is
      // absent, bind throws as for any other missing id.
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
      // Only the include's root is null-checked here; its inner views are resolved by the nested
      // bind.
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

      id = R.id.srl_message;
      SmartRefreshLayout srlMessage = ViewBindings.findChildViewById(rootView, id);
      if (srlMessage == null) {
        break missingId;
      }

      id = R.id.tb_title;
      ToolbarCompat tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontFitTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_delete_mode;
      View viewDeleteMode = ViewBindings.findChildViewById(rootView, id);
      if (viewDeleteMode == null) {
        break missingId;
      }

      // The root is cast to FixConstraintLayout only at this point. A root of another type
      // therefore raises ClassCastException after all lookups succeed, not the missing-id error.
      return new ActivityWalkReportMessageBinding((FixConstraintLayout) rootView, btnAll, btnDelete,
          fevError, fragmentGoogleMap, guideline3, binding_includeSave, ivGrabage, rvMessage,
          srlMessage, tbTitle, tvTitle, viewDeleteMode);
    }
    // Reports the resource name, such as "com.rallavex.pawfit:id/btn_delete", instead of the raw
    // integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
