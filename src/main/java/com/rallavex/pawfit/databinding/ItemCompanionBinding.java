/*
 * Binds a companion row: a pet header image and an inner ConstraintLayout holding two texts, one
 * before and one after. Both inflate overloads inflate detached, optionally add the root to a
 * parent, and then run bind. bind looks up the four children in order and, if any is missing,
 * throws an exception carrying that id's resource name instead of returning a partial binding. The
 * root must be a ConstraintLayout, which the cast in the constructor call checks.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.HeaderImageView;

public final class ItemCompanionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderImageView ivPetHeader;

  /**
   * Typed as ConstraintLayout, so the view with id rl_with_text must match that type.
   */
  @NonNull
  public final ConstraintLayout rlWithText;

  @NonNull
  public final TextView tvWithTextAfter;

  @NonNull
  public final TextView tvWithTextBefore;

  private ItemCompanionBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderImageView ivPetHeader, @NonNull ConstraintLayout rlWithText,
      @NonNull TextView tvWithTextAfter, @NonNull TextView tvWithTextBefore) {
    this.rootView = rootView;
    this.ivPetHeader = ivPetHeader;
    this.rlWithText = rlWithText;
    this.tvWithTextAfter = tvWithTextAfter;
    this.tvWithTextBefore = tvWithTextBefore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCompanionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, so no container layout params apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCompanionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; attaching, if wanted, happens through addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_companion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCompanionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The lookup order is header, inner layout, after text, before text. The first null ends the
      // search with id left at that step.
      id = R.id.iv_pet_header;
      HeaderImageView ivPetHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivPetHeader == null) {
        break missingId;
      }

      id = R.id.rl_with_text;
      ConstraintLayout rlWithText = ViewBindings.findChildViewById(rootView, id);
      if (rlWithText == null) {
        break missingId;
      }

      id = R.id.tv_with_text_after;
      TextView tvWithTextAfter = ViewBindings.findChildViewById(rootView, id);
      if (tvWithTextAfter == null) {
        break missingId;
      }

      id = R.id.tv_with_text_before;
      TextView tvWithTextBefore = ViewBindings.findChildViewById(rootView, id);
      if (tvWithTextBefore == null) {
        break missingId;
      }

      // Only reached when all four lookups returned views.
      return new ItemCompanionBinding((ConstraintLayout) rootView, ivPetHeader, rlWithText,
          tvWithTextAfter, tvWithTextBefore);
    }
    // getResourceName turns the failing int id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
