/*
 * Gives typed, non-null access to the views of the fragment_invitee_safety_zone layout. inflate
 * builds the view tree and passes its root to bind. bind casts the root, looks up five required
 * children by id, and either throws at the first missing one or stores them all through the
 * private constructor. getRoot and flRoot return the same FrameLayout.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bartoszlipinski.recyclerviewheader2.RecyclerViewHeader;
import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.SafetyZoneTouchView;

public final class FragmentInviteeSafetyZoneBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final FrameLayout fragmentGoogleMap;

  @NonNull
  public final RecyclerViewHeader header;

  @NonNull
  public final RecyclerView rvSafeZones;

  @NonNull
  public final TextView tvSafeZoneOfPet;

  @NonNull
  public final SafetyZoneTouchView vSafeZoneTouch;

  private FragmentInviteeSafetyZoneBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flRoot, @NonNull FrameLayout fragmentGoogleMap,
      @NonNull RecyclerViewHeader header, @NonNull RecyclerView rvSafeZones,
      @NonNull TextView tvSafeZoneOfPet, @NonNull SafetyZoneTouchView vSafeZoneTouch) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.fragmentGoogleMap = fragmentGoogleMap;
    this.header = header;
    this.rvSafeZones = rvSafeZones;
    this.tvSafeZoneOfPet = tvSafeZoneOfPet;
    this.vSafeZoneTouch = vSafeZoneTouch;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInviteeSafetyZoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInviteeSafetyZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater fit layout params to parent, and it
    // still returns the layout's own root; attaching is done in the next step.
    View root = inflater.inflate(R.layout.fragment_invitee_safety_zone, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInviteeSafetyZoneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup sets id first, so a break leaves id naming the missing view. If
    // fragment_google_map and header are found but rv_safe_zones is not, the message names
    // rv_safe_zones.
    missingId: {
      // The cast comes before any lookup, so a root of the wrong class fails with
      // ClassCastException even when every child is present.
      FrameLayout flRoot = (FrameLayout) rootView;

      id = R.id.fragment_google_map;
      FrameLayout fragmentGoogleMap = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGoogleMap == null) {
        break missingId;
      }

      // The view under this id must be a RecyclerViewHeader. The home Wi-Fi binding looks up the
      // same R.id.header as a ConstraintLayout, which works because each binding searches only its
      // own tree.
      id = R.id.header;
      RecyclerViewHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.rv_safe_zones;
      RecyclerView rvSafeZones = ViewBindings.findChildViewById(rootView, id);
      if (rvSafeZones == null) {
        break missingId;
      }

      id = R.id.tv_safe_zone_of_pet;
      TextView tvSafeZoneOfPet = ViewBindings.findChildViewById(rootView, id);
      if (tvSafeZoneOfPet == null) {
        break missingId;
      }

      id = R.id.v_safe_zone_touch;
      SafetyZoneTouchView vSafeZoneTouch = ViewBindings.findChildViewById(rootView, id);
      if (vSafeZoneTouch == null) {
        break missingId;
      }

      // Reached only when all five lookups have succeeded.
      return new FragmentInviteeSafetyZoneBinding((FrameLayout) rootView, flRoot,
          fragmentGoogleMap, header, rvSafeZones, tvSafeZoneOfPet, vSafeZoneTouch);
    }
    // The numeric id is turned into its resource name for the message, and the failure is reported
    // as NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
