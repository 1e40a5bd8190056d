/*
 * Binds the pet shortcut layout: a FrameLayout root with a single required HeaderImageView.
 * inflate builds the tree from the layout resource and calls bind, which returns the binding or
 * throws with the resource name of iv_pet_header when that view is absent.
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

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.HeaderImageView;

public final class ViewLayoutPetShortCutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HeaderImageView ivPetHeader;

  private ViewLayoutPetShortCutBinding(@NonNull FrameLayout rootView,
      @NonNull HeaderImageView ivPetHeader) {
    this.rootView = rootView;
    this.ivPetHeader = ivPetHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLayoutPetShortCutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLayoutPetShortCutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; addView attaches the root when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.view_layout_pet_short_cut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLayoutPetShortCutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // With one lookup, the only id that can reach the error path is iv_pet_header.
    missingId: {
      id = R.id.iv_pet_header;
      // The generic lookup casts on assignment, so a view under iv_pet_header that is not a
      // HeaderImageView throws a ClassCastException.
      HeaderImageView ivPetHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivPetHeader == null) {
        break missingId;
      }

      // The root must be a FrameLayout, and the cast runs only after the header view is found.
      return new ViewLayoutPetShortCutBinding((FrameLayout) rootView, ivPetHeader);
    }
    // For example, if iv_pet_header is absent, the message ends in ":id/iv_pet_header".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
