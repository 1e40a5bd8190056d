/*
 * Holds the rv_item_share_pet view tree, whose ConstraintLayout root is also exposed as
 * clItemRoot, together with a HeaderImageView, an ImageView and a TextView looked up by id.
 * inflate builds the tree and passes its root to bind, which casts the root first and then checks
 * the three children in order. The holder is created only when all are found; otherwise the first
 * missing id is named in the exception.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.HeaderImageView;

public final class RvItemSharePetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clItemRoot;

  @NonNull
  public final HeaderImageView ivPetHeader;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final TextView tvPetName;

  private RvItemSharePetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItemRoot, @NonNull HeaderImageView ivPetHeader,
      @NonNull ImageView ivSelected, @NonNull TextView tvPetName) {
    this.rootView = rootView;
    this.clItemRoot = clItemRoot;
    this.ivPetHeader = ivPetHeader;
    this.ivSelected = ivSelected;
    this.tvPetName = tvPetName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemSharePetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemSharePetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below so this call returns the layout root, which is what bind
    // expects.
    View root = inflater.inflate(R.layout.rv_item_share_pet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemSharePetBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the error.
    int id;
    missingId: {
      // clItemRoot is the root itself, so it needs no lookup and cannot cause the missing-view
      // error; the cast runs first, so a non-ConstraintLayout root throws ClassCastException
      // before any search.
      ConstraintLayout clItemRoot = (ConstraintLayout) rootView;

      id = R.id.iv_pet_header;
      // The inferred target type means a view with this id of another class throws
      // ClassCastException instead of breaking out.
      HeaderImageView ivPetHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivPetHeader == null) {
        break missingId;
      }

      // For example, if the header is found but iv_selected is missing, the break leaves id at
      // R.id.iv_selected and tv_pet_name is not searched.
      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tv_pet_name;
      TextView tvPetName = ViewBindings.findChildViewById(rootView, id);
      if (tvPetName == null) {
        break missingId;
      }

      // rootView and clItemRoot are the same object, so both fields point to one view.
      return new RvItemSharePetBinding((ConstraintLayout) rootView, clItemRoot, ivPetHeader,
          ivSelected, tvPetName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
