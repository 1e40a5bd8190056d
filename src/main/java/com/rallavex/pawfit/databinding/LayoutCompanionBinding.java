/*
 * Binds the layout_companion content once it has been inflated into a required parent, which
 * becomes the binding's root. It exposes a RecyclerView, a FrameLayout with an ImageView, and two
 * plain Views, rv_bg and v_companion_touch. bind finds all five by ID and throws naming the first
 * one it cannot find.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;

public final class LayoutCompanionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout flCompanionSwitch;

  @NonNull
  public final ImageView ivCompanionSwitch;

  /**
   * Typed as a plain View despite the rv prefix, so no RecyclerView methods are available on it.
   */
  @NonNull
  public final View rvBg;

  @NonNull
  public final RecyclerView rvCompanion;

  @NonNull
  public final View vCompanionTouch;

  private LayoutCompanionBinding(@NonNull View rootView, @NonNull FrameLayout flCompanionSwitch,
      @NonNull ImageView ivCompanionSwitch, @NonNull View rvBg,
      @NonNull RecyclerView rvCompanion, @NonNull View vCompanionTouch) {
    this.rootView = rootView;
    this.flCompanionSwitch = flCompanionSwitch;
    this.ivCompanionSwitch = ivCompanionSwitch;
    this.rvBg = rvBg;
    this.rvCompanion = rvCompanion;
    this.vCompanionTouch = vCompanionTouch;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCompanionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root the two-argument inflate attaches the content to parent, so lookups
    // start from parent and the return value is not needed.
    inflater.inflate(R.layout.layout_companion, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutCompanionBinding bind(@NonNull View rootView) {
    int id;
    // Order is switch frame, switch image, rv_bg, list, touch view; id always holds the last
    // attempted ID when the block is left by break.
    missingId: {
      id = R.id.fl_companion_switch;
      FrameLayout flCompanionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (flCompanionSwitch == null) {
        break missingId;
      }

      id = R.id.iv_companion_switch;
      ImageView ivCompanionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivCompanionSwitch == null) {
        break missingId;
      }

      id = R.id.rv_bg;
      View rvBg = ViewBindings.findChildViewById(rootView, id);
      if (rvBg == null) {
        break missingId;
      }

      id = R.id.rv_companion;
      RecyclerView rvCompanion = ViewBindings.findChildViewById(rootView, id);
      if (rvCompanion == null) {
        break missingId;
      }

      id = R.id.v_companion_touch;
      View vCompanionTouch = ViewBindings.findChildViewById(rootView, id);
      if (vCompanionTouch == null) {
        break missingId;
      }

      // rootView is stored uncast, so any View containing all five IDs is accepted as the root.
      return new LayoutCompanionBinding(rootView, flCompanionSwitch, ivCompanionSwitch, rvBg,
          rvCompanion, vCompanionTouch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
