/*
 * Binds the user-settings screen's layout. inflate builds activity_user_setting, and bind finds
 * the logout control, nine PetProfileItemView rows, the toolbar and the title, keeping the root
 * itself as clRoot. All references are final and set once by the private constructor, so they stay
 * tied to the tree they were found in. If a required view is absent, bind throws a
 * NullPointerException naming the first missing id in lookup order. If the root is not a
 * FixLinearLayout, the cast after the logout lookup throws instead.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FixLinearLayout;
import com.rallavex.pawfit.mvp.ui.view.PetProfileItemView;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

/**
 * rootView and clRoot are the same object, and each row field is a PetProfileItemView found by its
 * own id.
 */
public final class ActivityUserSettingBinding implements ViewBinding {
  @NonNull
  private final FixLinearLayout rootView;

  /**
   * Typed as a LinearLayout, so any click handling is attached to that container.
   */
  @NonNull
  public final LinearLayout btnLogout;

  @NonNull
  public final FixLinearLayout clRoot;

  @NonNull
  public final PetProfileItemView ppivAbout;

  @NonNull
  public final PetProfileItemView ppivDarkMode;

  @NonNull
  public final PetProfileItemView ppivFeedback;

  @NonNull
  public final PetProfileItemView ppivHelp;

  @NonNull
  public final PetProfileItemView ppivLanguage;

  @NonNull
  public final PetProfileItemView ppivMap;

  @NonNull
  public final PetProfileItemView ppivNotification;

  @NonNull
  public final PetProfileItemView ppivTemperatureUnit;

  @NonNull
  public final PetProfileItemView ppivUnit;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final TextView tvTitle;

  private ActivityUserSettingBinding(@NonNull FixLinearLayout rootView,
      @NonNull LinearLayout btnLogout, @NonNull FixLinearLayout clRoot,
      @NonNull PetProfileItemView ppivAbout, @NonNull PetProfileItemView ppivDarkMode,
      @NonNull PetProfileItemView ppivFeedback, @NonNull PetProfileItemView ppivHelp,
      @NonNull PetProfileItemView ppivLanguage, @NonNull PetProfileItemView ppivMap,
      @NonNull PetProfileItemView ppivNotification,
      @NonNull PetProfileItemView ppivTemperatureUnit, @NonNull PetProfileItemView ppivUnit,
      @NonNull ToolbarCompat tbTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.clRoot = clRoot;
    this.ppivAbout = ppivAbout;
    this.ppivDarkMode = ppivDarkMode;
    this.ppivFeedback = ppivFeedback;
    this.ppivHelp = ppivHelp;
    this.ppivLanguage = ppivLanguage;
    this.ppivMap = ppivMap;
    this.ppivNotification = ppivNotification;
    this.ppivTemperatureUnit = ppivTemperatureUnit;
    this.ppivUnit = ppivUnit;
    this.tbTitle = tbTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FixLinearLayout getRoot() {
    // Returns the view given to bind, which after inflate is the top view of
    // activity_user_setting.
    return rootView;
  }

  @NonNull
  public static ActivityUserSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters from the XML are not resolved against a
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so parent only supplies layout parameters, then adds the
    // view by hand below. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_user_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the view is attached, so if a lookup fails the view stays in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityUserSettingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each lookup sets id before searching and breaks out of this labelled block on null. The code
    // after the block therefore runs only when a view is missing.
    missingId: {
      id = R.id.btn_logout;
      LinearLayout btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      // Only btn_logout has been checked at this point. A root of another type throws
      // ClassCastException here before the rows are looked up.
      FixLinearLayout clRoot = (FixLinearLayout) rootView;

      id = R.id.ppiv_about;
      PetProfileItemView ppivAbout = ViewBindings.findChildViewById(rootView, id);
      if (ppivAbout == null) {
        break missingId;
      }

      id = R.id.ppiv_dark_mode;
      PetProfileItemView ppivDarkMode = ViewBindings.findChildViewById(rootView, id);
      if (ppivDarkMode == null) {
        break missingId;
      }

      id = R.id.ppiv_feedback;
      PetProfileItemView ppivFeedback = ViewBindings.findChildViewById(rootView, id);
      if (ppivFeedback == null) {
        break missingId;
      }

      id = R.id.ppiv_help;
      PetProfileItemView ppivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ppivHelp == null) {
        break missingId;
      }

      id = R.id.ppiv_language;
      PetProfileItemView ppivLanguage = ViewBindings.findChildViewById(rootView, id);
      if (ppivLanguage == null) {
        break missingId;
      }

      id = R.id.ppiv_map;
      PetProfileItemView ppivMap = ViewBindings.findChildViewById(rootView, id);
      if (ppivMap == null) {
        break missingId;
      }

      id = R.id.ppiv_notification;
      PetProfileItemView ppivNotification = ViewBindings.findChildViewById(rootView, id);
      if (ppivNotification == null) {
        break missingId;
      }

      id = R.id.ppiv_temperature_unit;
      PetProfileItemView ppivTemperatureUnit = ViewBindings.findChildViewById(rootView, id);
      if (ppivTemperatureUnit == null) {
        break missingId;
      }

      id = R.id.ppiv_unit;
      PetProfileItemView ppivUnit = ViewBindings.findChildViewById(rootView, id);
      if (ppivUnit == null) {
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

      // Reached only when all twelve lookups returned views. The root is passed as both rootView
      // and clRoot.
      return new ActivityUserSettingBinding((FixLinearLayout) rootView, btnLogout, clRoot,
          ppivAbout, ppivDarkMode, ppivFeedback, ppivHelp, ppivLanguage, ppivMap, ppivNotification,
          ppivTemperatureUnit, ppivUnit, tbTitle, tvTitle);
    }
    // Example: if ppiv_map is absent, id still holds R.id.ppiv_map at the break, so the message
    // gives its full name of the form package:id/ppiv_map. The rows after it are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
