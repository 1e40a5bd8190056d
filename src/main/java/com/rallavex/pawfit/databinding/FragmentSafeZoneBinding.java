/*
 * Gives typed access to the twenty-three required views of the fragment_safe_zone layout under its
 * ConstraintLayout root, among them a FrameLayout container, a MapScaleView from the mapscaleview
 * library, eight SafeZoneTypeIconView instances and several custom views from the app's ui.view
 * package. Both inflate overloads end in bind, which resolves every id in the order the fields are
 * declared and builds the instance only when nothing is missing. The first id that resolves to
 * null stops the search and its resource name is thrown in a NullPointerException, so one bind
 * call reports at most one missing view.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.pengrad.mapscaleview.MapScaleView;
import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.CompressView;
import com.rallavex.pawfit.mvp.ui.view.FloatingInfoView;
import com.rallavex.pawfit.mvp.ui.view.SafeZoneTypeIconView;
import com.rallavex.pawfit.mvp.ui.view.SafetyZoneCircleTouchView;

/**
 * Instances are immutable holders: each field is final, assigned once in the private constructor,
 * and non-null because bind returns only after all twenty-three lookups have found a view.
 */
public final class FragmentSafeZoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CompressView compressview;

  /**
   * A ConstraintLayout found by id inside the tree, separate from the root, which is the bound
   * view itself and is never looked up.
   */
  @NonNull
  public final ConstraintLayout constraintLayout4;

  @NonNull
  public final AppCompatEditText etContentZone;

  @NonNull
  public final FloatingInfoView fivInfo;

  /**
   * Bound as a plain FrameLayout container; nothing in this class places content into it.
   */
  @NonNull
  public final FrameLayout fragmentGoogleMap;

  @NonNull
  public final ImageView ivGoogleMapScaleDown;

  @NonNull
  public final ImageView ivGoogleMapScaleUp;

  @NonNull
  public final ImageView ivIconPosition;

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
  public final ImageView ivZonePosition;

  @NonNull
  public final MapScaleView scaleView;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvTitleSelectIcon;

  @NonNull
  public final TextView tvTitleZone;

  @NonNull
  public final SafetyZoneCircleTouchView vSafeZoneTouch;

  /**
   * Typed as plain View, so any view class carrying the view_touch id is accepted by bind.
   */
  @NonNull
  public final View viewTouch;

  /**
   * Parameter order must match the argument order in bind's return statement; many neighbours
   * share a type, such as the eight SafeZoneTypeIconView parameters, so swapping two still
   * compiles and binds the wrong view to a field.
   */
  private FragmentSafeZoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull CompressView compressview, @NonNull ConstraintLayout constraintLayout4,
      @NonNull AppCompatEditText etContentZone, @NonNull FloatingInfoView fivInfo,
      @NonNull FrameLayout fragmentGoogleMap, @NonNull ImageView ivGoogleMapScaleDown,
      @NonNull ImageView ivGoogleMapScaleUp, @NonNull ImageView ivIconPosition,
      @NonNull SafeZoneTypeIconView ivSafeCoffee, @NonNull SafeZoneTypeIconView ivSafeForest,
      @NonNull SafeZoneTypeIconView ivSafeFriend, @NonNull SafeZoneTypeIconView ivSafeHome,
      @NonNull SafeZoneTypeIconView ivSafePag, @NonNull SafeZoneTypeIconView ivSafePet,
      @NonNull SafeZoneTypeIconView ivSafeShopping, @NonNull SafeZoneTypeIconView ivSafeVacation,
      @NonNull ImageView ivZonePosition, @NonNull MapScaleView scaleView,
      @NonNull TextView tvDelete, @NonNull TextView tvTitleSelectIcon,
      @NonNull TextView tvTitleZone, @NonNull SafetyZoneCircleTouchView vSafeZoneTouch,
      @NonNull View viewTouch) {
    this.rootView = rootView;
    this.compressview = compressview;
    this.constraintLayout4 = constraintLayout4;
    this.etContentZone = etContentZone;
    this.fivInfo = fivInfo;
    this.fragmentGoogleMap = fragmentGoogleMap;
    this.ivGoogleMapScaleDown = ivGoogleMapScaleDown;
    this.ivGoogleMapScaleUp = ivGoogleMapScaleUp;
    this.ivIconPosition = ivIconPosition;
    this.ivSafeCoffee = ivSafeCoffee;
    this.ivSafeForest = ivSafeForest;
    this.ivSafeFriend = ivSafeFriend;
    this.ivSafeHome = ivSafeHome;
    this.ivSafePag = ivSafePag;
    this.ivSafePet = ivSafePet;
    this.ivSafeShopping = ivSafeShopping;
    this.ivSafeVacation = ivSafeVacation;
    this.ivZonePosition = ivZonePosition;
    this.scaleView = scaleView;
    this.tvDelete = tvDelete;
    this.tvTitleSelectIcon = tvTitleSelectIcon;
    this.tvTitleZone = tvTitleZone;
    this.vSafeZoneTouch = vSafeZoneTouch;
    this.viewTouch = viewTouch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSafeZoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent, so the root gets no layout params from
    // one and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSafeZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false in the inflater call, so the inflater returns the layout's own root
    // rather than the parent, and bind receives the right view; attaching, when asked, is done by
    // addView afterwards.
    View root = inflater.inflate(R.layout.fragment_safe_zone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSafeZoneBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Everything up to the return sits in this labeled block; a break jumps straight to the error
    // path below with id left at the failed lookup.
    missingId: {
      id = R.id.compressview;
      // An absent id yields null and takes the break; a view present under this id but of another
      // class is not null and instead fails the cast made on assignment with ClassCastException.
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

      id = R.id.iv_google_map_scale_down;
      ImageView ivGoogleMapScaleDown = ViewBindings.findChildViewById(rootView, id);
      if (ivGoogleMapScaleDown == null) {
        break missingId;
      }

      id = R.id.iv_google_map_scale_up;
      ImageView ivGoogleMapScaleUp = ViewBindings.findChildViewById(rootView, id);
      if (ivGoogleMapScaleUp == null) {
        break missingId;
      }

      id = R.id.iv_icon_position;
      ImageView ivIconPosition = ViewBindings.findChildViewById(rootView, id);
      if (ivIconPosition == null) {
        break missingId;
      }

      // The eight icon lookups are separate steps, each with its own break, so a missing icon is
      // reported by its own id, such as iv_safe_forest, not as a group.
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

      id = R.id.iv_zone_position;
      ImageView ivZonePosition = ViewBindings.findChildViewById(rootView, id);
      if (ivZonePosition == null) {
        break missingId;
      }

      id = R.id.scaleView;
      MapScaleView scaleView = ViewBindings.findChildViewById(rootView, id);
      if (scaleView == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_title_select_icon;
      TextView tvTitleSelectIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSelectIcon == null) {
        break missingId;
      }

      id = R.id.tv_title_zone;
      TextView tvTitleZone = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleZone == null) {
        break missingId;
      }

      id = R.id.v_safe_zone_touch;
      SafetyZoneCircleTouchView vSafeZoneTouch = ViewBindings.findChildViewById(rootView, id);
      if (vSafeZoneTouch == null) {
        break missingId;
      }

      id = R.id.view_touch;
      // Last lookup: reaching the return below means all twenty-three ids resolved.
      View viewTouch = ViewBindings.findChildViewById(rootView, id);
      if (viewTouch == null) {
        break missingId;
      }

      // Casting the bound view to ConstraintLayout is the only type check on the root, and it runs
      // only after every child lookup has passed.
      return new FragmentSafeZoneBinding((ConstraintLayout) rootView, compressview,
          constraintLayout4, etContentZone, fivInfo, fragmentGoogleMap, ivGoogleMapScaleDown,
          ivGoogleMapScaleUp, ivIconPosition, ivSafeCoffee, ivSafeForest, ivSafeFriend, ivSafeHome,
          ivSafePag, ivSafePet, ivSafeShopping, ivSafeVacation, ivZonePosition, scaleView, tvDelete,
          tvTitleSelectIcon, tvTitleZone, vSafeZoneTouch, viewTouch);
    }
    // getResourceName gives the full package:type/entry form; e.g. if the first seventeen lookups
    // succeed and scaleView fails, id is R.id.scaleView and the message ends in the name with type
    // id and entry scaleView. An id unknown to these resources makes getResourceName throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The same NullPointerException type is thrown whichever view is missing, so only the message
    // tells the cases apart.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
