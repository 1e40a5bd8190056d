/*
 * Holds typed references to the views of the fragment_safety_zone layout, so callers reach them
 * without repeated id lookups. A caller gets an instance in one of two ways: from either inflate
 * method, which inflates the layout and hands its root to bind, or by calling bind directly on a
 * root that is already inflated. bind resolves every required child id in a fixed order and builds
 * the object only once all of them are found; otherwise it throws, naming the first missing id.
 * After construction the fields never change, and getRoot returns the view the fields were
 * resolved under.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.pengrad.mapscaleview.MapScaleView;
import com.rallavex.imap.mockmap.MockMapView;
import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.mixmap.MixMapLogoView;
import com.rallavex.pawfit.mvp.ui.view.CircleFunctionView;
import com.rallavex.pawfit.mvp.ui.view.CompressView;
import com.rallavex.pawfit.mvp.ui.view.FloatingInfoView;
import com.rallavex.pawfit.mvp.ui.view.FontFitTextView;
import com.rallavex.pawfit.mvp.ui.view.MapZoomView;
import com.rallavex.pawfit.mvp.ui.view.SafeZoneTypeIconView;
import com.rallavex.pawfit.mvp.ui.view.SafetyZoneTouchView;

/**
 * Instances cannot change: every field is final and is set once by the private constructor. Only
 * bind calls that constructor, and only after every lookup succeeded, so no field of a returned
 * binding is null.
 */
public final class FragmentSafetyZoneBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the view under which every other field was found. It is kept
   * private and exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CompressView compressview;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  @NonNull
  public final AppCompatEditText etContentZone;

  @NonNull
  public final FloatingInfoView fivInfo;

  @NonNull
  public final FrameLayout fragmentGoogleMap;

  /**
   * Three fields share the CircleFunctionView type: ivIconMap, ivIconPosition and ivZonePosition.
   * If the layout puts a different view class under one of their ids, bind fails at the typed
   * assignment with a ClassCastException, not with the missing-view exception.
   */
  @NonNull
  public final CircleFunctionView ivIconMap;

  @NonNull
  public final CircleFunctionView ivIconPosition;

  /**
   * ivSafeCoffee through ivSafeVacation are the eight SafeZoneTypeIconView children, each with its
   * own id. Adding another one takes a field, a constructor parameter, an argument in the
   * constructor call and a lookup block in bind, all kept in matching order.
   */
  @NonNull
  public final SafeZoneTypeIconView ivSafeCoffee;

  @NonNull
  public final SafeZoneTypeIconView ivSafeForest;

  @NonNull
  public final SafeZoneTypeIconView ivSafeFriend;

  @NonNull
  public final SafeZoneTypeIconView ivSafeHome;

  @NonNull
  public final SafeZoneTypeIconView ivSafePag;

  @NonNull
  public final SafeZoneTypeIconView ivSafePet;

  @NonNull
  public final SafeZoneTypeIconView ivSafeShopping;

  @NonNull
  public final SafeZoneTypeIconView ivSafeVacation;

  @NonNull
  public final ImageView ivZoneCircle;

  @NonNull
  public final CircleFunctionView ivZonePosition;

  @NonNull
  public final ImageView ivZoneQuad;

  @NonNull
  public final LinearLayout llSafetyZoneIcons;

  @NonNull
  public final LinearLayout llSafetyZoneVoice;

  @NonNull
  public final LinearLayout llWifis;

  @NonNull
  public final MockMapView mapCover;

  @NonNull
  public final MixMapLogoView mapLogo;

  @NonNull
  public final MapScaleView scaleView;

  @NonNull
  public final FontFitTextView tvCopyRight;

  @NonNull
  public final FontFitTextView tvDelete;

  @NonNull
  public final TextView tvTitleSelectIcon;

  @NonNull
  public final TextView tvTitleSelectShape;

  @NonNull
  public final TextView tvTitleVoice;

  @NonNull
  public final TextView tvTitleWifis;

  @NonNull
  public final TextView tvTitleZone;

  @NonNull
  public final TextView tvVoiceName;

  @NonNull
  public final TextView tvWifiCount;

  /**
   * Like vScreen and viewTouch, the vAutoMove fields and vGuideAutoMoveBottom are typed as plain
   * View. Any view class in the layout satisfies them; bind checks only that they are present.
   */
  @NonNull
  public final View vAutoMoveBottom;

  @NonNull
  public final View vAutoMoveLeft;

  @NonNull
  public final View vAutoMoveRight;

  @NonNull
  public final View vAutoMoveTop;

  @NonNull
  public final View vGuideAutoMoveBottom;

  @NonNull
  public final View vLineVoice;

  @NonNull
  public final View vLineWifis;

  @NonNull
  public final MapZoomView vMapZoom;

  @NonNull
  public final SafetyZoneTouchView vSafeZoneTouch;

  @NonNull
  public final View vScreen;

  @NonNull
  public final View viewTouch;

  /**
   * Private, so instances come only from bind. All arguments are positional, so two same-typed
   * arguments swapped in the call from bind would still compile and would bind the wrong views.
   */
  private FragmentSafetyZoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull CompressView compressview, @NonNull ConstraintLayout constraintLayout4,
      @NonNull AppCompatEditText etContentZone, @NonNull FloatingInfoView fivInfo,
      @NonNull FrameLayout fragmentGoogleMap, @NonNull CircleFunctionView ivIconMap,
      @NonNull CircleFunctionView ivIconPosition, @NonNull SafeZoneTypeIconView ivSafeCoffee,
      @NonNull SafeZoneTypeIconView ivSafeForest, @NonNull SafeZoneTypeIconView ivSafeFriend,
      @NonNull SafeZoneTypeIconView ivSafeHome, @NonNull SafeZoneTypeIconView ivSafePag,
      @NonNull SafeZoneTypeIconView ivSafePet, @NonNull SafeZoneTypeIconView ivSafeShopping,
      @NonNull SafeZoneTypeIconView ivSafeVacation, @NonNull ImageView ivZoneCircle,
      @NonNull CircleFunctionView ivZonePosition, @NonNull ImageView ivZoneQuad,
      @NonNull LinearLayout llSafetyZoneIcons, @NonNull LinearLayout llSafetyZoneVoice,
      @NonNull LinearLayout llWifis, @NonNull MockMapView mapCover,
      @NonNull MixMapLogoView mapLogo, @NonNull MapScaleView scaleView,
      @NonNull FontFitTextView tvCopyRight, @NonNull FontFitTextView tvDelete,
      @NonNull TextView tvTitleSelectIcon, @NonNull TextView tvTitleSelectShape,
      @NonNull TextView tvTitleVoice, @NonNull TextView tvTitleWifis, @NonNull TextView tvTitleZone,
      @NonNull TextView tvVoiceName, @NonNull TextView tvWifiCount, @NonNull View vAutoMoveBottom,
      @NonNull View vAutoMoveLeft, @NonNull View vAutoMoveRight, @NonNull View vAutoMoveTop,
      @NonNull View vGuideAutoMoveBottom, @NonNull View vLineVoice, @NonNull View vLineWifis,
      @NonNull MapZoomView vMapZoom, @NonNull SafetyZoneTouchView vSafeZoneTouch,
      @NonNull View vScreen, @NonNull View viewTouch) {
    // Only assigns references: no view is configured here. Listeners and state are left to the
    // code holding the binding.
    this.rootView = rootView;
    this.compressview = compressview;
    this.constraintLayout4 = constraintLayout4;
    this.etContentZone = etContentZone;
    this.fivInfo = fivInfo;
    this.fragmentGoogleMap = fragmentGoogleMap;
    this.ivIconMap = ivIconMap;
    this.ivIconPosition = ivIconPosition;
    this.ivSafeCoffee = ivSafeCoffee;
    this.ivSafeForest = ivSafeForest;
    this.ivSafeFriend = ivSafeFriend;
    this.ivSafeHome = ivSafeHome;
    this.ivSafePag = ivSafePag;
    this.ivSafePet = ivSafePet;
    this.ivSafeShopping = ivSafeShopping;
    this.ivSafeVacation = ivSafeVacation;
    this.ivZoneCircle = ivZoneCircle;
    this.ivZonePosition = ivZonePosition;
    this.ivZoneQuad = ivZoneQuad;
    this.llSafetyZoneIcons = llSafetyZoneIcons;
    this.llSafetyZoneVoice = llSafetyZoneVoice;
    this.llWifis = llWifis;
    this.mapCover = mapCover;
    this.mapLogo = mapLogo;
    this.scaleView = scaleView;
    this.tvCopyRight = tvCopyRight;
    this.tvDelete = tvDelete;
    this.tvTitleSelectIcon = tvTitleSelectIcon;
    this.tvTitleSelectShape = tvTitleSelectShape;
    this.tvTitleVoice = tvTitleVoice;
    this.tvTitleWifis = tvTitleWifis;
    this.tvTitleZone = tvTitleZone;
    this.tvVoiceName = tvVoiceName;
    this.tvWifiCount = tvWifiCount;
    this.vAutoMoveBottom = vAutoMoveBottom;
    this.vAutoMoveLeft = vAutoMoveLeft;
    this.vAutoMoveRight = vAutoMoveRight;
    this.vAutoMoveTop = vAutoMoveTop;
    this.vGuideAutoMoveBottom = vGuideAutoMoveBottom;
    this.vLineVoice = vLineVoice;
    this.vLineWifis = vLineWifis;
    this.vMapZoom = vMapZoom;
    this.vSafeZoneTouch = vSafeZoneTouch;
    this.vScreen = vScreen;
    this.viewTouch = viewTouch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSafetyZoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The layout_ attributes on the layout's root then produce no
    // LayoutParams, and nothing is attached; the caller must place the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSafetyZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, even when attaching, because with true LayoutInflater returns the
    // parent rather than the new root, and bind needs the new root. Passing the parent still lets
    // it supply LayoutParams for the root's layout_ attributes. attachToParent true requires a
    // non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_safety_zone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing view throws with the root already inside the
    // parent.
    return bind(root);
  }

  /**
   * Accepts a root inflated from this layout. The root must be a ConstraintLayout, or the final
   * cast throws ClassCastException, and every id below must exist among its descendants.
   */
  @NonNull
  public static FragmentSafetyZoneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // Each lookup assigns id before searching, so a break carries the failing id out of the
    // labeled block without nested ifs. Lookups follow the alphabetical order of the field names,
    // and only the first miss is reported: with both tv_delete and v_screen absent, the exception
    // names tv_delete.
    missingId: {
      id = R.id.compressview;
      // findChildViewById searches the children of rootView and their descendants, never rootView
      // itself. It yields null when nothing carries the id, and the null check turns that into the
      // break.
      CompressView compressview = ViewBindings.findChildViewById(rootView, id);
      if (compressview == null) {
        break missingId;
      }

      id = R.id.constraintLayout4;
      ConstraintLayout constraintLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout4 == null) {
        break missingId;
      }

      id = R.id.et_content_zone;
      AppCompatEditText etContentZone = ViewBindings.findChildViewById(rootView, id);
      if (etContentZone == null) {
        break missingId;
      }

      id = R.id.fiv_info;
      FloatingInfoView fivInfo = ViewBindings.findChildViewById(rootView, id);
      if (fivInfo == null) {
        break missingId;
      }

      id = R.id.fragment_google_map;
      FrameLayout fragmentGoogleMap = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGoogleMap == null) {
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

      id = R.id.iv_safe_coffee;
      SafeZoneTypeIconView ivSafeCoffee = ViewBindings.findChildViewById(rootView, id);
      if (ivSafeCoffee == null) {
        break missingId;
      }

      id = R.id.iv_safe_forest;
      SafeZoneTypeIconView ivSafeForest = ViewBindings.findChildViewById(rootView, id);
      if (ivSafeForest == null) {
        break missingId;
      }

      id = R.id.iv_safe_friend;
      SafeZoneTypeIconView ivSafeFriend = ViewBindings.findChildViewById(rootView, id);
      if (ivSafeFriend == null) {
        break missingId;
      }

      id = R.id.iv_safe_home;
      SafeZoneTypeIconView ivSafeHome = ViewBindings.findChildViewById(rootView, id);
      if (ivSafeHome == null) {
        break missingId;
      }

      id = R.id.iv_safe_pag;
      SafeZoneTypeIconView ivSafePag = ViewBindings.findChildViewById(rootView, id);
      if (ivSafePag == null) {
        break missingId;
      }

      id = R.id.iv_safe_pet;
      SafeZoneTypeIconView ivSafePet = ViewBindings.findChildViewById(rootView, id);
      if (ivSafePet == null) {
        break missingId;
      }

      id = R.id.iv_safe_shopping;
      SafeZoneTypeIconView ivSafeShopping = ViewBindings.findChildViewById(rootView, id);
      if (ivSafeShopping == null) {
        break missingId;
      }

      id = R.id.iv_safe_vacation;
      SafeZoneTypeIconView ivSafeVacation = ViewBindings.findChildViewById(rootView, id);
      if (ivSafeVacation == null) {
        break missingId;
      }

      id = R.id.iv_zone_circle;
      ImageView ivZoneCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivZoneCircle == null) {
        break missingId;
      }

      id = R.id.iv_zone_position;
      CircleFunctionView ivZonePosition = ViewBindings.findChildViewById(rootView, id);
      if (ivZonePosition == null) {
        break missingId;
      }

      id = R.id.iv_zone_quad;
      ImageView ivZoneQuad = ViewBindings.findChildViewById(rootView, id);
      if (ivZoneQuad == null) {
        break missingId;
      }

      id = R.id.ll_safety_zone_icons;
      LinearLayout llSafetyZoneIcons = ViewBindings.findChildViewById(rootView, id);
      if (llSafetyZoneIcons == null) {
        break missingId;
      }

      id = R.id.ll_safety_zone_voice;
      LinearLayout llSafetyZoneVoice = ViewBindings.findChildViewById(rootView, id);
      if (llSafetyZoneVoice == null) {
        break missingId;
      }

      id = R.id.ll_wifis;
      LinearLayout llWifis = ViewBindings.findChildViewById(rootView, id);
      if (llWifis == null) {
        break missingId;
      }

      id = R.id.map_cover;
      MockMapView mapCover = ViewBindings.findChildViewById(rootView, id);
      if (mapCover == null) {
        break missingId;
      }

      id = R.id.map_logo;
      MixMapLogoView mapLogo = ViewBindings.findChildViewById(rootView, id);
      if (mapLogo == null) {
        break missingId;
      }

      id = R.id.scaleView;
      MapScaleView scaleView = ViewBindings.findChildViewById(rootView, id);
      if (scaleView == null) {
        break missingId;
      }

      id = R.id.tv_copy_right;
      FontFitTextView tvCopyRight = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyRight == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      FontFitTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_title_select_icon;
      TextView tvTitleSelectIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSelectIcon == null) {
        break missingId;
      }

      id = R.id.tv_title_select_shape;
      TextView tvTitleSelectShape = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSelectShape == null) {
        break missingId;
      }

      id = R.id.tv_title_voice;
      TextView tvTitleVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleVoice == null) {
        break missingId;
      }

      id = R.id.tv_title_wifis;
      TextView tvTitleWifis = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleWifis == null) {
        break missingId;
      }

      id = R.id.tv_title_zone;
      TextView tvTitleZone = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleZone == null) {
        break missingId;
      }

      id = R.id.tv_voice_name;
      TextView tvVoiceName = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceName == null) {
        break missingId;
      }

      id = R.id.tv_wifi_count;
      TextView tvWifiCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiCount == null) {
        break missingId;
      }

      id = R.id.v_auto_move_bottom;
      View vAutoMoveBottom = ViewBindings.findChildViewById(rootView, id);
      if (vAutoMoveBottom == null) {
        break missingId;
      }

      id = R.id.v_auto_move_left;
      View vAutoMoveLeft = ViewBindings.findChildViewById(rootView, id);
      if (vAutoMoveLeft == null) {
        break missingId;
      }

      id = R.id.v_auto_move_right;
      View vAutoMoveRight = ViewBindings.findChildViewById(rootView, id);
      if (vAutoMoveRight == null) {
        break missingId;
      }

      id = R.id.v_auto_move_top;
      View vAutoMoveTop = ViewBindings.findChildViewById(rootView, id);
      if (vAutoMoveTop == null) {
        break missingId;
      }

      id = R.id.v_guide_auto_move_bottom;
      View vGuideAutoMoveBottom = ViewBindings.findChildViewById(rootView, id);
      if (vGuideAutoMoveBottom == null) {
        break missingId;
      }

      id = R.id.v_line_voice;
      View vLineVoice = ViewBindings.findChildViewById(rootView, id);
      if (vLineVoice == null) {
        break missingId;
      }

      id = R.id.v_line_wifis;
      View vLineWifis = ViewBindings.findChildViewById(rootView, id);
      if (vLineWifis == null) {
        break missingId;
      }

      id = R.id.v_map_zoom;
      MapZoomView vMapZoom = ViewBindings.findChildViewById(rootView, id);
      if (vMapZoom == null) {
        break missingId;
      }

      // FragmentSafetyZoneListBinding requires the same id constant with the same
      // SafetyZoneTouchView type, as it does for fragment_google_map.
      id = R.id.v_safe_zone_touch;
      SafetyZoneTouchView vSafeZoneTouch = ViewBindings.findChildViewById(rootView, id);
      if (vSafeZoneTouch == null) {
        break missingId;
      }

      id = R.id.v_screen;
      View vScreen = ViewBindings.findChildViewById(rootView, id);
      if (vScreen == null) {
        break missingId;
      }

      id = R.id.view_touch;
      View viewTouch = ViewBindings.findChildViewById(rootView, id);
      if (viewTouch == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The cast here is the only check of the
      // root's own type.
      return new FragmentSafetyZoneBinding((ConstraintLayout) rootView, compressview,
          constraintLayout4, etContentZone, fivInfo, fragmentGoogleMap, ivIconMap, ivIconPosition,
          ivSafeCoffee, ivSafeForest, ivSafeFriend, ivSafeHome, ivSafePag, ivSafePet,
          ivSafeShopping, ivSafeVacation, ivZoneCircle, ivZonePosition, ivZoneQuad,
          llSafetyZoneIcons, llSafetyZoneVoice, llWifis, mapCover, mapLogo, scaleView, tvCopyRight,
          tvDelete, tvTitleSelectIcon, tvTitleSelectShape, tvTitleVoice, tvTitleWifis, tvTitleZone,
          tvVoiceName, tvWifiCount, vAutoMoveBottom, vAutoMoveLeft, vAutoMoveRight, vAutoMoveTop,
          vGuideAutoMoveBottom, vLineVoice, vLineWifis, vMapZoom, vSafeZoneTouch, vScreen,
          viewTouch);
    }
    // getResourceName turns the numeric id into its package:type/entry form, such as a name ending
    // in id/tv_delete, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers receive either a complete binding or an
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
