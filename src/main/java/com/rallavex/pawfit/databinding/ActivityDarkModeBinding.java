/*
 * Wraps the activity_dark_mode layout in an object that holds typed references to its views and a
 * nested toolbar-save binding. Either inflate method builds the tree and hands the root to bind,
 * which can also bind a tree inflated elsewhere. bind goes through the required ids in a fixed
 * order, stops at the first one that is missing and throws, so a returned binding is fully
 * populated. The root is cast to FixLinearLayout and exposed both through getRoot() and through
 * llRoot.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.AppItemChooseView;
import com.rallavex.pawfit.mvp.ui.view.FixLinearLayout;
import com.rallavex.pawfit.mvp.ui.view.SwitchProfileItemView;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

public final class ActivityDarkModeBinding implements ViewBinding {
  /**
   * Same object as llRoot; getRoot() returns it.
   */
  @NonNull
  private final FixLinearLayout rootView;

  @NonNull
  public final ConstraintLayout clSelectMode;

  /**
   * Nested binding made by ViewSaveInToolbarBinding.bind from the view under include_save.
   */
  @NonNull
  public final ViewSaveInToolbarBinding includeSave;

  @NonNull
  public final AppItemChooseView itemDarkMode;

  @NonNull
  public final AppItemChooseView itemNormalMode;

  /**
   * Filled from the root itself, not by id lookup.
   */
  @NonNull
  public final FixLinearLayout llRoot;

  @NonNull
  public final SwitchProfileItemView spivDarkMode;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final TextView tipDarkMode;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleSelectMode;

  /**
   * Typed as plain View, so any widget carrying v_dec_line satisfies the lookup.
   */
  @NonNull
  public final View vDecLine;

  /**
   * Reached only through bind, whose checks guarantee every argument is non-null.
   */
  private ActivityDarkModeBinding(@NonNull FixLinearLayout rootView,
      @NonNull ConstraintLayout clSelectMode, @NonNull ViewSaveInToolbarBinding includeSave,
      @NonNull AppItemChooseView itemDarkMode, @NonNull AppItemChooseView itemNormalMode,
      @NonNull FixLinearLayout llRoot, @NonNull SwitchProfileItemView spivDarkMode,
      @NonNull ToolbarCompat tbTitle, @NonNull TextView tipDarkMode, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleSelectMode, @NonNull View vDecLine) {
    this.rootView = rootView;
    this.clSelectMode = clSelectMode;
    this.includeSave = includeSave;
    this.itemDarkMode = itemDarkMode;
    this.itemNormalMode = itemNormalMode;
    this.llRoot = llRoot;
    this.spivDarkMode = spivDarkMode;
    this.tbTitle = tbTitle;
    this.tipDarkMode = tipDarkMode;
    this.tvTitle = tvTitle;
    this.tvTitleSelectMode = tvTitleSelectMode;
    this.vDecLine = vDecLine;
  }

  @Override
  @NonNull
  public FixLinearLayout getRoot() {
    return rootView;
  }

  /**
   * The result is not attached to anything, and its root has no parent layout params.
   */
  @NonNull
  public static ActivityDarkModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is accepted only together with attachToParent false; otherwise addView on it
   * fails.
   */
  @NonNull
  public static ActivityDarkModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_dark_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first lookup that returns null and throws with that id's name; all earlier
   * matches are discarded.
   */
  @NonNull
  public static ActivityDarkModeBinding bind(@NonNull View rootView) {
    // Keeps the current id so that, after a break, the error names the view that was not found.
    int id;
    missingId: {
      id = R.id.cl_select_mode;
      ConstraintLayout clSelectMode = ViewBindings.findChildViewById(rootView, id);
      if (clSelectMode == null) {
        break missingId;
      }

      id = R.id.include_save;
      View includeSave = ViewBindings.findChildViewById(rootView, id);
      if (includeSave == null) {
        break missingId;
      }
      // The include root is fetched as a plain View and converted into its own binding before the
      // lookups continue.
      ViewSaveInToolbarBinding binding_includeSave = ViewSaveInToolbarBinding.bind(includeSave);

      id = R.id.item_dark_mode;
      AppItemChooseView itemDarkMode = ViewBindings.findChildViewById(rootView, id);
      if (itemDarkMode == null) {
        break missingId;
      }

      id = R.id.item_normal_mode;
      AppItemChooseView itemNormalMode = ViewBindings.findChildViewById(rootView, id);
      if (itemNormalMode == null) {
        break missingId;
      }

      // This cast runs only after the earlier four ids are found, so with a non-FixLinearLayout
      // root a missing earlier id is reported first and ClassCastException arises only past this
      // point.
      FixLinearLayout llRoot = (FixLinearLayout) rootView;

      id = R.id.spiv_dark_mode;
      SwitchProfileItemView spivDarkMode = ViewBindings.findChildViewById(rootView, id);
      if (spivDarkMode == null) {
        break missingId;
      }

      id = R.id.tb_title;
      ToolbarCompat tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tip_dark_mode;
      TextView tipDarkMode = ViewBindings.findChildViewById(rootView, id);
      if (tipDarkMode == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_select_mode;
      TextView tvTitleSelectMode = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSelectMode == null) {
        break missingId;
      }

      id = R.id.v_dec_line;
      View vDecLine = ViewBindings.findChildViewById(rootView, id);
      if (vDecLine == null) {
        break missingId;
      }

      // rootView is cast a second time for the rootView argument; it is the same object as llRoot.
      return new ActivityDarkModeBinding((FixLinearLayout) rootView, clSelectMode, binding_includeSave,
          itemDarkMode, itemNormalMode, llRoot, spivDarkMode, tbTitle, tipDarkMode, tvTitle,
          tvTitleSelectMode, vDecLine);
    }
    // The numeric id becomes a name ending in id/ followed by the entry, for example
    // id/tip_dark_mode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
