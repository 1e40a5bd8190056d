/*
 * Wraps one rv_item_subscription_expire_soon row, a LinearLayout root with two required children
 * (a WalkPetImageView and a FontFitTextView), so callers reach them as fields instead of repeating
 * lookups. Both inflate overloads end in bind, which looks each child up by id and either builds
 * the holder or throws naming the first id it could not find. The holder keeps only view
 * references and does no work after it is built.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FontFitTextView;
import com.rallavex.pawfit.mvp.ui.view.WalkPetImageView;

public final class RvItemSubscriptionExpireSoonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WalkPetImageView ivPetHeader;

  @NonNull
  public final FontFitTextView tvPetName;

  private RvItemSubscriptionExpireSoonBinding(@NonNull LinearLayout rootView,
      @NonNull WalkPetImageView ivPetHeader, @NonNull FontFitTextView tvPetName) {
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
  public static RvItemSubscriptionExpireSoonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemSubscriptionExpireSoonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told false, so parent only supplies layout params here; the row is
    // attached by hand below, which means a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.rv_item_subscription_expire_soon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemSubscriptionExpireSoonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id of the lookup in progress, so a break leaves the failing id for the
    // message after the block; e.g. if iv_pet_header is found but tv_pet_name is not, the message
    // names tv_pet_name.
    missingId: {
      id = R.id.iv_pet_header;
      WalkPetImageView ivPetHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivPetHeader == null) {
        break missingId;
      }

      id = R.id.tv_pet_name;
      FontFitTextView tvPetName = ViewBindings.findChildViewById(rootView, id);
      if (tvPetName == null) {
        break missingId;
      }

      return new RvItemSubscriptionExpireSoonBinding((LinearLayout) rootView, ivPetHeader,
          tvPetName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
