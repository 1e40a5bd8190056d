/*
 * Binds the power-save settings layout: two SwitchProfileItemView rows, their labels and tip
 * texts, and a toolbar with a title, all under a FixConstraintLayout root. inflate builds the
 * layout and passes its root to bind. bind casts the root, then finds each of the seven children
 * by id in a fixed order, stopping at the first missing one and throwing with that view's resource
 * name. Only a full pass reaches the private constructor, so every field of a returned instance
 * holds a view.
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
import com.rallavex.pawfit.mvp.ui.view.SwitchProfileItemView;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

public final class ActivityPowerSaveSettingsBinding implements ViewBinding {
  @NonNull
  private final FixConstraintLayout rootView;

  /**
   * Always the same object as rootView, because bind fills both from a cast of the root.
   */
  @NonNull
  public final FixConstraintLayout clRoot;

  @NonNull
  public final SwitchProfileItemView spivLongBatteryLifeMode;

  @NonNull
  public final SwitchProfileItemView spivStandardPowerSaveMode;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final TextView tvLongBatteryLifeMode;

  @NonNull
  public final TextView tvTipLongBatteryLifeMode;

  @NonNull
  public final TextView tvTipStandardPowerSaveMode;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so only bind can create an instance, after all lookups have succeeded.
   */
  private ActivityPowerSaveSettingsBinding(@NonNull FixConstraintLayout rootView,
      @NonNull FixConstraintLayout clRoot,
      @NonNull SwitchProfileItemView spivLongBatteryLifeMode,
      @NonNull SwitchProfileItemView spivStandardPowerSaveMode, @NonNull ToolbarCompat tbTitle,
      @NonNull TextView tvLongBatteryLifeMode, @NonNull TextView tvTipLongBatteryLifeMode,
      @NonNull TextView tvTipStandardPowerSaveMode, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.spivLongBatteryLifeMode = spivLongBatteryLifeMode;
    this.spivStandardPowerSaveMode = spivStandardPowerSaveMode;
    this.tbTitle = tbTitle;
    this.tvLongBatteryLifeMode = tvLongBatteryLifeMode;
    this.tvTipLongBatteryLifeMode = tvTipLongBatteryLifeMode;
    this.tvTipStandardPowerSaveMode = tvTipStandardPowerSaveMode;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FixConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPowerSaveSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPowerSaveSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument makes the inflater return the layout root, not the parent. Attaching is
    // done separately below and requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_power_save_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPowerSaveSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On any failed lookup, control jumps past this block with id holding the missing view's id.
    missingId: {
      // The cast comes before any lookup, so a root of the wrong type throws ClassCastException
      // even when every child is present.
      FixConstraintLayout clRoot = (FixConstraintLayout) rootView;

      // Each id is assigned before its lookup so the error path can name the exact view. Order
      // matters: with both spiv_standard_power_save_mode and tv_title missing, only the switch row
      // is reported.
      id = R.id.spiv_long_battery_life_mode;
      SwitchProfileItemView spivLongBatteryLifeMode = ViewBindings.findChildViewById(rootView, id);
      if (spivLongBatteryLifeMode == null) {
        break missingId;
      }

      id = R.id.spiv_standard_power_save_mode;
      SwitchProfileItemView spivStandardPowerSaveMode = ViewBindings.findChildViewById(rootView, id);
      if (spivStandardPowerSaveMode == null) {
        break missingId;
      }

      id = R.id.tb_title;
      ToolbarCompat tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tv_long_battery_life_mode;
      TextView tvLongBatteryLifeMode = ViewBindings.findChildViewById(rootView, id);
      if (tvLongBatteryLifeMode == null) {
        break missingId;
      }

      id = R.id.tv_tip_long_battery_life_mode;
      TextView tvTipLongBatteryLifeMode = ViewBindings.findChildViewById(rootView, id);
      if (tvTipLongBatteryLifeMode == null) {
        break missingId;
      }

      id = R.id.tv_tip_standard_power_save_mode;
      TextView tvTipStandardPowerSaveMode = ViewBindings.findChildViewById(rootView, id);
      if (tvTipStandardPowerSaveMode == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null views.
      return new ActivityPowerSaveSettingsBinding((FixConstraintLayout) rootView, clRoot,
          spivLongBatteryLifeMode, spivStandardPowerSaveMode, tbTitle, tvLongBatteryLifeMode,
          tvTipLongBatteryLifeMode, tvTipStandardPowerSaveMode, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
