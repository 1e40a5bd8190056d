/*
 * Maps the activity_message_group layout onto typed fields, with a SmartRefreshLayout alongside
 * the RecyclerView and a FontFitTextView for the title. inflate creates the tree and hands it to
 * bind. bind resolves ten required children by id in field order, wraps the include_save child in
 * its own ViewSaveInToolbarBinding, and builds the holder through the private constructor. Any
 * missing child ends binding with a NullPointerException naming the first id not found, so a
 * partly filled binding is never returned.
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
import com.rallavex.pawfit.mvp.ui.view.FontFitTextView;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityMessageGroupBinding implements ViewBinding {
  @NonNull
  private final FixConstraintLayout rootView;

  @NonNull
  public final TextView btnAll;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final ViewSaveInToolbarBinding includeSave;

  @NonNull
  public final ImageView ivGrabage;

  @NonNull
  public final RecyclerView rvMessage;

  /**
   * Required like every other child: it is looked up by its own id, and neither this field nor
   * rvMessage is taken from the other.
   */
  @NonNull
  public final SmartRefreshLayout srlMessage;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final FontFitTextView tvTitle;

  @NonNull
  public final View viewDeleteMode;

  private ActivityMessageGroupBinding(@NonNull FixConstraintLayout rootView,
      @NonNull TextView btnAll, @NonNull TextView btnDelete, @NonNull Guideline guideline3,
      @NonNull ViewSaveInToolbarBinding includeSave, @NonNull ImageView ivGrabage,
      @NonNull RecyclerView rvMessage, @NonNull SmartRefreshLayout srlMessage,
      @NonNull ToolbarCompat tbTitle, @NonNull FontFitTextView tvTitle,
      @NonNull View viewDeleteMode) {
    this.rootView = rootView;
    this.btnAll = btnAll;
    this.btnDelete = btnDelete;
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

  @NonNull
  public static ActivityMessageGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a tree with no parent; without a container, the inflater derives no parent layout
    // params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only borrows layout params from a non-null parent and
    // never adds the view itself.
    View root = inflater.inflate(R.layout.activity_message_group, parent, false);
    if (attachToParent) {
      // parent must be non-null here, since this branch runs only when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageGroupBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    missingId: {
      // Storing the id before each search lets the shared error path report the view that failed.
      // If btn_delete and tv_title are both absent, btn_delete is named because it is checked
      // first.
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
      // Wraps the included layout's root in its own binding, so the includeSave field is typed and
      // its inner views are reachable.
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

      // The root is cast only here, after all ten lookups. A root of another type therefore throws
      // ClassCastException instead of the missing-view error.
      return new ActivityMessageGroupBinding((FixConstraintLayout) rootView, btnAll, btnDelete,
          guideline3, binding_includeSave, ivGrabage, rvMessage, srlMessage, tbTitle, tvTitle,
          viewDeleteMode);
    }
    // Reached only by a break from the block above, with id holding the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the @NonNull promise of bind and of both inflate methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
