/*
 * Holds typed references to the views of the layout_help resource, so callers reach each view
 * through a field instead of searching the tree. Both inflate overloads end in the three-argument
 * one, which inflates the resource and passes its root to bind. bind looks up each required id
 * under that root in alphabetical field order, casts the root itself to ScrollView, and hands
 * every reference to the private constructor. A lookup that returns null stops the walk at once
 * and becomes a NullPointerException naming the missing id. Every field is set once in the
 * constructor and never reassigned.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.CircleFunctionView;
import com.rallavex.pawfit.mvp.ui.view.FontFitTextView;
import com.rallavex.pawfit.mvp.ui.view.TrackerPowerView;
import com.rallavex.pawfit.mvp.ui.view.functionbutton.NeoFunctionSwitch;

/**
 * Implements ViewBinding so code written against that interface can get the root through getRoot.
 * Instances come only from bind, because the constructor is private.
 */
public final class LayoutHelpBinding implements ViewBinding {
  /**
   * Backs getRoot. bind passes the same ScrollView here and to svRoot, so these two fields always
   * hold one object.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field below is non-null once bind returns, because bind refuses to build an
   * instance when any of its lookups comes back null.
   */
  @NonNull
  public final FrameLayout flEmptyPower;

  @NonNull
  public final FrameLayout flFunctionButtonContainer;

  /**
   * Declared as a plain View rather than a FrameLayout, so only View methods are available on it
   * without a cast. The same holds for the other fields ending in Fg.
   */
  @NonNull
  public final View flFunctionButtonContainerFg;

  @NonNull
  public final FrameLayout flGpsStatusContainer;

  @NonNull
  public final View flGpsStatusContainerFg;

  @NonNull
  public final FrameLayout flPowerContainer;

  @NonNull
  public final View flPowerContainerFg;

  @NonNull
  public final FrameLayout flRightButtonContainer;

  @NonNull
  public final View flRightButtonContainerFg;

  @NonNull
  public final FrameLayout flSavingPower;

  @NonNull
  public final FrameLayout flSignalContainer;

  @NonNull
  public final View flSignalContainerFg;

  /**
   * The flTip fields run alphabetically from flTipAtHome to flTipWifiSignal. All are FrameLayouts,
   * each bound from the fl_tip_ id with the same stem.
   */
  @NonNull
  public final FrameLayout flTipAtHome;

  @NonNull
  public final FrameLayout flTipBluetoothOff;

  @NonNull
  public final FrameLayout flTipBluetoothOn;

  @NonNull
  public final FrameLayout flTipCharging;

  @NonNull
  public final FrameLayout flTipFindBleOff;

  @NonNull
  public final FrameLayout flTipFindBleOn;

  @NonNull
  public final FrameLayout flTipFsLight;

  @NonNull
  public final FrameLayout flTipFsLightWaiting;

  @NonNull
  public final FrameLayout flTipFsLiveTracker;

  @NonNull
  public final FrameLayout flTipFsLiveTrackerActive;

  @NonNull
  public final FrameLayout flTipFsSpeaker;

  @NonNull
  public final FrameLayout flTipFsVoice;

  @NonNull
  public final FrameLayout flTipFullPower;

  @NonNull
  public final FrameLayout flTipGpsGood;

  @NonNull
  public final FrameLayout flTipGpsWeak;

  @NonNull
  public final FrameLayout flTipLocation;

  @NonNull
  public final FrameLayout flTipLowerPower;

  @NonNull
  public final FrameLayout flTipNearby;

  @NonNull
  public final FrameLayout flTipOfflineSignal;

  @NonNull
  public final FrameLayout flTipShareLocation;

  @NonNull
  public final FrameLayout flTipStrongSignal;

  @NonNull
  public final FrameLayout flTipSwitchMapType;

  @NonNull
  public final FrameLayout flTipTimeAgo;

  @NonNull
  public final FrameLayout flTipWeakSignal;

  @NonNull
  public final FrameLayout flTipWifiSignal;

  /**
   * Despite its fl prefix this field is a TextView, filled from R.id.fl_tv_bluetooth_off. Code
   * that touches it gets TextView methods, not container methods.
   */
  @NonNull
  public final TextView flTvBluetoothOff;

  /**
   * The fs fields share the NeoFunctionSwitch type. bind's assignment throws ClassCastException if
   * the view under the matching id is of an unrelated class.
   */
  @NonNull
  public final NeoFunctionSwitch fsLight;

  @NonNull
  public final NeoFunctionSwitch fsLightWaiting;

  @NonNull
  public final NeoFunctionSwitch fsLiveTracker;

  @NonNull
  public final NeoFunctionSwitch fsLiveTrackerActive;

  @NonNull
  public final NeoFunctionSwitch fsSpeaker;

  @NonNull
  public final NeoFunctionSwitch fsVoice;

  /**
   * The CircleFunctionView fields mix the iv and ivIcon prefixes. Each is bound from its own id,
   * such as R.id.iv_icon_map for ivIconMap.
   */
  @NonNull
  public final CircleFunctionView ivFindBleOff;

  @NonNull
  public final CircleFunctionView ivIconFindBleOn;

  @NonNull
  public final CircleFunctionView ivIconMap;

  @NonNull
  public final CircleFunctionView ivIconPosition;

  @NonNull
  public final CircleFunctionView ivShareLocation;

  /**
   * The ll fields are LinearLayouts bound from ll_ ids. In bind they are the last group looked up
   * before the root is cast.
   */
  @NonNull
  public final LinearLayout llAtHome;

  @NonNull
  public final LinearLayout llBluetoothOff;

  @NonNull
  public final LinearLayout llBluetoothOn;

  @NonNull
  public final LinearLayout llFindBleOff;

  @NonNull
  public final LinearLayout llFindBleOn;

  @NonNull
  public final LinearLayout llNearby;

  @NonNull
  public final LinearLayout llTipMapType;

  @NonNull
  public final LinearLayout llWifiSignal;

  /**
   * Not looked up by id. bind fills it by casting the root view, so it is the same object as
   * rootView and as the value getRoot returns.
   */
  @NonNull
  public final ScrollView svRoot;

  /**
   * Five tv fields are typed as FontFitTextView: tvAtHome, tvGpsGood, tvGpsWeak, tvNearby and
   * tvTimeAgo. The remaining tv fields are plain TextView, so only these five expose that
   * subclass's methods without a cast.
   */
  @NonNull
  public final FontFitTextView tvAtHome;

  @NonNull
  public final TextView tvEmptyPower;

  @NonNull
  public final FontFitTextView tvGpsGood;

  @NonNull
  public final FontFitTextView tvGpsWeak;

  @NonNull
  public final FontFitTextView tvNearby;

  @NonNull
  public final TextView tvOfflineSignal;

  @NonNull
  public final TextView tvSavingPower;

  @NonNull
  public final FontFitTextView tvTimeAgo;

  @NonNull
  public final TextView tvTipAtHome;

  @NonNull
  public final TextView tvTipBluetoothOn;

  @NonNull
  public final TextView tvTipCharging;

  @NonNull
  public final TextView tvTipFindBleOff;

  @NonNull
  public final TextView tvTipFindBleOn;

  @NonNull
  public final TextView tvTipFsLight;

  @NonNull
  public final TextView tvTipFsLightWaiting;

  @NonNull
  public final TextView tvTipFsLiveTracker;

  @NonNull
  public final TextView tvTipFsLiveTrackerActive;

  @NonNull
  public final TextView tvTipFsSpeaker;

  @NonNull
  public final TextView tvTipFsVoice;

  @NonNull
  public final TextView tvTipFullPower;

  @NonNull
  public final TextView tvTipGpsGood;

  @NonNull
  public final TextView tvTipGpsWeak;

  @NonNull
  public final TextView tvTipLocation;

  @NonNull
  public final TextView tvTipLowerPower;

  @NonNull
  public final TextView tvTipNearby;

  @NonNull
  public final TextView tvTipShareLocation;

  @NonNull
  public final TextView tvTipStrongSignal;

  @NonNull
  public final TextView tvTipSwitchMapType;

  @NonNull
  public final TextView tvTipTimeAgo;

  @NonNull
  public final TextView tvTipWeakSignal;

  @NonNull
  public final TextView tvTipWifiSignal;

  /**
   * The ImageView fields share the v prefix with the TrackerPowerView fields. Each receives the
   * view found under its matching v_ id, so the two types are not interchangeable.
   */
  @NonNull
  public final ImageView vBluetoothOff;

  @NonNull
  public final ImageView vBluetoothOn;

  /**
   * Five fields are TrackerPowerView: vChargingPower, vEmptyPower, vFullPower, vLowPower and
   * vSavingPower. They sit among the ImageView v fields, and their declared type decides which
   * methods callers can use.
   */
  @NonNull
  public final TrackerPowerView vChargingPower;

  @NonNull
  public final TrackerPowerView vEmptyPower;

  @NonNull
  public final TrackerPowerView vFullPower;

  @NonNull
  public final TrackerPowerView vLowPower;

  @NonNull
  public final ImageView vOfflineSignal;

  @NonNull
  public final TrackerPowerView vSavingPower;

  @NonNull
  public final ImageView vStrongSignal;

  @NonNull
  public final ImageView vWeakSignal;

  @NonNull
  public final ImageView vWifiSignal;

  /**
   * Private, so bind is the only way in, and every argument has already been null-checked there.
   * The parameters are in the same alphabetical order that bind passes them. If one list changes
   * without the other, references can land in the wrong fields without a compile error whenever
   * neighbouring types match, such as two FrameLayouts.
   */
  private LayoutHelpBinding(@NonNull ScrollView rootView, @NonNull FrameLayout flEmptyPower,
      @NonNull FrameLayout flFunctionButtonContainer, @NonNull View flFunctionButtonContainerFg,
      @NonNull FrameLayout flGpsStatusContainer, @NonNull View flGpsStatusContainerFg,
      @NonNull FrameLayout flPowerContainer, @NonNull View flPowerContainerFg,
      @NonNull FrameLayout flRightButtonContainer, @NonNull View flRightButtonContainerFg,
      @NonNull FrameLayout flSavingPower, @NonNull FrameLayout flSignalContainer,
      @NonNull View flSignalContainerFg, @NonNull FrameLayout flTipAtHome,
      @NonNull FrameLayout flTipBluetoothOff, @NonNull FrameLayout flTipBluetoothOn,
      @NonNull FrameLayout flTipCharging, @NonNull FrameLayout flTipFindBleOff,
      @NonNull FrameLayout flTipFindBleOn, @NonNull FrameLayout flTipFsLight,
      @NonNull FrameLayout flTipFsLightWaiting, @NonNull FrameLayout flTipFsLiveTracker,
      @NonNull FrameLayout flTipFsLiveTrackerActive, @NonNull FrameLayout flTipFsSpeaker,
      @NonNull FrameLayout flTipFsVoice, @NonNull FrameLayout flTipFullPower,
      @NonNull FrameLayout flTipGpsGood, @NonNull FrameLayout flTipGpsWeak,
      @NonNull FrameLayout flTipLocation, @NonNull FrameLayout flTipLowerPower,
      @NonNull FrameLayout flTipNearby, @NonNull FrameLayout flTipOfflineSignal,
      @NonNull FrameLayout flTipShareLocation, @NonNull FrameLayout flTipStrongSignal,
      @NonNull FrameLayout flTipSwitchMapType, @NonNull FrameLayout flTipTimeAgo,
      @NonNull FrameLayout flTipWeakSignal, @NonNull FrameLayout flTipWifiSignal,
      @NonNull TextView flTvBluetoothOff, @NonNull NeoFunctionSwitch fsLight,
      @NonNull NeoFunctionSwitch fsLightWaiting, @NonNull NeoFunctionSwitch fsLiveTracker,
      @NonNull NeoFunctionSwitch fsLiveTrackerActive, @NonNull NeoFunctionSwitch fsSpeaker,
      @NonNull NeoFunctionSwitch fsVoice, @NonNull CircleFunctionView ivFindBleOff,
      @NonNull CircleFunctionView ivIconFindBleOn, @NonNull CircleFunctionView ivIconMap,
      @NonNull CircleFunctionView ivIconPosition, @NonNull CircleFunctionView ivShareLocation,
      @NonNull LinearLayout llAtHome, @NonNull LinearLayout llBluetoothOff,
      @NonNull LinearLayout llBluetoothOn, @NonNull LinearLayout llFindBleOff,
      @NonNull LinearLayout llFindBleOn, @NonNull LinearLayout llNearby,
      @NonNull LinearLayout llTipMapType, @NonNull LinearLayout llWifiSignal,
      @NonNull ScrollView svRoot, @NonNull FontFitTextView tvAtHome,
      @NonNull TextView tvEmptyPower, @NonNull FontFitTextView tvGpsGood,
      @NonNull FontFitTextView tvGpsWeak, @NonNull FontFitTextView tvNearby,
      @NonNull TextView tvOfflineSignal, @NonNull TextView tvSavingPower,
      @NonNull FontFitTextView tvTimeAgo, @NonNull TextView tvTipAtHome,
      @NonNull TextView tvTipBluetoothOn, @NonNull TextView tvTipCharging,
      @NonNull TextView tvTipFindBleOff, @NonNull TextView tvTipFindBleOn,
      @NonNull TextView tvTipFsLight, @NonNull TextView tvTipFsLightWaiting,
      @NonNull TextView tvTipFsLiveTracker, @NonNull TextView tvTipFsLiveTrackerActive,
      @NonNull TextView tvTipFsSpeaker, @NonNull TextView tvTipFsVoice,
      @NonNull TextView tvTipFullPower, @NonNull TextView tvTipGpsGood,
      @NonNull TextView tvTipGpsWeak, @NonNull TextView tvTipLocation,
      @NonNull TextView tvTipLowerPower, @NonNull TextView tvTipNearby,
      @NonNull TextView tvTipShareLocation, @NonNull TextView tvTipStrongSignal,
      @NonNull TextView tvTipSwitchMapType, @NonNull TextView tvTipTimeAgo,
      @NonNull TextView tvTipWeakSignal, @NonNull TextView tvTipWifiSignal,
      @NonNull ImageView vBluetoothOff, @NonNull ImageView vBluetoothOn,
      @NonNull TrackerPowerView vChargingPower, @NonNull TrackerPowerView vEmptyPower,
      @NonNull TrackerPowerView vFullPower, @NonNull TrackerPowerView vLowPower,
      @NonNull ImageView vOfflineSignal, @NonNull TrackerPowerView vSavingPower,
      @NonNull ImageView vStrongSignal, @NonNull ImageView vWeakSignal,
      @NonNull ImageView vWifiSignal) {
    // Plain assignments with no checks. The fields keep references to the live view objects, so
    // changes made through a field act on the displayed views.
    this.rootView = rootView;
    this.flEmptyPower = flEmptyPower;
    this.flFunctionButtonContainer = flFunctionButtonContainer;
    this.flFunctionButtonContainerFg = flFunctionButtonContainerFg;
    this.flGpsStatusContainer = flGpsStatusContainer;
    this.flGpsStatusContainerFg = flGpsStatusContainerFg;
    this.flPowerContainer = flPowerContainer;
    this.flPowerContainerFg = flPowerContainerFg;
    this.flRightButtonContainer = flRightButtonContainer;
    this.flRightButtonContainerFg = flRightButtonContainerFg;
    this.flSavingPower = flSavingPower;
    this.flSignalContainer = flSignalContainer;
    this.flSignalContainerFg = flSignalContainerFg;
    this.flTipAtHome = flTipAtHome;
    this.flTipBluetoothOff = flTipBluetoothOff;
    this.flTipBluetoothOn = flTipBluetoothOn;
    this.flTipCharging = flTipCharging;
    this.flTipFindBleOff = flTipFindBleOff;
    this.flTipFindBleOn = flTipFindBleOn;
    this.flTipFsLight = flTipFsLight;
    this.flTipFsLightWaiting = flTipFsLightWaiting;
    this.flTipFsLiveTracker = flTipFsLiveTracker;
    this.flTipFsLiveTrackerActive = flTipFsLiveTrackerActive;
    this.flTipFsSpeaker = flTipFsSpeaker;
    this.flTipFsVoice = flTipFsVoice;
    this.flTipFullPower = flTipFullPower;
    this.flTipGpsGood = flTipGpsGood;
    this.flTipGpsWeak = flTipGpsWeak;
    this.flTipLocation = flTipLocation;
    this.flTipLowerPower = flTipLowerPower;
    this.flTipNearby = flTipNearby;
    this.flTipOfflineSignal = flTipOfflineSignal;
    this.flTipShareLocation = flTipShareLocation;
    this.flTipStrongSignal = flTipStrongSignal;
    this.flTipSwitchMapType = flTipSwitchMapType;
    this.flTipTimeAgo = flTipTimeAgo;
    this.flTipWeakSignal = flTipWeakSignal;
    this.flTipWifiSignal = flTipWifiSignal;
    this.flTvBluetoothOff = flTvBluetoothOff;
    this.fsLight = fsLight;
    this.fsLightWaiting = fsLightWaiting;
    this.fsLiveTracker = fsLiveTracker;
    this.fsLiveTrackerActive = fsLiveTrackerActive;
    this.fsSpeaker = fsSpeaker;
    this.fsVoice = fsVoice;
    this.ivFindBleOff = ivFindBleOff;
    this.ivIconFindBleOn = ivIconFindBleOn;
    this.ivIconMap = ivIconMap;
    this.ivIconPosition = ivIconPosition;
    this.ivShareLocation = ivShareLocation;
    this.llAtHome = llAtHome;
    this.llBluetoothOff = llBluetoothOff;
    this.llBluetoothOn = llBluetoothOn;
    this.llFindBleOff = llFindBleOff;
    this.llFindBleOn = llFindBleOn;
    this.llNearby = llNearby;
    this.llTipMapType = llTipMapType;
    this.llWifiSignal = llWifiSignal;
    // svRoot receives the same reference as rootView, because bind derives both from one root
    // argument.
    this.svRoot = svRoot;
    this.tvAtHome = tvAtHome;
    this.tvEmptyPower = tvEmptyPower;
    this.tvGpsGood = tvGpsGood;
    this.tvGpsWeak = tvGpsWeak;
    this.tvNearby = tvNearby;
    this.tvOfflineSignal = tvOfflineSignal;
    this.tvSavingPower = tvSavingPower;
    this.tvTimeAgo = tvTimeAgo;
    this.tvTipAtHome = tvTipAtHome;
    this.tvTipBluetoothOn = tvTipBluetoothOn;
    this.tvTipCharging = tvTipCharging;
    this.tvTipFindBleOff = tvTipFindBleOff;
    this.tvTipFindBleOn = tvTipFindBleOn;
    this.tvTipFsLight = tvTipFsLight;
    this.tvTipFsLightWaiting = tvTipFsLightWaiting;
    this.tvTipFsLiveTracker = tvTipFsLiveTracker;
    this.tvTipFsLiveTrackerActive = tvTipFsLiveTrackerActive;
    this.tvTipFsSpeaker = tvTipFsSpeaker;
    this.tvTipFsVoice = tvTipFsVoice;
    this.tvTipFullPower = tvTipFullPower;
    this.tvTipGpsGood = tvTipGpsGood;
    this.tvTipGpsWeak = tvTipGpsWeak;
    this.tvTipLocation = tvTipLocation;
    this.tvTipLowerPower = tvTipLowerPower;
    this.tvTipNearby = tvTipNearby;
    this.tvTipShareLocation = tvTipShareLocation;
    this.tvTipStrongSignal = tvTipStrongSignal;
    this.tvTipSwitchMapType = tvTipSwitchMapType;
    this.tvTipTimeAgo = tvTipTimeAgo;
    this.tvTipWeakSignal = tvTipWeakSignal;
    this.tvTipWifiSignal = tvTipWifiSignal;
    this.vBluetoothOff = vBluetoothOff;
    this.vBluetoothOn = vBluetoothOn;
    this.vChargingPower = vChargingPower;
    this.vEmptyPower = vEmptyPower;
    this.vFullPower = vFullPower;
    this.vLowPower = vLowPower;
    this.vOfflineSignal = vOfflineSignal;
    this.vSavingPower = vSavingPower;
    this.vStrongSignal = vStrongSignal;
    this.vWeakSignal = vWeakSignal;
    this.vWifiSignal = vWifiSignal;
  }

  /**
   * Narrows the ViewBinding return type from View to ScrollView, so callers get the scroll
   * container without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the view that was passed to bind, which is the inflated root when the binding came
    // from inflate.
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. The root therefore gets no layout params from a
   * parent, and the caller must add it to a hierarchy itself, for example through setContentView.
   */
  @NonNull
  public static LayoutHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, which keeps clear of the parent.addView step in the
    // other overload.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates layout_help and binds it. parent may be null only when attachToParent is false,
   * because the attach step calls parent.addView directly.
   */
  @NonNull
  public static LayoutHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attaching is requested. With false the
    // inflater returns the layout's own root rather than the parent, which is what bind needs. A
    // non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.layout_help, parent, false);
    // Attaching is done here by hand after inflation. With attachToParent true and a null parent,
    // this line throws NullPointerException before any binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind can still throw if the inflated tree lacks a required id. In that case the root has
    // already been added to parent when attachToParent was true.
    return bind(root);
  }

  /**
   * Builds a binding from an existing view tree, such as one inflated elsewhere. Lookups run in
   * alphabetical field order and stop at the first null. When several ids are absent, only the
   * first in that order is reported. The root itself must be a ScrollView.
   */
  @NonNull
  public static LayoutHelpBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block and set before each lookup, so after a break it still
    // holds the id that failed.
    int id;
    // The labeled block gives one exit for every miss. Each break jumps past the return to the
    // code that builds the error. The success path returns from inside the block and never reaches
    // that code.
    missingId: {
      id = R.id.fl_empty_power;
      // findChildViewById is generic, so the cast to FrameLayout happens at this assignment. A
      // view of an unrelated class under this id throws ClassCastException here instead of
      // producing null.
      FrameLayout flEmptyPower = ViewBindings.findChildViewById(rootView, id);
      // A null result means the tree has no view under this id. The walk stops here, and none of
      // the later ids are looked up.
      if (flEmptyPower == null) {
        break missingId;
      }

      id = R.id.fl_function_button_container;
      FrameLayout flFunctionButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (flFunctionButtonContainer == null) {
        break missingId;
      }

      id = R.id.fl_function_button_container_fg;
      // Looked up as a View, so any view class under this id passes. The same applies to the other
      // Fg ids.
      View flFunctionButtonContainerFg = ViewBindings.findChildViewById(rootView, id);
      if (flFunctionButtonContainerFg == null) {
        break missingId;
      }

      id = R.id.fl_gps_status_container;
      FrameLayout flGpsStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (flGpsStatusContainer == null) {
        break missingId;
      }

      id = R.id.fl_gps_status_container_fg;
      View flGpsStatusContainerFg = ViewBindings.findChildViewById(rootView, id);
      if (flGpsStatusContainerFg == null) {
        break missingId;
      }

      id = R.id.fl_power_container;
      FrameLayout flPowerContainer = ViewBindings.findChildViewById(rootView, id);
      if (flPowerContainer == null) {
        break missingId;
      }

      id = R.id.fl_power_container_fg;
      View flPowerContainerFg = ViewBindings.findChildViewById(rootView, id);
      if (flPowerContainerFg == null) {
        break missingId;
      }

      id = R.id.fl_right_button_container;
      FrameLayout flRightButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (flRightButtonContainer == null) {
        break missingId;
      }

      id = R.id.fl_right_button_container_fg;
      View flRightButtonContainerFg = ViewBindings.findChildViewById(rootView, id);
      if (flRightButtonContainerFg == null) {
        break missingId;
      }

      id = R.id.fl_saving_power;
      FrameLayout flSavingPower = ViewBindings.findChildViewById(rootView, id);
      if (flSavingPower == null) {
        break missingId;
      }

      id = R.id.fl_signal_container;
      FrameLayout flSignalContainer = ViewBindings.findChildViewById(rootView, id);
      if (flSignalContainer == null) {
        break missingId;
      }

      id = R.id.fl_signal_container_fg;
      View flSignalContainerFg = ViewBindings.findChildViewById(rootView, id);
      if (flSignalContainerFg == null) {
        break missingId;
      }

      id = R.id.fl_tip_at_home;
      FrameLayout flTipAtHome = ViewBindings.findChildViewById(rootView, id);
      if (flTipAtHome == null) {
        break missingId;
      }

      id = R.id.fl_tip_bluetooth_off;
      FrameLayout flTipBluetoothOff = ViewBindings.findChildViewById(rootView, id);
      if (flTipBluetoothOff == null) {
        break missingId;
      }

      id = R.id.fl_tip_bluetooth_on;
      FrameLayout flTipBluetoothOn = ViewBindings.findChildViewById(rootView, id);
      if (flTipBluetoothOn == null) {
        break missingId;
      }

      // Example of a miss: if every earlier lookup succeeds and fl_tip_charging is absent, id
      // equals R.id.fl_tip_charging when the break runs. The thrown message then ends with that
      // resource's name.
      id = R.id.fl_tip_charging;
      FrameLayout flTipCharging = ViewBindings.findChildViewById(rootView, id);
      if (flTipCharging == null) {
        break missingId;
      }

      id = R.id.fl_tip_find_ble_off;
      FrameLayout flTipFindBleOff = ViewBindings.findChildViewById(rootView, id);
      if (flTipFindBleOff == null) {
        break missingId;
      }

      id = R.id.fl_tip_find_ble_on;
      FrameLayout flTipFindBleOn = ViewBindings.findChildViewById(rootView, id);
      if (flTipFindBleOn == null) {
        break missingId;
      }

      id = R.id.fl_tip_fs_light;
      FrameLayout flTipFsLight = ViewBindings.findChildViewById(rootView, id);
      if (flTipFsLight == null) {
        break missingId;
      }

      id = R.id.fl_tip_fs_light_waiting;
      FrameLayout flTipFsLightWaiting = ViewBindings.findChildViewById(rootView, id);
      if (flTipFsLightWaiting == null) {
        break missingId;
      }

      id = R.id.fl_tip_fs_live_tracker;
      FrameLayout flTipFsLiveTracker = ViewBindings.findChildViewById(rootView, id);
      if (flTipFsLiveTracker == null) {
        break missingId;
      }

      id = R.id.fl_tip_fs_live_tracker_active;
      FrameLayout flTipFsLiveTrackerActive = ViewBindings.findChildViewById(rootView, id);
      if (flTipFsLiveTrackerActive == null) {
        break missingId;
      }

      id = R.id.fl_tip_fs_speaker;
      FrameLayout flTipFsSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (flTipFsSpeaker == null) {
        break missingId;
      }

      id = R.id.fl_tip_fs_voice;
      FrameLayout flTipFsVoice = ViewBindings.findChildViewById(rootView, id);
      if (flTipFsVoice == null) {
        break missingId;
      }

      id = R.id.fl_tip_full_power;
      FrameLayout flTipFullPower = ViewBindings.findChildViewById(rootView, id);
      if (flTipFullPower == null) {
        break missingId;
      }

      id = R.id.fl_tip_gps_good;
      FrameLayout flTipGpsGood = ViewBindings.findChildViewById(rootView, id);
      if (flTipGpsGood == null) {
        break missingId;
      }

      id = R.id.fl_tip_gps_weak;
      FrameLayout flTipGpsWeak = ViewBindings.findChildViewById(rootView, id);
      if (flTipGpsWeak == null) {
        break missingId;
      }

      id = R.id.fl_tip_location;
      FrameLayout flTipLocation = ViewBindings.findChildViewById(rootView, id);
      if (flTipLocation == null) {
        break missingId;
      }

      id = R.id.fl_tip_lower_power;
      FrameLayout flTipLowerPower = ViewBindings.findChildViewById(rootView, id);
      if (flTipLowerPower == null) {
        break missingId;
      }

      id = R.id.fl_tip_nearby;
      FrameLayout flTipNearby = ViewBindings.findChildViewById(rootView, id);
      if (flTipNearby == null) {
        break missingId;
      }

      id = R.id.fl_tip_offline_signal;
      FrameLayout flTipOfflineSignal = ViewBindings.findChildViewById(rootView, id);
      if (flTipOfflineSignal == null) {
        break missingId;
      }

      id = R.id.fl_tip_share_location;
      FrameLayout flTipShareLocation = ViewBindings.findChildViewById(rootView, id);
      if (flTipShareLocation == null) {
        break missingId;
      }

      id = R.id.fl_tip_strong_signal;
      FrameLayout flTipStrongSignal = ViewBindings.findChildViewById(rootView, id);
      if (flTipStrongSignal == null) {
        break missingId;
      }

      id = R.id.fl_tip_switch_map_type;
      FrameLayout flTipSwitchMapType = ViewBindings.findChildViewById(rootView, id);
      if (flTipSwitchMapType == null) {
        break missingId;
      }

      id = R.id.fl_tip_time_ago;
      FrameLayout flTipTimeAgo = ViewBindings.findChildViewById(rootView, id);
      if (flTipTimeAgo == null) {
        break missingId;
      }

      id = R.id.fl_tip_weak_signal;
      FrameLayout flTipWeakSignal = ViewBindings.findChildViewById(rootView, id);
      if (flTipWeakSignal == null) {
        break missingId;
      }

      id = R.id.fl_tip_wifi_signal;
      FrameLayout flTipWifiSignal = ViewBindings.findChildViewById(rootView, id);
      if (flTipWifiSignal == null) {
        break missingId;
      }

      // Bound as a TextView even though its id starts with fl_. The cast follows the field type,
      // not the id's prefix.
      id = R.id.fl_tv_bluetooth_off;
      TextView flTvBluetoothOff = ViewBindings.findChildViewById(rootView, id);
      if (flTvBluetoothOff == null) {
        break missingId;
      }

      // The six NeoFunctionSwitch lookups start here. Each must find a view of that class, or the
      // assignment throws ClassCastException before its null check runs.
      id = R.id.fs_light;
      NeoFunctionSwitch fsLight = ViewBindings.findChildViewById(rootView, id);
      if (fsLight == null) {
        break missingId;
      }

      id = R.id.fs_light_waiting;
      NeoFunctionSwitch fsLightWaiting = ViewBindings.findChildViewById(rootView, id);
      if (fsLightWaiting == null) {
        break missingId;
      }

      id = R.id.fs_live_tracker;
      NeoFunctionSwitch fsLiveTracker = ViewBindings.findChildViewById(rootView, id);
      if (fsLiveTracker == null) {
        break missingId;
      }

      id = R.id.fs_live_tracker_active;
      NeoFunctionSwitch fsLiveTrackerActive = ViewBindings.findChildViewById(rootView, id);
      if (fsLiveTrackerActive == null) {
        break missingId;
      }

      id = R.id.fs_speaker;
      NeoFunctionSwitch fsSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (fsSpeaker == null) {
        break missingId;
      }

      id = R.id.fs_voice;
      NeoFunctionSwitch fsVoice = ViewBindings.findChildViewById(rootView, id);
      if (fsVoice == null) {
        break missingId;
      }

      // CircleFunctionView lookups. As elsewhere, a missing id breaks out, and a view of an
      // unrelated class throws at the assignment.
      id = R.id.iv_find_ble_off;
      CircleFunctionView ivFindBleOff = ViewBindings.findChildViewById(rootView, id);
      if (ivFindBleOff == null) {
        break missingId;
      }

      id = R.id.iv_icon_find_ble_on;
      CircleFunctionView ivIconFindBleOn = ViewBindings.findChildViewById(rootView, id);
      if (ivIconFindBleOn == null) {
        break missingId;
      }

      id = R.id.iv_icon_map;
      CircleFunctionView ivIconMap = ViewBindings.findChildViewById(rootView, id);
      if (ivIconMap == null) {
        break missingId;
      }

      id = R.id.iv_icon_position;
      CircleFunctionView ivIconPosition = ViewBindings.findChildViewById(rootView, id);
      if (ivIconPosition == null) {
        break missingId;
      }

      id = R.id.iv_share_location;
      CircleFunctionView ivShareLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivShareLocation == null) {
        break missingId;
      }

      // The LinearLayout lookups come before the root cast. If an ll id is missing and the root is
      // also not a ScrollView, the missing id is the error reported.
      id = R.id.ll_at_home;
      LinearLayout llAtHome = ViewBindings.findChildViewById(rootView, id);
      if (llAtHome == null) {
        break missingId;
      }

      id = R.id.ll_bluetooth_off;
      LinearLayout llBluetoothOff = ViewBindings.findChildViewById(rootView, id);
      if (llBluetoothOff == null) {
        break missingId;
      }

      id = R.id.ll_bluetooth_on;
      LinearLayout llBluetoothOn = ViewBindings.findChildViewById(rootView, id);
      if (llBluetoothOn == null) {
        break missingId;
      }

      id = R.id.ll_find_ble_off;
      LinearLayout llFindBleOff = ViewBindings.findChildViewById(rootView, id);
      if (llFindBleOff == null) {
        break missingId;
      }

      id = R.id.ll_find_ble_on;
      LinearLayout llFindBleOn = ViewBindings.findChildViewById(rootView, id);
      if (llFindBleOn == null) {
        break missingId;
      }

      id = R.id.ll_nearby;
      LinearLayout llNearby = ViewBindings.findChildViewById(rootView, id);
      if (llNearby == null) {
        break missingId;
      }

      id = R.id.ll_tip_map_type;
      LinearLayout llTipMapType = ViewBindings.findChildViewById(rootView, id);
      if (llTipMapType == null) {
        break missingId;
      }

      id = R.id.ll_wifi_signal;
      LinearLayout llWifiSignal = ViewBindings.findChildViewById(rootView, id);
      if (llWifiSignal == null) {
        break missingId;
      }

      // No lookup here: the root itself is cast. A root that is not a ScrollView throws
      // ClassCastException at this point, after every fl, fs, iv and ll lookup has passed and
      // before any tv or v lookup runs.
      ScrollView svRoot = (ScrollView) rootView;

      // From here the lookups go on against rootView, not svRoot. Both name the same object, so
      // the search scope is unchanged.
      id = R.id.tv_at_home;
      FontFitTextView tvAtHome = ViewBindings.findChildViewById(rootView, id);
      if (tvAtHome == null) {
        break missingId;
      }

      id = R.id.tv_empty_power;
      TextView tvEmptyPower = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyPower == null) {
        break missingId;
      }

      // tv_gps_good must resolve to a FontFitTextView. A plain TextView under this id is found,
      // then fails the cast at this assignment before the null check.
      id = R.id.tv_gps_good;
      FontFitTextView tvGpsGood = ViewBindings.findChildViewById(rootView, id);
      if (tvGpsGood == null) {
        break missingId;
      }

      id = R.id.tv_gps_weak;
      FontFitTextView tvGpsWeak = ViewBindings.findChildViewById(rootView, id);
      if (tvGpsWeak == null) {
        break missingId;
      }

      id = R.id.tv_nearby;
      FontFitTextView tvNearby = ViewBindings.findChildViewById(rootView, id);
      if (tvNearby == null) {
        break missingId;
      }

      id = R.id.tv_offline_signal;
      TextView tvOfflineSignal = ViewBindings.findChildViewById(rootView, id);
      if (tvOfflineSignal == null) {
        break missingId;
      }

      id = R.id.tv_saving_power;
      TextView tvSavingPower = ViewBindings.findChildViewById(rootView, id);
      if (tvSavingPower == null) {
        break missingId;
      }

      id = R.id.tv_time_ago;
      FontFitTextView tvTimeAgo = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeAgo == null) {
        break missingId;
      }

      // The tv_tip_ lookups all bind plain TextViews, so a TextView or any of its subclasses under
      // these ids is accepted.
      id = R.id.tv_tip_at_home;
      TextView tvTipAtHome = ViewBindings.findChildViewById(rootView, id);
      if (tvTipAtHome == null) {
        break missingId;
      }

      id = R.id.tv_tip_bluetooth_on;
      TextView tvTipBluetoothOn = ViewBindings.findChildViewById(rootView, id);
      if (tvTipBluetoothOn == null) {
        break missingId;
      }

      id = R.id.tv_tip_charging;
      TextView tvTipCharging = ViewBindings.findChildViewById(rootView, id);
      if (tvTipCharging == null) {
        break missingId;
      }

      id = R.id.tv_tip_find_ble_off;
      TextView tvTipFindBleOff = ViewBindings.findChildViewById(rootView, id);
      if (tvTipFindBleOff == null) {
        break missingId;
      }

      id = R.id.tv_tip_find_ble_on;
      TextView tvTipFindBleOn = ViewBindings.findChildViewById(rootView, id);
      if (tvTipFindBleOn == null) {
        break missingId;
      }

      id = R.id.tv_tip_fs_light;
      TextView tvTipFsLight = ViewBindings.findChildViewById(rootView, id);
      if (tvTipFsLight == null) {
        break missingId;
      }

      id = R.id.tv_tip_fs_light_waiting;
      TextView tvTipFsLightWaiting = ViewBindings.findChildViewById(rootView, id);
      if (tvTipFsLightWaiting == null) {
        break missingId;
      }

      id = R.id.tv_tip_fs_live_tracker;
      TextView tvTipFsLiveTracker = ViewBindings.findChildViewById(rootView, id);
      if (tvTipFsLiveTracker == null) {
        break missingId;
      }

      id = R.id.tv_tip_fs_live_tracker_active;
      TextView tvTipFsLiveTrackerActive = ViewBindings.findChildViewById(rootView, id);
      if (tvTipFsLiveTrackerActive == null) {
        break missingId;
      }

      id = R.id.tv_tip_fs_speaker;
      TextView tvTipFsSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (tvTipFsSpeaker == null) {
        break missingId;
      }

      id = R.id.tv_tip_fs_voice;
      TextView tvTipFsVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvTipFsVoice == null) {
        break missingId;
      }

      id = R.id.tv_tip_full_power;
      TextView tvTipFullPower = ViewBindings.findChildViewById(rootView, id);
      if (tvTipFullPower == null) {
        break missingId;
      }

      id = R.id.tv_tip_gps_good;
      TextView tvTipGpsGood = ViewBindings.findChildViewById(rootView, id);
      if (tvTipGpsGood == null) {
        break missingId;
      }

      id = R.id.tv_tip_gps_weak;
      TextView tvTipGpsWeak = ViewBindings.findChildViewById(rootView, id);
      if (tvTipGpsWeak == null) {
        break missingId;
      }

      id = R.id.tv_tip_location;
      TextView tvTipLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvTipLocation == null) {
        break missingId;
      }

      id = R.id.tv_tip_lower_power;
      TextView tvTipLowerPower = ViewBindings.findChildViewById(rootView, id);
      if (tvTipLowerPower == null) {
        break missingId;
      }

      id = R.id.tv_tip_nearby;
      TextView tvTipNearby = ViewBindings.findChildViewById(rootView, id);
      if (tvTipNearby == null) {
        break missingId;
      }

      id = R.id.tv_tip_share_location;
      TextView tvTipShareLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvTipShareLocation == null) {
        break missingId;
      }

      id = R.id.tv_tip_strong_signal;
      TextView tvTipStrongSignal = ViewBindings.findChildViewById(rootView, id);
      if (tvTipStrongSignal == null) {
        break missingId;
      }

      id = R.id.tv_tip_switch_map_type;
      TextView tvTipSwitchMapType = ViewBindings.findChildViewById(rootView, id);
      if (tvTipSwitchMapType == null) {
        break missingId;
      }

      id = R.id.tv_tip_time_ago;
      TextView tvTipTimeAgo = ViewBindings.findChildViewById(rootView, id);
      if (tvTipTimeAgo == null) {
        break missingId;
      }

      id = R.id.tv_tip_weak_signal;
      TextView tvTipWeakSignal = ViewBindings.findChildViewById(rootView, id);
      if (tvTipWeakSignal == null) {
        break missingId;
      }

      id = R.id.tv_tip_wifi_signal;
      TextView tvTipWifiSignal = ViewBindings.findChildViewById(rootView, id);
      if (tvTipWifiSignal == null) {
        break missingId;
      }

      // The v lookups close the walk. vBluetoothOff and vBluetoothOn are plain ImageViews, unlike
      // several of the entries that follow.
      id = R.id.v_bluetooth_off;
      ImageView vBluetoothOff = ViewBindings.findChildViewById(rootView, id);
      if (vBluetoothOff == null) {
        break missingId;
      }

      id = R.id.v_bluetooth_on;
      ImageView vBluetoothOn = ViewBindings.findChildViewById(rootView, id);
      if (vBluetoothOn == null) {
        break missingId;
      }

      // TrackerPowerView lookups are mixed in with ImageView ones, because the order is
      // alphabetical by field rather than grouped by type.
      id = R.id.v_charging_power;
      TrackerPowerView vChargingPower = ViewBindings.findChildViewById(rootView, id);
      if (vChargingPower == null) {
        break missingId;
      }

      id = R.id.v_empty_power;
      TrackerPowerView vEmptyPower = ViewBindings.findChildViewById(rootView, id);
      if (vEmptyPower == null) {
        break missingId;
      }

      id = R.id.v_full_power;
      TrackerPowerView vFullPower = ViewBindings.findChildViewById(rootView, id);
      if (vFullPower == null) {
        break missingId;
      }

      id = R.id.v_low_power;
      TrackerPowerView vLowPower = ViewBindings.findChildViewById(rootView, id);
      if (vLowPower == null) {
        break missingId;
      }

      id = R.id.v_offline_signal;
      ImageView vOfflineSignal = ViewBindings.findChildViewById(rootView, id);
      if (vOfflineSignal == null) {
        break missingId;
      }

      id = R.id.v_saving_power;
      TrackerPowerView vSavingPower = ViewBindings.findChildViewById(rootView, id);
      if (vSavingPower == null) {
        break missingId;
      }

      id = R.id.v_strong_signal;
      ImageView vStrongSignal = ViewBindings.findChildViewById(rootView, id);
      if (vStrongSignal == null) {
        break missingId;
      }

      id = R.id.v_weak_signal;
      ImageView vWeakSignal = ViewBindings.findChildViewById(rootView, id);
      if (vWeakSignal == null) {
        break missingId;
      }

      // The last required id. Once it is found, every local in the block is non-null and the
      // binding can be built.
      id = R.id.v_wifi_signal;
      ImageView vWifiSignal = ViewBindings.findChildViewById(rootView, id);
      if (vWifiSignal == null) {
        break missingId;
      }

      // Casts rootView again rather than reusing svRoot. Both give the same reference, which fills
      // both rootView and svRoot. The arguments follow the constructor's parameter order exactly.
      return new LayoutHelpBinding((ScrollView) rootView, flEmptyPower, flFunctionButtonContainer,
          flFunctionButtonContainerFg, flGpsStatusContainer, flGpsStatusContainerFg,
          flPowerContainer, flPowerContainerFg, flRightButtonContainer, flRightButtonContainerFg,
          flSavingPower, flSignalContainer, flSignalContainerFg, flTipAtHome, flTipBluetoothOff,
          flTipBluetoothOn, flTipCharging, flTipFindBleOff, flTipFindBleOn, flTipFsLight,
          flTipFsLightWaiting, flTipFsLiveTracker, flTipFsLiveTrackerActive, flTipFsSpeaker,
          flTipFsVoice, flTipFullPower, flTipGpsGood, flTipGpsWeak, flTipLocation, flTipLowerPower,
          flTipNearby, flTipOfflineSignal, flTipShareLocation, flTipStrongSignal,
          flTipSwitchMapType, flTipTimeAgo, flTipWeakSignal, flTipWifiSignal, flTvBluetoothOff,
          fsLight, fsLightWaiting, fsLiveTracker, fsLiveTrackerActive, fsSpeaker, fsVoice,
          ivFindBleOff, ivIconFindBleOn, ivIconMap, ivIconPosition, ivShareLocation, llAtHome,
          llBluetoothOff, llBluetoothOn, llFindBleOff, llFindBleOn, llNearby, llTipMapType,
          llWifiSignal, svRoot, tvAtHome, tvEmptyPower, tvGpsGood, tvGpsWeak, tvNearby,
          tvOfflineSignal, tvSavingPower, tvTimeAgo, tvTipAtHome, tvTipBluetoothOn, tvTipCharging,
          tvTipFindBleOff, tvTipFindBleOn, tvTipFsLight, tvTipFsLightWaiting, tvTipFsLiveTracker,
          tvTipFsLiveTrackerActive, tvTipFsSpeaker, tvTipFsVoice, tvTipFullPower, tvTipGpsGood,
          tvTipGpsWeak, tvTipLocation, tvTipLowerPower, tvTipNearby, tvTipShareLocation,
          tvTipStrongSignal, tvTipSwitchMapType, tvTipTimeAgo, tvTipWeakSignal, tvTipWifiSignal,
          vBluetoothOff, vBluetoothOn, vChargingPower, vEmptyPower, vFullPower, vLowPower,
          vOfflineSignal, vSavingPower, vStrongSignal, vWeakSignal, vWifiSignal);
    }
    // Reached only through a break. id holds the failed lookup, and getResourceName turns it into
    // a readable name in package:type/entry form, for example one ending in id/fl_tip_charging.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the miss as a NullPointerException instead of returning null. Callers therefore
    // never receive a binding with absent views and need no null checks on its fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
