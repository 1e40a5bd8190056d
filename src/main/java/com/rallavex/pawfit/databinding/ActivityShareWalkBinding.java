/*
 * Binds the share-walk layout to typed view references. inflate loads R.layout.activity_share_walk
 * unattached, optionally adds it to a parent, then calls bind. bind first treats the root as
 * clRoot, then resolves the error view, the guide layout, the included save section, the list, the
 * toolbar and the title by id. The save section is wrapped in a nested ViewSaveInToolbarBinding,
 * so its own children are resolved by that class. A failed lookup throws an exception naming the
 * first absent id.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FixConstraintLayout;
import com.rallavex.pawfit.mvp.ui.view.FloatingErrorView;
import com.rallavex.pawfit.mvp.ui.view.ShareFriendGuideLayout;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

public final class ActivityShareWalkBinding implements ViewBinding {
  @NonNull
  private final FixConstraintLayout rootView;

  /**
   * The same object as rootView, produced by casting the root in bind.
   */
  @NonNull
  public final FixConstraintLayout clRoot;

  @NonNull
  public final FloatingErrorView fevError;

  @NonNull
  public final ShareFriendGuideLayout guideLayout;

  /**
   * A nested binding for the included save subtree, created only after that subtree's root is
   * found.
   */
  @NonNull
  public final ViewSaveInToolbarBinding includeSave;

  @NonNull
  public final RecyclerView rvShare;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final TextView tvTitle;

  private ActivityShareWalkBinding(@NonNull FixConstraintLayout rootView,
      @NonNull FixConstraintLayout clRoot, @NonNull FloatingErrorView fevError,
      @NonNull ShareFriendGuideLayout guideLayout, @NonNull ViewSaveInToolbarBinding includeSave,
      @NonNull RecyclerView rvShare, @NonNull ToolbarCompat tbTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.fevError = fevError;
    this.guideLayout = guideLayout;
    this.includeSave = includeSave;
    this.rvShare = rvShare;
    this.tbTitle = tbTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FixConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareWalkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareWalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. The flag below alone decides whether the root is added
    // to the parent.
    View root = inflater.inflate(R.layout.activity_share_walk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareWalkBinding bind(@NonNull View rootView) {
    // Records the id of the current lookup. If a lookup breaks out, this id names the view the
    // exception reports.
    int id;
    // The constructor call is reached only when every lookup inside succeeds, and any break skips
    // straight to the exception.
    missingId: {
      // The cast comes before any lookup, so a root of the wrong type throws ClassCastException
      // before any absent-view check can run.
      FixConstraintLayout clRoot = (FixConstraintLayout) rootView;

      id = R.id.fev_error;
      FloatingErrorView fevError = ViewBindings.findChildViewById(rootView, id);
      if (fevError == null) {
        break missingId;
      }

      id = R.id.guide_layout;
      ShareFriendGuideLayout guideLayout = ViewBindings.findChildViewById(rootView, id);
      if (guideLayout == null) {
        break missingId;
      }

      id = R.id.include_save;
      // Only the included root is checked here. Its inner views are checked by the nested bind on
      // the next line.
      View includeSave = ViewBindings.findChildViewById(rootView, id);
      if (includeSave == null) {
        break missingId;
      }
      // The nested bind may throw its own exception for its own absent children, before rv_share,
      // tb_title or tv_title are checked.
      ViewSaveInToolbarBinding binding_includeSave = ViewSaveInToolbarBinding.bind(includeSave);

      id = R.id.rv_share;
      RecyclerView rvShare = ViewBindings.findChildViewById(rootView, id);
      if (rvShare == null) {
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

      // The root is cast again for the private field, so rootView and clRoot hold the same object.
      return new ActivityShareWalkBinding((FixConstraintLayout) rootView, clRoot, fevError,
          guideLayout, binding_includeSave, rvShare, tbTitle, tvTitle);
    }
    // The exception names the id by resource name. For example, an absent guide_layout gives a
    // message ending in ":id/guide_layout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
