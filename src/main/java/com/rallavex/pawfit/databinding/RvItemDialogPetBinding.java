/*
 * Gives typed access to the rv_item_dialog_pet layout: a pet header image of the app's
 * HeaderImageView type and a pet name TextView under a LinearLayout root. The inflate overloads
 * load the layout and pass its root to bind. bind resolves both children and throws at once if
 * either is absent.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.HeaderImageView;

/**
 * Holds the views of the rv_item_dialog_pet layout, whose root is a LinearLayout.
 */
public final class RvItemDialogPetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeaderImageView ivPetHeader;

  @NonNull
  public final TextView tvPetName;

  private RvItemDialogPetBinding(@NonNull LinearLayout rootView, @NonNull HeaderImageView ivPetHeader, @NonNull TextView tvPetName) {
    this.rootView = rootView;
    this.ivPetHeader = ivPetHeader;
    this.tvPetName = tvPetName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemDialogPetBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemDialogPetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. It is attached below only when asked, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.rv_item_dialog_pet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemDialogPetBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order and stop at the first miss, leaving that child's id in id for
    // the error below.
    missingId: {
      id = R.id.iv_pet_header;
      HeaderImageView ivPetHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivPetHeader == null) {
        break missingId;
      }

      id = R.id.tv_pet_name;
      TextView tvPetName = ViewBindings.findChildViewById(rootView, id);
      if (tvPetName == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the root is not a LinearLayout.
      return new RvItemDialogPetBinding((LinearLayout) rootView, ivPetHeader, tvPetName);
    }
    // For a row lacking tv_pet_name, the message ends with a resource name ending in
    // id/tv_pet_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
