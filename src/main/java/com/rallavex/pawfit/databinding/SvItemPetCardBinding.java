/*
 * Wraps a layout consisting of one HeaderImageView, exposed as both the root and ivPetStackHeader.
 * bind needs no ID lookup and only null-checks and casts the given view.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.HeaderImageView;

public final class SvItemPetCardBinding implements ViewBinding {
  @NonNull
  private final HeaderImageView rootView;

  @NonNull
  public final HeaderImageView ivPetStackHeader;

  private SvItemPetCardBinding(@NonNull HeaderImageView rootView,
      @NonNull HeaderImageView ivPetStackHeader) {
    this.rootView = rootView;
    this.ivPetStackHeader = ivPetStackHeader;
  }

  @Override
  @NonNull
  public HeaderImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static SvItemPetCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SvItemPetCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so root is the HeaderImageView, not the parent. addView then
    // attaches it on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.sv_item_pet_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SvItemPetCardBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ivPetStackHeader is the root itself; a root of any other type throws ClassCastException
    // here.
    HeaderImageView ivPetStackHeader = (HeaderImageView) rootView;

    return new SvItemPetCardBinding((HeaderImageView) rootView, ivPetStackHeader);
  }
}
