/*
 * Binds the pet settings screen: a root linear layout, a toolbar and title, two tip texts, and
 * twelve setting rows, ten typed PetProfileItemView and two typed ProfileSwitchItemView. inflate
 * creates the tree from the layout resource and hands its root to bind, and bind may also wrap a
 * root inflated elsewhere. bind searches for each of the sixteen looked-up children in
 * alphabetical order of their ids. It builds the binding only if every one is found; otherwise it
 * throws a NullPointerException that names the first missing id.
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
import com.rallavex.pawfit.mvp.ui.view.FontFitTextView;
import com.rallavex.pawfit.mvp.ui.view.PetProfileItemView;
import com.rallavex.pawfit.mvp.ui.view.ProfileSwitchItemView;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

public final class ActivityPetSettingBinding implements ViewBinding {
  /**
   * The same object as llRoot, held privately for getRoot.
   */
  @NonNull
  private final FixLinearLayout rootView;

  @NonNull
  public final FixLinearLayout llRoot;

  @NonNull
  public final PetProfileItemView ppivDataUsage;

  @NonNull
  public final PetProfileItemView ppivDeviceUpdate;

  /**
   * This row and ppivSaveMode are ProfileSwitchItemView, while the other ppiv rows are
   * PetProfileItemView; the view with each id in the layout must match its declared type, or the
   * typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ProfileSwitchItemView ppivDisconnectionRescue;

  @NonNull
  public final PetProfileItemView ppivPawfitVoice;

  @NonNull
  public final PetProfileItemView ppivPressForIdAudio;

  @NonNull
  public final PetProfileItemView ppivSafeZone;

  @NonNull
  public final ProfileSwitchItemView ppivSaveMode;

  @NonNull
  public final PetProfileItemView ppivShutdownOption;

  @NonNull
  public final PetProfileItemView ppivTemperatureAlert;

  @NonNull
  public final PetProfileItemView ppivTracker;

  @NonNull
  public final PetProfileItemView ppivWalkSettings;

  @NonNull
  public final PetProfileItemView ppivWifi;

  @NonNull
  public final ToolbarCompat tbTitle;

  /**
   * A plain TextView that bind requires like every row, so the layout must keep the
   * tip_disconnection_rescue id.
   */
  @NonNull
  public final TextView tipDisconnectionRescue;

  @NonNull
  public final TextView tipPowerSave;

  /**
   * Typed FontFitTextView here, whereas the other bindings in this package type tv_title as a
   * plain TextView; turning it into a plain TextView in the layout would make the typed assignment
   * in bind fail.
   */
  @NonNull
  public final FontFitTextView tvTitle;

  private ActivityPetSettingBinding(@NonNull FixLinearLayout rootView,
      @NonNull FixLinearLayout llRoot, @NonNull PetProfileItemView ppivDataUsage,
      @NonNull PetProfileItemView ppivDeviceUpdate,
      @NonNull ProfileSwitchItemView ppivDisconnectionRescue,
      @NonNull PetProfileItemView ppivPawfitVoice,
      @NonNull PetProfileItemView ppivPressForIdAudio, @NonNull PetProfileItemView ppivSafeZone,
      @NonNull ProfileSwitchItemView ppivSaveMode, @NonNull PetProfileItemView ppivShutdownOption,
      @NonNull PetProfileItemView ppivTemperatureAlert, @NonNull PetProfileItemView ppivTracker,
      @NonNull PetProfileItemView ppivWalkSettings, @NonNull PetProfileItemView ppivWifi,
      @NonNull ToolbarCompat tbTitle, @NonNull TextView tipDisconnectionRescue,
      @NonNull TextView tipPowerSave, @NonNull FontFitTextView tvTitle) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.ppivDataUsage = ppivDataUsage;
    this.ppivDeviceUpdate = ppivDeviceUpdate;
    this.ppivDisconnectionRescue = ppivDisconnectionRescue;
    this.ppivPawfitVoice = ppivPawfitVoice;
    this.ppivPressForIdAudio = ppivPressForIdAudio;
    this.ppivSafeZone = ppivSafeZone;
    this.ppivSaveMode = ppivSaveMode;
    this.ppivShutdownOption = ppivShutdownOption;
    this.ppivTemperatureAlert = ppivTemperatureAlert;
    this.ppivTracker = ppivTracker;
    this.ppivWalkSettings = ppivWalkSettings;
    this.ppivWifi = ppivWifi;
    this.tbTitle = tbTitle;
    this.tipDisconnectionRescue = tipDisconnectionRescue;
    this.tipPowerSave = tipPowerSave;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FixLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPetSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and comes back
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPetSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left to the next line; with attachToParent true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.activity_pet_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPetSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup below assigns id before searching and breaks on null, so the code after this
    // block always sees the id of the view that was missing.
    missingId: {
      // The root is the llRoot view itself; it is cast before any lookup, so a root of another
      // type throws ClassCastException instead of the missing-view error.
      FixLinearLayout llRoot = (FixLinearLayout) rootView;

      id = R.id.ppiv_data_usage;
      PetProfileItemView ppivDataUsage = ViewBindings.findChildViewById(rootView, id);
      if (ppivDataUsage == null) {
        break missingId;
      }

      id = R.id.ppiv_device_update;
      PetProfileItemView ppivDeviceUpdate = ViewBindings.findChildViewById(rootView, id);
      if (ppivDeviceUpdate == null) {
        break missingId;
      }

      id = R.id.ppiv_disconnection_rescue;
      ProfileSwitchItemView ppivDisconnectionRescue = ViewBindings.findChildViewById(rootView, id);
      if (ppivDisconnectionRescue == null) {
        break missingId;
      }

      id = R.id.ppiv_pawfit_voice;
      PetProfileItemView ppivPawfitVoice = ViewBindings.findChildViewById(rootView, id);
      if (ppivPawfitVoice == null) {
        break missingId;
      }

      id = R.id.ppiv_press_for_id_audio;
      PetProfileItemView ppivPressForIdAudio = ViewBindings.findChildViewById(rootView, id);
      if (ppivPressForIdAudio == null) {
        break missingId;
      }

      id = R.id.ppiv_safe_zone;
      PetProfileItemView ppivSafeZone = ViewBindings.findChildViewById(rootView, id);
      if (ppivSafeZone == null) {
        break missingId;
      }

      id = R.id.ppiv_save_mode;
      ProfileSwitchItemView ppivSaveMode = ViewBindings.findChildViewById(rootView, id);
      if (ppivSaveMode == null) {
        break missingId;
      }

      id = R.id.ppiv_shutdown_option;
      PetProfileItemView ppivShutdownOption = ViewBindings.findChildViewById(rootView, id);
      if (ppivShutdownOption == null) {
        break missingId;
      }

      id = R.id.ppiv_temperature_alert;
      PetProfileItemView ppivTemperatureAlert = ViewBindings.findChildViewById(rootView, id);
      if (ppivTemperatureAlert == null) {
        break missingId;
      }

      id = R.id.ppiv_tracker;
      PetProfileItemView ppivTracker = ViewBindings.findChildViewById(rootView, id);
      if (ppivTracker == null) {
        break missingId;
      }

      id = R.id.ppiv_walk_settings;
      PetProfileItemView ppivWalkSettings = ViewBindings.findChildViewById(rootView, id);
      if (ppivWalkSettings == null) {
        break missingId;
      }

      id = R.id.ppiv_wifi;
      PetProfileItemView ppivWifi = ViewBindings.findChildViewById(rootView, id);
      if (ppivWifi == null) {
        break missingId;
      }

      id = R.id.tb_title;
      ToolbarCompat tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tip_disconnection_rescue;
      TextView tipDisconnectionRescue = ViewBindings.findChildViewById(rootView, id);
      if (tipDisconnectionRescue == null) {
        break missingId;
      }

      id = R.id.tip_power_save;
      TextView tipPowerSave = ViewBindings.findChildViewById(rootView, id);
      if (tipPowerSave == null) {
        break missingId;
      }

      // This is the last check: if tv_title and an earlier id such as ppiv_wifi are both missing,
      // the message names ppiv_wifi.
      id = R.id.tv_title;
      FontFitTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned a view; rootView is passed both as the
      // private root and, through llRoot, as a public field.
      return new ActivityPetSettingBinding((FixLinearLayout) rootView, llRoot, ppivDataUsage,
          ppivDeviceUpdate, ppivDisconnectionRescue, ppivPawfitVoice, ppivPressForIdAudio,
          ppivSafeZone, ppivSaveMode, ppivShutdownOption, ppivTemperatureAlert, ppivTracker,
          ppivWalkSettings, ppivWifi, tbTitle, tipDisconnectionRescue, tipPowerSave, tvTitle);
    }
    // The numeric id becomes a package:id/entry resource name, so a missing ppiv_tracker gives a
    // message ending in id/ppiv_tracker.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
