/*
 * Holds the rv_item_share_header view tree: a LinearLayout root with a WalkPetImageView, an
 * ImageView and a TextView, each exposed as a final field. inflate builds the tree and passes its
 * root to bind, which checks the three children in order and creates the holder only when all are
 * found. If one is absent, the id of that first missing child is turned into its resource name for
 * the thrown exception.
 */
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

public final class RvItemShareHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WalkPetImageView ivPetHeader;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final TextView tvPetName;

  private RvItemShareHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull WalkPetImageView ivPetHeader, @NonNull ImageView ivShare,
      @NonNull TextView tvPetName) {
    this.rootView = rootView;
    this.ivPetHeader = ivPetHeader;
    this.ivShare = ivShare;
    this.tvPetName = tvPetName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemShareHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemShareHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflate call so the returned view is always this layout's root;
    // the next lines add it to the parent when asked.
    View root = inflater.inflate(R.layout.rv_item_share_header, parent, false);
    if (attachToParent) {
      // parent may be null only when attachToParent is false; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemShareHeaderBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the error.
    int id;
    // Order is pet header, share, pet name. For example, with iv_share missing, the break leaves
    // id at R.id.iv_share and tv_pet_name is not searched.
    missingId: {
      id = R.id.iv_pet_header;
      // The target type is taken from the variable, so a view with this id that is not a
      // WalkPetImageView throws ClassCastException instead of breaking out.
      WalkPetImageView ivPetHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivPetHeader == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.tv_pet_name;
      TextView tvPetName = ViewBindings.findChildViewById(rootView, id);
      if (tvPetName == null) {
        break missingId;
      }

      // All three children are non-null here, which is what lets the fields be marked @NonNull.
      return new RvItemShareHeaderBinding((LinearLayout) rootView, ivPetHeader, ivShare,
          tvPetName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
