/*
 * Binds view_neo_pet_selected_card by inflating it into a caller-given parent that serves as root,
 * then locating twelve child views under that parent. bind checks them one at a time in a fixed
 * order and builds the binding only when every lookup succeeds. The first absent id stops the
 * search and is reported by its resource name. The root is never cast, so any View can be the
 * root.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.pengrad.mapscaleview.MapScaleView;
import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.mixmap.MixMapLogoView;
import com.rallavex.pawfit.mvp.ui.view.CircleFunctionView;
import com.rallavex.pawfit.mvp.ui.view.CompressView;
import com.rallavex.pawfit.mvp.ui.view.DispatchTouchEventRecyclerView;
import com.rallavex.pawfit.mvp.ui.view.FontFitTextView;
import com.rallavex.pawfit.mvp.ui.view.functionbutton.NeoExtensionFloatActionButton;

public final class ViewNeoPetSelectedCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Bound under the id compressview as a CompressView; a view of another type under that id fails
   * the lookup with ClassCastException.
   */
  @NonNull
  public final CompressView compressview;

  @NonNull
  public final FrameLayout flCursor;

  /**
   * ivFindBle and ivIconPosition are both CircleFunctionView, found under separate ids iv_find_ble
   * and iv_icon_position.
   */
  @NonNull
  public final CircleFunctionView ivFindBle;

  @NonNull
  public final CircleFunctionView ivIconPosition;

  @NonNull
  public final NeoExtensionFloatActionButton llButton;

  @NonNull
  public final MixMapLogoView mapLogo;

  @NonNull
  public final DispatchTouchEventRecyclerView rvPetInfoCard;

  @NonNull
  public final MapScaleView scaleView;

  @NonNull
  public final FontFitTextView tvCopyRight;

  /**
   * vCursor, vShadow and vShadowBottom are plain Views, so only the View API is available on them.
   */
  @NonNull
  public final View vCursor;

  @NonNull
  public final View vShadow;

  @NonNull
  public final View vShadowBottom;

  private ViewNeoPetSelectedCardBinding(@NonNull View rootView,
      @NonNull CompressView compressview, @NonNull FrameLayout flCursor,
      @NonNull CircleFunctionView ivFindBle, @NonNull CircleFunctionView ivIconPosition,
      @NonNull NeoExtensionFloatActionButton llButton, @NonNull MixMapLogoView mapLogo,
      @NonNull DispatchTouchEventRecyclerView rvPetInfoCard, @NonNull MapScaleView scaleView,
      @NonNull FontFitTextView tvCopyRight, @NonNull View vCursor, @NonNull View vShadow,
      @NonNull View vShadowBottom) {
    this.rootView = rootView;
    this.compressview = compressview;
    this.flCursor = flCursor;
    this.ivFindBle = ivFindBle;
    this.ivIconPosition = ivIconPosition;
    this.llButton = llButton;
    this.mapLogo = mapLogo;
    this.rvPetInfoCard = rvPetInfoCard;
    this.scaleView = scaleView;
    this.tvCopyRight = tvCopyRight;
    this.vCursor = vCursor;
    this.vShadow = vShadow;
    this.vShadowBottom = vShadowBottom;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNeoPetSelectedCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked at run time despite the annotation, since parent receives the inflated views and is
    // then the root bind searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, the layout's views are added to parent, which is
    // why bind is given parent rather than a new view.
    inflater.inflate(R.layout.view_neo_pet_selected_card, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewNeoPetSelectedCardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run compressview, fl_cursor, iv_find_ble, iv_icon_position, ll_button, map_logo,
    // rv_pet_info_card, scaleView, tv_copy_right, v_cursor, v_shadow, v_shadow_bottom. For
    // example, if map_logo and v_shadow are both missing, id stops at map_logo and only that name
    // is reported.
    missingId: {
      id = R.id.compressview;
      CompressView compressview = ViewBindings.findChildViewById(rootView, id);
      if (compressview == null) {
        break missingId;
      }

      id = R.id.fl_cursor;
      FrameLayout flCursor = ViewBindings.findChildViewById(rootView, id);
      if (flCursor == null) {
        break missingId;
      }

      id = R.id.iv_find_ble;
      CircleFunctionView ivFindBle = ViewBindings.findChildViewById(rootView, id);
      if (ivFindBle == null) {
        break missingId;
      }

      id = R.id.iv_icon_position;
      CircleFunctionView ivIconPosition = ViewBindings.findChildViewById(rootView, id);
      if (ivIconPosition == null) {
        break missingId;
      }

      // The ll_button id is typed here as NeoExtensionFloatActionButton.
      id = R.id.ll_button;
      NeoExtensionFloatActionButton llButton = ViewBindings.findChildViewById(rootView, id);
      if (llButton == null) {
        break missingId;
      }

      id = R.id.map_logo;
      MixMapLogoView mapLogo = ViewBindings.findChildViewById(rootView, id);
      if (mapLogo == null) {
        break missingId;
      }

      id = R.id.rv_pet_info_card;
      DispatchTouchEventRecyclerView rvPetInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (rvPetInfoCard == null) {
        break missingId;
      }

      // This id is written scaleView, unlike the snake_case ids around it, and must match that
      // spelling in the layout.
      id = R.id.scaleView;
      MapScaleView scaleView = ViewBindings.findChildViewById(rootView, id);
      if (scaleView == null) {
        break missingId;
      }

      // Same id and view type as the one ViewMixMapCopyRightBinding looks up.
      id = R.id.tv_copy_right;
      FontFitTextView tvCopyRight = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyRight == null) {
        break missingId;
      }

      id = R.id.v_cursor;
      View vCursor = ViewBindings.findChildViewById(rootView, id);
      if (vCursor == null) {
        break missingId;
      }

      id = R.id.v_shadow;
      View vShadow = ViewBindings.findChildViewById(rootView, id);
      if (vShadow == null) {
        break missingId;
      }

      id = R.id.v_shadow_bottom;
      View vShadowBottom = ViewBindings.findChildViewById(rootView, id);
      if (vShadowBottom == null) {
        break missingId;
      }

      // Constructor arguments follow the lookup order; the root is passed uncast.
      return new ViewNeoPetSelectedCardBinding(rootView, compressview, flCursor, ivFindBle,
          ivIconPosition, llButton, mapLogo, rvPetInfoCard, scaleView, tvCopyRight, vCursor,
          vShadow, vShadowBottom);
    }
    // id still holds the failed lookup, so getResourceName names exactly that view in the
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
