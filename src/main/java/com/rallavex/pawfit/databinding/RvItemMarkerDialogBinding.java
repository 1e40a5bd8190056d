package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.WalkPetImageView;

/**
 * Holds the views of the rv_item_marker_dialog layout, whose root is a LinearLayout.
 */
public final class RvItemMarkerDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WalkPetImageView ivPetHeader;

  @NonNull
  public final TextView tvPetName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final ImageView ivDelete;

  private RvItemMarkerDialogBinding(@NonNull LinearLayout rootView, @NonNull WalkPetImageView ivPetHeader, @NonNull TextView tvPetName, @NonNull TextView tvTime, @NonNull ImageView ivDelete) {
    this.rootView = rootView;
    this.ivPetHeader = ivPetHeader;
    this.tvPetName = tvPetName;
    this.tvTime = tvTime;
    this.ivDelete = ivDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemMarkerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemMarkerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_marker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemMarkerDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_pet_header;
      WalkPetImageView ivPetHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivPetHeader == null) {
        break missingId;
      }

      id = R.id.tv_pet_name;
      TextView tvPetName = ViewBindings.findChildViewById(rootView, id);
      if (tvPetName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      return new RvItemMarkerDialogBinding((LinearLayout) rootView, ivPetHeader, tvPetName, tvTime, ivDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
