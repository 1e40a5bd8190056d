/*
 * Binds the three FunctionSwitch children of view_extension_fab, a layout whose views are inflated
 * straight into a caller's container instead of under a root of their own. inflate adds the
 * layout's views to the given parent and then binds that parent, so the parent becomes the
 * binding's root.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.functionbutton.FunctionSwitch;

public final class ViewExtensionFabBinding implements ViewBinding {
  /**
   * Holds whatever view bind received; after inflate this is the caller's parent, not a view from
   * the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FunctionSwitch fsLight;

  @NonNull
  public final FunctionSwitch fsLiveTracker;

  @NonNull
  public final FunctionSwitch fsSpeaker;

  private ViewExtensionFabBinding(@NonNull View rootView, @NonNull FunctionSwitch fsLight,
      @NonNull FunctionSwitch fsLiveTracker, @NonNull FunctionSwitch fsSpeaker) {
    this.rootView = rootView;
    this.fsLight = fsLight;
    this.fsLiveTracker = fsLiveTracker;
    this.fsSpeaker = fsSpeaker;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewExtensionFabBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so a null parent is rejected here before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_extension_fab, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewExtensionFabBinding bind(@NonNull View rootView) {
    // rootView is never cast, so any view type works as long as the three ids are found among its
    // children; the first absent one, checked in light, live tracker, speaker order, is the one
    // reported.
    int id;
    missingId: {
      id = R.id.fs_light;
      FunctionSwitch fsLight = ViewBindings.findChildViewById(rootView, id);
      if (fsLight == null) {
        break missingId;
      }

      id = R.id.fs_live_tracker;
      FunctionSwitch fsLiveTracker = ViewBindings.findChildViewById(rootView, id);
      if (fsLiveTracker == null) {
        break missingId;
      }

      id = R.id.fs_speaker;
      FunctionSwitch fsSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (fsSpeaker == null) {
        break missingId;
      }

      return new ViewExtensionFabBinding(rootView, fsLight, fsLiveTracker, fsSpeaker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
