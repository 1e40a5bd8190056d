/*
 * Gives typed access to the views of the push-notification settings layout. One of the two inflate
 * overloads builds the tree from R.layout.activity_push_notification, then bind looks up each
 * required child by id and passes them all to the private constructor. The root must be a
 * FixConstraintLayout. It is held twice, as the private rootView that getRoot returns and as the
 * public clRoot. Lookups run in a fixed order, so when several views are absent the exception
 * names the earliest one in that order.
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
import com.rallavex.pawfit.mvp.ui.view.FixConstraintLayout;
import com.rallavex.pawfit.mvp.ui.view.SwitchExpandProfileItemView;
import com.rallavex.pawfit.mvp.ui.view.SwitchProfileItemView;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

public final class ActivityPushNotificationBinding implements ViewBinding {
  /**
   * Same object as clRoot; getRoot returns it typed as FixConstraintLayout rather than plain View.
   */
  @NonNull
  private final FixConstraintLayout rootView;

  @NonNull
  public final FixConstraintLayout clRoot;

  @NonNull
  public final SwitchProfileItemView spivActivityGoalAlert;

  @NonNull
  public final SwitchProfileItemView spivBadgeAlert;

  @NonNull
  public final SwitchProfileItemView spivRemovalAlert;

  @NonNull
  public final SwitchProfileItemView spivSafeZoneAlert;

  /**
   * This row and spivSafeZoneWalkAlert are SwitchExpandProfileItemView, not SwitchProfileItemView;
   * a view of the other class at these ids fails in bind with ClassCastException, not the
   * missing-view error.
   */
  @NonNull
  public final SwitchExpandProfileItemView spivSafeZoneRingtone;

  @NonNull
  public final SwitchExpandProfileItemView spivSafeZoneWalkAlert;

  @NonNull
  public final SwitchProfileItemView spivTemperatureAlert;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind, after every lookup has returned non-null.
   */
  private ActivityPushNotificationBinding(@NonNull FixConstraintLayout rootView,
      @NonNull FixConstraintLayout clRoot, @NonNull SwitchProfileItemView spivActivityGoalAlert,
      @NonNull SwitchProfileItemView spivBadgeAlert,
      @NonNull SwitchProfileItemView spivRemovalAlert,
      @NonNull SwitchProfileItemView spivSafeZoneAlert,
      @NonNull SwitchExpandProfileItemView spivSafeZoneRingtone,
      @NonNull SwitchExpandProfileItemView spivSafeZoneWalkAlert,
      @NonNull SwitchProfileItemView spivTemperatureAlert, @NonNull ToolbarCompat tbTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.spivActivityGoalAlert = spivActivityGoalAlert;
    this.spivBadgeAlert = spivBadgeAlert;
    this.spivRemovalAlert = spivRemovalAlert;
    this.spivSafeZoneAlert = spivSafeZoneAlert;
    this.spivSafeZoneRingtone = spivSafeZoneRingtone;
    this.spivSafeZoneWalkAlert = spivSafeZoneWalkAlert;
    this.spivTemperatureAlert = spivTemperatureAlert;
    this.tbTitle = tbTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FixConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPushNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params and is not attached; the caller must
    // place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPushNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout params from parent
    // without adding the view. If attachToParent is true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_push_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When attaching was requested, the root is already in parent here, so a missing-view
    // exception from bind leaves it attached.
    return bind(root);
  }

  @NonNull
  public static ActivityPushNotificationBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another class fails with ClassCastException
      // before any id is checked.
      FixConstraintLayout clRoot = (FixConstraintLayout) rootView;

      // Order decides which id is reported: if both spiv_badge_alert and tv_title are absent, the
      // loop of checks breaks here at spiv_badge_alert first and that name appears in the message.
      id = R.id.spiv_activity_goal_alert;
      SwitchProfileItemView spivActivityGoalAlert = ViewBindings.findChildViewById(rootView, id);
      if (spivActivityGoalAlert == null) {
        break missingId;
      }

      id = R.id.spiv_badge_alert;
      SwitchProfileItemView spivBadgeAlert = ViewBindings.findChildViewById(rootView, id);
      if (spivBadgeAlert == null) {
        break missingId;
      }

      id = R.id.spiv_removal_alert;
      SwitchProfileItemView spivRemovalAlert = ViewBindings.findChildViewById(rootView, id);
      if (spivRemovalAlert == null) {
        break missingId;
      }

      id = R.id.spiv_safe_zone_alert;
      SwitchProfileItemView spivSafeZoneAlert = ViewBindings.findChildViewById(rootView, id);
      if (spivSafeZoneAlert == null) {
        break missingId;
      }

      id = R.id.spiv_safe_zone_ringtone;
      SwitchExpandProfileItemView spivSafeZoneRingtone = ViewBindings.findChildViewById(rootView, id);
      if (spivSafeZoneRingtone == null) {
        break missingId;
      }

      id = R.id.spiv_safe_zone_walk_alert;
      SwitchExpandProfileItemView spivSafeZoneWalkAlert = ViewBindings.findChildViewById(rootView, id);
      if (spivSafeZoneWalkAlert == null) {
        break missingId;
      }

      id = R.id.spiv_temperature_alert;
      SwitchProfileItemView spivTemperatureAlert = ViewBindings.findChildViewById(rootView, id);
      if (spivTemperatureAlert == null) {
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

      // rootView is cast again for the private field; it is the same instance as clRoot.
      return new ActivityPushNotificationBinding((FixConstraintLayout) rootView, clRoot,
          spivActivityGoalAlert, spivBadgeAlert, spivRemovalAlert, spivSafeZoneAlert,
          spivSafeZoneRingtone, spivSafeZoneWalkAlert, spivTemperatureAlert, tbTitle, tvTitle);
    }
    // Reached only through break, so id still holds the id whose lookup returned null.
    // getResourceName turns it into a name of the form package:id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers of bind and inflate need no throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
