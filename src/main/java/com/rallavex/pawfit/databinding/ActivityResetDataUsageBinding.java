/*
 * Binds the views of the activity_reset_data_usage layout to typed fields so callers skip repeated
 * lookups. Callers get an instance from inflate, which builds the view tree and passes it to bind,
 * or they call bind directly on a tree they already hold. bind checks each required child in a
 * fixed order. It either returns a binding with every field set or throws an exception naming the
 * first absent ID, so no instance ever holds a null field.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FixLinearLayout;
import com.rallavex.pawfit.mvp.ui.view.PetProfileItemView;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

public final class ActivityResetDataUsageBinding implements ViewBinding {
  @NonNull
  private final FixLinearLayout rootView;

  @NonNull
  public final FixLinearLayout llRoot;

  @NonNull
  public final PetProfileItemView peivResetDataUsage;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final TextView tvDataUsage;

  @NonNull
  public final TextView tvTitle;

  private ActivityResetDataUsageBinding(@NonNull FixLinearLayout rootView,
      @NonNull FixLinearLayout llRoot, @NonNull PetProfileItemView peivResetDataUsage,
      @NonNull ToolbarCompat tbTitle, @NonNull TextView tvDataUsage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.peivResetDataUsage = peivResetDataUsage;
    this.tbTitle = tbTitle;
    this.tvDataUsage = tvDataUsage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FixLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetDataUsageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetDataUsageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without attaching; attaching is then done by hand below. When attachToParent is true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_reset_data_usage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetDataUsageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      // The root itself serves as llRoot, so this cast throws ClassCastException before any child
      // lookup if the root is not that class.
      FixLinearLayout llRoot = (FixLinearLayout) rootView;

      id = R.id.peiv_reset_data_usage;
      PetProfileItemView peivResetDataUsage = ViewBindings.findChildViewById(rootView, id);
      if (peivResetDataUsage == null) {
        break missingId;
      }

      id = R.id.tb_title;
      ToolbarCompat tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tv_data_usage;
      TextView tvDataUsage = ViewBindings.findChildViewById(rootView, id);
      if (tvDataUsage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityResetDataUsageBinding((FixLinearLayout) rootView, llRoot,
          peivResetDataUsage, tbTitle, tvDataUsage, tvTitle);
    }
    // Reached only through a break. id still holds the last ID tried, so the message names the
    // first absent view: for example tb_title when the item view was found but the toolbar was
    // not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
