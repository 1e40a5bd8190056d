/*
 * Binds an rv_item_select_all_pet row, whose two named children are both FontFitTextView
 * instances. The inflate overloads inflate the layout and pass its root to bind; bind can also
 * wrap a root inflated elsewhere. bind looks up both children by id and returns only when both
 * exist, so the public fields are never null.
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

public final class RvItemSelectAllPetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed FontFitTextView, not an image view, so the lookup for iv_pet_header expects that class.
   */
  @NonNull
  public final FontFitTextView ivPetHeader;

  @NonNull
  public final FontFitTextView tvPetName;

  private RvItemSelectAllPetBinding(@NonNull LinearLayout rootView,
      @NonNull FontFitTextView ivPetHeader, @NonNull FontFitTextView tvPetName) {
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
  public static RvItemSelectAllPetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemSelectAllPetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, not by the inflater, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.rv_item_select_all_pet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemSelectAllPetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this order, so when both ids are absent the error names iv_pet_header.
      id = R.id.iv_pet_header;
      FontFitTextView ivPetHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivPetHeader == null) {
        break missingId;
      }

      id = R.id.tv_pet_name;
      FontFitTextView tvPetName = ViewBindings.findChildViewById(rootView, id);
      if (tvPetName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after both lookups succeed, so a root of
      // another type fails at this point.
      return new RvItemSelectAllPetBinding((LinearLayout) rootView, ivPetHeader, tvPetName);
    }
    // getResourceName turns the failed id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
