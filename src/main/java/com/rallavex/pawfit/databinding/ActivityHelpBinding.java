/*
 * Gives typed access to the help screen's views: inflate builds the tree from
 * R.layout.activity_help and passes its root to bind, which finds each required child by id, binds
 * the included section through LayoutHelpBinding and calls the private constructor. That call
 * comes only after every lookup succeeds, so an instance never holds a null view.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FixLinearLayout;
import com.rallavex.pawfit.mvp.ui.view.FontFitTextView;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

public final class ActivityHelpBinding implements ViewBinding {
  @NonNull
  private final FixLinearLayout rootView;

  /**
   * Built by LayoutHelpBinding.bind from the include's root view, so the included layout's own
   * views are reached through this object.
   */
  @NonNull
  public final LayoutHelpBinding layoutHelpInclude;

  @NonNull
  public final FixLinearLayout llRoot;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final FontFitTextView tvTitle;

  private ActivityHelpBinding(@NonNull FixLinearLayout rootView,
      @NonNull LayoutHelpBinding layoutHelpInclude, @NonNull FixLinearLayout llRoot,
      @NonNull ToolbarCompat tbTitle, @NonNull FontFitTextView tvTitle) {
    this.rootView = rootView;
    this.layoutHelpInclude = layoutHelpInclude;
    this.llRoot = llRoot;
    this.tbTitle = tbTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FixLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it; attachToParent true with a
    // null parent fails at addView below.
    View root = inflater.inflate(R.layout.activity_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpBinding bind(@NonNull View rootView) {
    // On a missing view, jump out with its id for the error message.
    int id;
    missingId: {
      // Each lookup sets id first; if tb_title were absent, id would still hold R.id.tb_title at
      // the break, and tv_title would never be checked.
      id = R.id.layout_help_include;
      View layoutHelpInclude;
      layoutHelpInclude = ViewBindings.findChildViewById(rootView, id);
      if (layoutHelpInclude == null) {
        break missingId;
      }
      LayoutHelpBinding binding_layoutHelpInclude = LayoutHelpBinding.bind(layoutHelpInclude);

      FixLinearLayout llRoot = (FixLinearLayout) rootView;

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

      return new ActivityHelpBinding((FixLinearLayout) rootView, binding_layoutHelpInclude, llRoot,
          tbTitle, tvTitle);
    }
    // getResourceName gives the id's full package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
