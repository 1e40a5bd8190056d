/*
 * Binds a FrameLayout root holding one required WalkPetImageView, letting callers reach that image
 * as a field. Either inflate overload builds the view and passes it to bind, which finds the image
 * by id and builds the holder, or throws with the id's resource name when the image is absent.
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
import com.rallavex.pawfit.mvp.ui.view.WalkPetImageView;

public final class RvItemWalkHistoryImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WalkPetImageView ivPetHeader;

  private RvItemWalkHistoryImageBinding(@NonNull FrameLayout rootView,
      @NonNull WalkPetImageView ivPetHeader) {
    this.rootView = rootView;
    this.ivPetHeader = ivPetHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemWalkHistoryImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemWalkHistoryImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_walk_history_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemWalkHistoryImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_pet_header;
      WalkPetImageView ivPetHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivPetHeader == null) {
        break missingId;
      }

      // The root is cast only after the child is found, so a missing child is reported first and a
      // root that is not a FrameLayout fails here with ClassCastException.
      return new RvItemWalkHistoryImageBinding((FrameLayout) rootView, ivPetHeader);
    }
    // With a single lookup, id can only be iv_pet_header at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
