/*
 * Binds the week activities item layout: a FrameLayout root holding one CurrentWeekActivitiesView.
 * bind takes the root by cast, looks up the single child by ID and builds the binding, or throws a
 * NullPointerException naming the missing ID.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.CurrentWeekActivitiesView;

public final class RvItemWeekActivitiesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flWeekActivities;

  @NonNull
  public final CurrentWeekActivitiesView vWeekActivities;

  private RvItemWeekActivitiesBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flWeekActivities, @NonNull CurrentWeekActivitiesView vWeekActivities) {
    this.rootView = rootView;
    this.flWeekActivities = flWeekActivities;
    this.vWeekActivities = vWeekActivities;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemWeekActivitiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemWeekActivitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_week_activities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemWeekActivitiesBinding bind(@NonNull View rootView) {
    // The root is cast before any lookup, so a root that is not a FrameLayout throws
    // ClassCastException before the child is searched for; flWeekActivities and rootView become
    // the same object.
    FrameLayout flWeekActivities = (FrameLayout) rootView;

    // A missing child view breaks out with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.v_week_activities;
      // findChildViewById searches below the root only, which is why the root is taken by cast
      // above rather than by lookup.
      CurrentWeekActivitiesView vWeekActivities = ViewBindings.findChildViewById(rootView, id);
      if (vWeekActivities == null) {
        break missingId;
      }

      // The root is passed twice, once as the private root field and once as flWeekActivities.
      return new RvItemWeekActivitiesBinding((FrameLayout) rootView, flWeekActivities, vWeekActivities);
    }
    // Reached only on a failed lookup, so id here always holds v_week_activities.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
