/*
 * Binds the views of the activity_safe_zone_list layout, a RecyclerView and a toolbar, to typed
 * fields. inflate builds the tree and passes it to bind, or callers can call bind on an existing
 * tree. bind looks up the list and then the toolbar. It returns a binding only if both exist;
 * otherwise it throws, naming the first absent ID.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FixConstraintLayout;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

public final class ActivitySafeZoneListBinding implements ViewBinding {
  /**
   * The only reference to the root; callers reach it through getRoot.
   */
  @NonNull
  private final FixConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvSafeZones;

  @NonNull
  public final ToolbarCompat tbTitle;

  private ActivitySafeZoneListBinding(@NonNull FixConstraintLayout rootView,
      @NonNull RecyclerView rvSafeZones, @NonNull ToolbarCompat tbTitle) {
    this.rootView = rootView;
    this.rvSafeZones = rvSafeZones;
    this.tbTitle = tbTitle;
  }

  @Override
  @NonNull
  public FixConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySafeZoneListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySafeZoneListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it below.
    View root = inflater.inflate(R.layout.activity_safe_zone_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySafeZoneListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      // rv_safe_zones is checked first, so if both views are absent the error names it rather than
      // tb_title.
      id = R.id.rv_safe_zones;
      RecyclerView rvSafeZones = ViewBindings.findChildViewById(rootView, id);
      if (rvSafeZones == null) {
        break missingId;
      }

      id = R.id.tb_title;
      ToolbarCompat tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so an absent child is reported before a
      // wrong root class.
      return new ActivitySafeZoneListBinding((FixConstraintLayout) rootView, rvSafeZones, tbTitle);
    }
    // Reached only through a break; id is the ID of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
