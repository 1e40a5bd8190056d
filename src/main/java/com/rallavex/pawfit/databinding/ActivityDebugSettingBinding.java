/*
 * Binds the activity_debug_setting layout to eighteen typed, non-null fields under a
 * FixLinearLayout root: fifteen buttons, one text input, a toolbar and a title text view. Callers
 * get an instance either from inflate, which creates the view tree and passes its root to bind, or
 * from bind applied to a tree inflated elsewhere. bind resolves each field by id in a single pass
 * and constructs the binding only when every lookup succeeds. The first failure stops the pass and
 * is reported as an exception carrying the resource name.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FixLinearLayout;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

public final class ActivityDebugSettingBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, and typed as the concrete layout class so callers need no cast.
   */
  @NonNull
  private final FixLinearLayout rootView;

  @NonNull
  public final Button btnBle;

  @NonNull
  public final Button btnBleScanChecker;

  @NonNull
  public final Button btnChangeWifi;

  @NonNull
  public final Button btnClearGuide;

  @NonNull
  public final Button btnDebugLog;

  @NonNull
  public final Button btnDmap;

  @NonNull
  public final Button btnGmap;

  @NonNull
  public final Button btnLang;

  @NonNull
  public final Button btnLayout;

  @NonNull
  public final Button btnLocation;

  @NonNull
  public final Button btnMqtt;

  @NonNull
  public final Button btnNotification;

  @NonNull
  public final Button btnPawfitVoice;

  @NonNull
  public final Button btnTracker;

  @NonNull
  public final Button btnTrackerLocation;

  @NonNull
  public final EditText etChangeWifi;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes one argument per field, in declaration order. Because bind is the only caller, a new
   * required view must be added to the fields, this parameter list, the assignments and the lookup
   * chain together.
   */
  private ActivityDebugSettingBinding(@NonNull FixLinearLayout rootView, @NonNull Button btnBle,
      @NonNull Button btnBleScanChecker, @NonNull Button btnChangeWifi,
      @NonNull Button btnClearGuide, @NonNull Button btnDebugLog, @NonNull Button btnDmap,
      @NonNull Button btnGmap, @NonNull Button btnLang, @NonNull Button btnLayout,
      @NonNull Button btnLocation, @NonNull Button btnMqtt, @NonNull Button btnNotification,
      @NonNull Button btnPawfitVoice, @NonNull Button btnTracker,
      @NonNull Button btnTrackerLocation, @NonNull EditText etChangeWifi,
      @NonNull ToolbarCompat tbTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBle = btnBle;
    this.btnBleScanChecker = btnBleScanChecker;
    this.btnChangeWifi = btnChangeWifi;
    this.btnClearGuide = btnClearGuide;
    this.btnDebugLog = btnDebugLog;
    this.btnDmap = btnDmap;
    this.btnGmap = btnGmap;
    this.btnLang = btnLang;
    this.btnLayout = btnLayout;
    this.btnLocation = btnLocation;
    this.btnMqtt = btnMqtt;
    this.btnNotification = btnNotification;
    this.btnPawfitVoice = btnPawfitVoice;
    this.btnTracker = btnTracker;
    this.btnTrackerLocation = btnTrackerLocation;
    this.etChangeWifi = etChangeWifi;
    this.tbTitle = tbTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FixLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller is responsible for placing the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout root, which is what bind and
    // getRoot expect; the parent argument, if given, supplies the root's layout params. addView
    // runs only when asked and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_debug_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any layout variant missing one of the eighteen ids fails here instead of when a field is
    // first used.
    return bind(root);
  }

  @NonNull
  public static ActivityDebugSettingBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // id is reassigned before every lookup, so when a break leaves this block it identifies
    // exactly the view that was null. Views later in the chain are never searched in that case.
    missingId: {
      id = R.id.btn_ble;
      Button btnBle = ViewBindings.findChildViewById(rootView, id);
      if (btnBle == null) {
        break missingId;
      }

      id = R.id.btn_ble_scan_checker;
      Button btnBleScanChecker = ViewBindings.findChildViewById(rootView, id);
      if (btnBleScanChecker == null) {
        break missingId;
      }

      id = R.id.btn_change_wifi;
      Button btnChangeWifi = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeWifi == null) {
        break missingId;
      }

      id = R.id.btn_clear_guide;
      Button btnClearGuide = ViewBindings.findChildViewById(rootView, id);
      if (btnClearGuide == null) {
        break missingId;
      }

      id = R.id.btn_debug_log;
      Button btnDebugLog = ViewBindings.findChildViewById(rootView, id);
      if (btnDebugLog == null) {
        break missingId;
      }

      id = R.id.btn_dmap;
      Button btnDmap = ViewBindings.findChildViewById(rootView, id);
      if (btnDmap == null) {
        break missingId;
      }

      id = R.id.btn_gmap;
      Button btnGmap = ViewBindings.findChildViewById(rootView, id);
      if (btnGmap == null) {
        break missingId;
      }

      id = R.id.btn_lang;
      Button btnLang = ViewBindings.findChildViewById(rootView, id);
      if (btnLang == null) {
        break missingId;
      }

      id = R.id.btn_layout;
      Button btnLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.btn_location;
      Button btnLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnLocation == null) {
        break missingId;
      }

      id = R.id.btn_mqtt;
      Button btnMqtt = ViewBindings.findChildViewById(rootView, id);
      if (btnMqtt == null) {
        break missingId;
      }

      id = R.id.btn_notification;
      Button btnNotification = ViewBindings.findChildViewById(rootView, id);
      if (btnNotification == null) {
        break missingId;
      }

      id = R.id.btn_pawfit_voice;
      Button btnPawfitVoice = ViewBindings.findChildViewById(rootView, id);
      if (btnPawfitVoice == null) {
        break missingId;
      }

      id = R.id.btn_tracker;
      Button btnTracker = ViewBindings.findChildViewById(rootView, id);
      if (btnTracker == null) {
        break missingId;
      }

      id = R.id.btn_tracker_location;
      Button btnTrackerLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnTrackerLocation == null) {
        break missingId;
      }

      id = R.id.et_change_wifi;
      EditText etChangeWifi = ViewBindings.findChildViewById(rootView, id);
      if (etChangeWifi == null) {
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

      // The argument order must match the constructor parameters. Fifteen of them share the Button
      // type, so swapping two would compile and silently bind the wrong views.
      return new ActivityDebugSettingBinding((FixLinearLayout) rootView, btnBle, btnBleScanChecker,
          btnChangeWifi, btnClearGuide, btnDebugLog, btnDmap, btnGmap, btnLang, btnLayout,
          btnLocation, btnMqtt, btnNotification, btnPawfitVoice, btnTracker, btnTrackerLocation,
          etChangeWifi, tbTitle, tvTitle);
    }
    // For example, if btn_mqtt is absent, the chain passes the ten buttons before it and breaks
    // there, and the message ends with ":id/btn_mqtt".
    String missingId = rootView.getResources().getResourceName(id);
    // The label and this local share the name missingId without clashing, because Java keeps
    // labels and variables in separate namespaces.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
