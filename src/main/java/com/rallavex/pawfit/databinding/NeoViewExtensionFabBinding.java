/*
 * Binds the extension FAB view's four NeoFunctionSwitch controls. Unlike the other bindings here,
 * inflate adds the layout's contents straight into the given parent and then binds that parent.
 * The parent itself therefore becomes the root, and the switches are found beneath it. bind checks
 * the light, live tracker, speaker and voice switches in that order and throws with the first
 * missing id.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.functionbutton.NeoFunctionSwitch;

public final class NeoViewExtensionFabBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final NeoFunctionSwitch fsLight;

  @NonNull
  public final NeoFunctionSwitch fsLiveTracker;

  @NonNull
  public final NeoFunctionSwitch fsSpeaker;

  @NonNull
  public final NeoFunctionSwitch fsVoice;

  private NeoViewExtensionFabBinding(@NonNull View rootView, @NonNull NeoFunctionSwitch fsLight,
      @NonNull NeoFunctionSwitch fsLiveTracker, @NonNull NeoFunctionSwitch fsSpeaker,
      @NonNull NeoFunctionSwitch fsVoice) {
    this.rootView = rootView;
    this.fsLight = fsLight;
    this.fsLiveTracker = fsLiveTracker;
    this.fsSpeaker = fsSpeaker;
    this.fsVoice = fsVoice;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NeoViewExtensionFabBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is mandatory because it receives the inflated views and then serves as the binding's
    // root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the views are already in the hierarchy when
    // bind runs and searches parent for them.
    inflater.inflate(R.layout.neo_view_extension_fab, parent);
    return bind(parent);
  }

  @NonNull
  public static NeoViewExtensionFabBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which the error below reports.
    int id;
    missingId: {
      id = R.id.fs_light;
      NeoFunctionSwitch fsLight = ViewBindings.findChildViewById(rootView, id);
      if (fsLight == null) {
        break missingId;
      }

      id = R.id.fs_live_tracker;
      NeoFunctionSwitch fsLiveTracker = ViewBindings.findChildViewById(rootView, id);
      if (fsLiveTracker == null) {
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

      // rootView is stored uncast as a plain View, so bind accepts any container that holds the
      // four switches.
      return new NeoViewExtensionFabBinding(rootView, fsLight, fsLiveTracker, fsSpeaker, fsVoice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
