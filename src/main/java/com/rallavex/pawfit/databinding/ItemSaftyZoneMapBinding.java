/*
 * Maps the item_safty_zone_map layout, rooted in a CardView, onto eleven public view fields, one
 * of which is the root card itself. The rest cover a map image and logo, a switch and its frame,
 * and text views for the zone, address, voice and Wi-Fi sections. Both inflate overloads build the
 * tree and pass its root to bind. bind looks up each child by id in a fixed order and either
 * returns a fully populated binding or throws for the first id it cannot find.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.MapLogoView;

public final class ItemSaftyZoneMapBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * cvZone is never searched for. bind casts rootView to CardView and stores the same object both
   * here and as the root.
   */
  @NonNull
  public final CardView cvZone;

  @NonNull
  public final FrameLayout flSwitch;

  @NonNull
  public final ImageView ivMap;

  @NonNull
  public final MapLogoView mapLogo;

  @NonNull
  public final SwitchButton sbSwitch;

  @NonNull
  public final TextView tvAddr;

  @NonNull
  public final TextView tvContentSafetyZoneVoice;

  @NonNull
  public final TextView tvTitleSafetyZoneVoice;

  @NonNull
  public final TextView tvTitleWifiNetwork;

  @NonNull
  public final TextView tvWifiNetworkList;

  @NonNull
  public final TextView tvZoneName;

  private ItemSaftyZoneMapBinding(@NonNull CardView rootView, @NonNull CardView cvZone,
      @NonNull FrameLayout flSwitch, @NonNull ImageView ivMap, @NonNull MapLogoView mapLogo,
      @NonNull SwitchButton sbSwitch, @NonNull TextView tvAddr,
      @NonNull TextView tvContentSafetyZoneVoice, @NonNull TextView tvTitleSafetyZoneVoice,
      @NonNull TextView tvTitleWifiNetwork, @NonNull TextView tvWifiNetworkList,
      @NonNull TextView tvZoneName) {
    this.rootView = rootView;
    this.cvZone = cvZone;
    this.flSwitch = flSwitch;
    this.ivMap = ivMap;
    this.mapLogo = mapLogo;
    this.sbSwitch = sbSwitch;
    this.tvAddr = tvAddr;
    this.tvContentSafetyZoneVoice = tvContentSafetyZoneVoice;
    this.tvTitleSafetyZoneVoice = tvTitleSafetyZoneVoice;
    this.tvTitleWifiNetwork = tvTitleWifiNetwork;
    this.tvWifiNetworkList = tvWifiNetworkList;
    this.tvZoneName = tvZoneName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSaftyZoneMapBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root gets no layout params from a
    // container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSaftyZoneMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the card rather than the parent. When
    // attachToParent is true, the card is added afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_safty_zone_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSaftyZoneMapBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each step writes its id into id before searching, so a break leaves id naming exactly the
    // child that was missing, and later children are not searched. Example: if iv_map is absent,
    // fl_switch is found first, id is then set to R.id.iv_map, the lookup returns null, and the
    // message names that resource.
    missingId: {
      // This cast runs before any lookup, so a root that is not a CardView fails at once with
      // ClassCastException instead of the missing-view exception.
      CardView cvZone = (CardView) rootView;

      id = R.id.fl_switch;
      FrameLayout flSwitch = ViewBindings.findChildViewById(rootView, id);
      if (flSwitch == null) {
        break missingId;
      }

      id = R.id.iv_map;
      ImageView ivMap = ViewBindings.findChildViewById(rootView, id);
      if (ivMap == null) {
        break missingId;
      }

      id = R.id.map_logo;
      MapLogoView mapLogo = ViewBindings.findChildViewById(rootView, id);
      if (mapLogo == null) {
        break missingId;
      }

      id = R.id.sb_switch;
      SwitchButton sbSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sbSwitch == null) {
        break missingId;
      }

      id = R.id.tv_addr;
      TextView tvAddr = ViewBindings.findChildViewById(rootView, id);
      if (tvAddr == null) {
        break missingId;
      }

      id = R.id.tv_content_safety_zone_voice;
      TextView tvContentSafetyZoneVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvContentSafetyZoneVoice == null) {
        break missingId;
      }

      id = R.id.tv_title_safety_zone_voice;
      TextView tvTitleSafetyZoneVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSafetyZoneVoice == null) {
        break missingId;
      }

      id = R.id.tv_title_wifi_network;
      TextView tvTitleWifiNetwork = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleWifiNetwork == null) {
        break missingId;
      }

      id = R.id.tv_wifi_network_list;
      TextView tvWifiNetworkList = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiNetworkList == null) {
        break missingId;
      }

      id = R.id.tv_zone_name;
      TextView tvZoneName = ViewBindings.findChildViewById(rootView, id);
      if (tvZoneName == null) {
        break missingId;
      }

      // Reached only when all ten child lookups succeeded, so none of the constructor arguments
      // are null.
      return new ItemSaftyZoneMapBinding((CardView) rootView, cvZone, flSwitch, ivMap, mapLogo,
          sbSwitch, tvAddr, tvContentSafetyZoneVoice, tvTitleSafetyZoneVoice,
          tvTitleWifiNetwork, tvWifiNetworkList, tvZoneName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose message is the fixed prefix
    // followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
