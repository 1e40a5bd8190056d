/*
 * Binds the views of the fragment_main_map layout to typed final fields, so callers reach each
 * view without looking it up themselves. Either inflate overload builds the view tree from that
 * layout and passes its root to bind, which looks up each required child by id in a fixed order
 * and hands the results to the private constructor. llRoot is not looked up: it is the root view
 * itself, so it and getRoot return the same object. The first lookup that comes back null makes
 * bind throw a NullPointerException naming that id, so an instance only exists when every view was
 * found.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.AppGuideView;
import com.rallavex.pawfit.mvp.ui.view.CircleFunctionView;
import com.rallavex.pawfit.mvp.ui.view.CompanionLayout;
import com.rallavex.pawfit.mvp.ui.view.FloatingErrorView;
import com.rallavex.pawfit.mvp.ui.view.NeoMainMapGuideLayout;
import com.rallavex.pawfit.mvp.ui.view.NeoPetSelectedCardView;
import com.rallavex.pawfit.mvp.ui.view.ShareLocationTopView;
import com.rallavex.pawfit.mvp.ui.view.StatusBarHolderView;
import com.rallavex.pawfit.mvp.ui.view.ToucherFrameLayout;

/**
 * Fields are final and set once through the private constructor, which only bind calls, so a
 * binding never holds a partly filled set of views.
 */
public final class FragmentMainMapBinding implements ViewBinding {
  /**
   * The view that bind received, cast to ConstraintLayout; llRoot refers to this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clGuideDynamic;

  @NonNull
  public final ConstraintLayout clMap;

  @NonNull
  public final FloatingErrorView fevInfo;

  @NonNull
  public final ToucherFrameLayout fragmentGoogleMap;

  @NonNull
  public final AppGuideView guideDynamic;

  @NonNull
  public final AppGuideView guideFindBle;

  @NonNull
  public final AppGuideView guideHelp;

  @NonNull
  public final NeoMainMapGuideLayout guideMain;

  @NonNull
  public final AppGuideView guideShareLocation;

  @NonNull
  public final StatusBarHolderView guideStatusBar;

  @NonNull
  public final AppGuideView guideSwitchMapType;

  @NonNull
  public final CircleFunctionView ivIconHelp;

  @NonNull
  public final CircleFunctionView ivIconMap;

  @NonNull
  public final CircleFunctionView ivShareLocation;

  @NonNull
  public final CompanionLayout layoutCompanion;

  /**
   * Not a separate child: bind assigns the root view here, so llRoot and getRoot() are the same
   * ConstraintLayout, and changes made through either affect both.
   */
  @NonNull
  public final ConstraintLayout llRoot;

  @NonNull
  public final StatusBarHolderView statusBar;

  @NonNull
  public final StatusBarHolderView statusBarOut;

  @NonNull
  public final TextView tvConnectStatus;

  @NonNull
  public final TextView tvLocationStatus;

  @NonNull
  public final NeoPetSelectedCardView vNewPetCard;

  @NonNull
  public final View vShowGuide;

  @NonNull
  public final View vTouch;

  @NonNull
  public final ShareLocationTopView viewShareLocation;

  /**
   * Arguments must follow the order bind passes them. Many share a type: five AppGuideView, three
   * CircleFunctionView, three StatusBarHolderView, three ConstraintLayout besides the root, two
   * TextView and two View. A swapped pair still compiles but binds the wrong view.
   */
  private FragmentMainMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clGuideDynamic, @NonNull ConstraintLayout clMap,
      @NonNull FloatingErrorView fevInfo, @NonNull ToucherFrameLayout fragmentGoogleMap,
      @NonNull AppGuideView guideDynamic, @NonNull AppGuideView guideFindBle,
      @NonNull AppGuideView guideHelp, @NonNull NeoMainMapGuideLayout guideMain,
      @NonNull AppGuideView guideShareLocation, @NonNull StatusBarHolderView guideStatusBar,
      @NonNull AppGuideView guideSwitchMapType, @NonNull CircleFunctionView ivIconHelp,
      @NonNull CircleFunctionView ivIconMap, @NonNull CircleFunctionView ivShareLocation,
      @NonNull CompanionLayout layoutCompanion, @NonNull ConstraintLayout llRoot,
      @NonNull StatusBarHolderView statusBar, @NonNull StatusBarHolderView statusBarOut,
      @NonNull TextView tvConnectStatus, @NonNull TextView tvLocationStatus,
      @NonNull NeoPetSelectedCardView vNewPetCard, @NonNull View vShowGuide, @NonNull View vTouch,
      @NonNull ShareLocationTopView viewShareLocation) {
    this.rootView = rootView;
    this.clGuideDynamic = clGuideDynamic;
    this.clMap = clMap;
    this.fevInfo = fevInfo;
    this.fragmentGoogleMap = fragmentGoogleMap;
    this.guideDynamic = guideDynamic;
    this.guideFindBle = guideFindBle;
    this.guideHelp = guideHelp;
    this.guideMain = guideMain;
    this.guideShareLocation = guideShareLocation;
    this.guideStatusBar = guideStatusBar;
    this.guideSwitchMapType = guideSwitchMapType;
    this.ivIconHelp = ivIconHelp;
    this.ivIconMap = ivIconMap;
    this.ivShareLocation = ivShareLocation;
    this.layoutCompanion = layoutCompanion;
    this.llRoot = llRoot;
    this.statusBar = statusBar;
    this.statusBarOut = statusBarOut;
    this.tvConnectStatus = tvConnectStatus;
    this.tvLocationStatus = tvLocationStatus;
    this.vNewPetCard = vNewPetCard;
    this.vShowGuide = vShowGuide;
    this.vTouch = vTouch;
    this.viewShareLocation = viewShareLocation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainMapBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot generate layout params for the root, so its layout_
    // attributes are ignored until the caller adds it somewhere with params of its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attach is false lets the inflater derive layout params from it yet
    // still return the inflated root, which bind needs as the view to search. The parent is
    // attached separately just below.
    View root = inflater.inflate(R.layout.fragment_main_map, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; a null one throws a NullPointerException
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainMapBinding bind(@NonNull View rootView) {
    // Any view that cannot be found breaks out with its id, which is reported below.
    int id;
    // Every lookup sets id first and breaks out of this labeled block on null, so the code after
    // the block knows which view failed. Checks run in the written order and stop at the first
    // miss; for example, if guide_help were absent, guide_main and every later id would go
    // unchecked.
    missingId: {
      id = R.id.cl_guide_dynamic;
      // findChildViewById searches below rootView and returns null when no descendant has the id.
      // The result is cast to the declared type, so a view of another class under this id throws
      // ClassCastException rather than reaching the missing-id path.
      ConstraintLayout clGuideDynamic = ViewBindings.findChildViewById(rootView, id);
      if (clGuideDynamic == null) {
        break missingId;
      }

      id = R.id.cl_map;
      ConstraintLayout clMap = ViewBindings.findChildViewById(rootView, id);
      if (clMap == null) {
        break missingId;
      }

      id = R.id.fev_info;
      FloatingErrorView fevInfo = ViewBindings.findChildViewById(rootView, id);
      if (fevInfo == null) {
        break missingId;
      }

      id = R.id.fragment_google_map;
      ToucherFrameLayout fragmentGoogleMap = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGoogleMap == null) {
        break missingId;
      }

      id = R.id.guide_dynamic;
      AppGuideView guideDynamic = ViewBindings.findChildViewById(rootView, id);
      if (guideDynamic == null) {
        break missingId;
      }

      id = R.id.guide_find_ble;
      AppGuideView guideFindBle = ViewBindings.findChildViewById(rootView, id);
      if (guideFindBle == null) {
        break missingId;
      }

      id = R.id.guide_help;
      AppGuideView guideHelp = ViewBindings.findChildViewById(rootView, id);
      if (guideHelp == null) {
        break missingId;
      }

      id = R.id.guide_main;
      NeoMainMapGuideLayout guideMain = ViewBindings.findChildViewById(rootView, id);
      if (guideMain == null) {
        break missingId;
      }

      id = R.id.guide_share_location;
      AppGuideView guideShareLocation = ViewBindings.findChildViewById(rootView, id);
      if (guideShareLocation == null) {
        break missingId;
      }

      id = R.id.guide_status_bar;
      StatusBarHolderView guideStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (guideStatusBar == null) {
        break missingId;
      }

      id = R.id.guide_switch_map_type;
      AppGuideView guideSwitchMapType = ViewBindings.findChildViewById(rootView, id);
      if (guideSwitchMapType == null) {
        break missingId;
      }

      id = R.id.iv_icon_help;
      CircleFunctionView ivIconHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivIconHelp == null) {
        break missingId;
      }

      id = R.id.iv_icon_map;
      CircleFunctionView ivIconMap = ViewBindings.findChildViewById(rootView, id);
      if (ivIconMap == null) {
        break missingId;
      }

      id = R.id.iv_share_location;
      CircleFunctionView ivShareLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivShareLocation == null) {
        break missingId;
      }

      id = R.id.layout_companion;
      CompanionLayout layoutCompanion = ViewBindings.findChildViewById(rootView, id);
      if (layoutCompanion == null) {
        break missingId;
      }

      // The root itself serves as llRoot, so no lookup and no null check are needed. id keeps the
      // layout_companion value here, but it is reassigned before the next possible break, so a
      // later miss still reports the correct id.
      ConstraintLayout llRoot = (ConstraintLayout) rootView;

      id = R.id.status_bar;
      StatusBarHolderView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.status_bar_out;
      StatusBarHolderView statusBarOut = ViewBindings.findChildViewById(rootView, id);
      if (statusBarOut == null) {
        break missingId;
      }

      id = R.id.tv_connect_status;
      TextView tvConnectStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectStatus == null) {
        break missingId;
      }

      id = R.id.tv_location_status;
      TextView tvLocationStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationStatus == null) {
        break missingId;
      }

      id = R.id.v_new_pet_card;
      NeoPetSelectedCardView vNewPetCard = ViewBindings.findChildViewById(rootView, id);
      if (vNewPetCard == null) {
        break missingId;
      }

      id = R.id.v_show_guide;
      View vShowGuide = ViewBindings.findChildViewById(rootView, id);
      if (vShowGuide == null) {
        break missingId;
      }

      id = R.id.v_touch;
      View vTouch = ViewBindings.findChildViewById(rootView, id);
      if (vTouch == null) {
        break missingId;
      }

      id = R.id.view_share_location;
      ShareLocationTopView viewShareLocation = ViewBindings.findChildViewById(rootView, id);
      if (viewShareLocation == null) {
        break missingId;
      }

      // This is the same cast to ConstraintLayout as for llRoot above, so a root of another class
      // would already have failed with ClassCastException at that earlier line.
      return new FragmentMainMapBinding((ConstraintLayout) rootView, clGuideDynamic, clMap,
          fevInfo, fragmentGoogleMap, guideDynamic, guideFindBle, guideHelp, guideMain,
          guideShareLocation, guideStatusBar, guideSwitchMapType, ivIconHelp, ivIconMap,
          ivShareLocation, layoutCompanion, llRoot, statusBar, statusBarOut, tvConnectStatus,
          tvLocationStatus, vNewPetCard, vShowGuide, vTouch, viewShareLocation);
    }
    // getResourceName gives a name of the form package:id/entry, so a missing status_bar_out would
    // produce a message ending in id/status_bar_out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
