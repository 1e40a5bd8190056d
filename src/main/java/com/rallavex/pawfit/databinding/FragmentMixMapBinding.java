/*
 * Connects the fragment_mix_map layout, whose root is a FrameLayout, to its two required children,
 * a FrameLayout and a MockMapView. inflate builds the tree and bind looks both up by id, failing
 * with NullPointerException if either is absent.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.imap.mockmap.MockMapView;
import com.rallavex.pawfit.R;

public final class FragmentMixMapBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flMixMap;

  @NonNull
  public final MockMapView mapCover;

  private FragmentMixMapBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flMixMap,
      @NonNull MockMapView mapCover) {
    this.rootView = rootView;
    this.flMixMap = flMixMap;
    this.mapCover = mapCover;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMixMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMixMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root; attaching to parent, when
    // requested, happens in the next step.
    View root = inflater.inflate(R.layout.fragment_mix_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMixMapBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // fl_mix_map is checked before map_cover, so if both are missing, the message names
      // fl_mix_map.
      id = R.id.fl_mix_map;
      FrameLayout flMixMap = ViewBindings.findChildViewById(rootView, id);
      if (flMixMap == null) {
        break missingId;
      }

      id = R.id.map_cover;
      MockMapView mapCover = ViewBindings.findChildViewById(rootView, id);
      if (mapCover == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException if bind is given a tree with another root
      // type.
      return new FragmentMixMapBinding((FrameLayout) rootView, flMixMap, mapCover);
    }
    // Puts the resource name of the missing id, rather than its number, into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
