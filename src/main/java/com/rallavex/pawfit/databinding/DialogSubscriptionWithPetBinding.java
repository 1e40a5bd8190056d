/*
 * Binds the layout of a subscription dialog with a pet list and two FontFitTextView views, holding
 * typed references to the root and seven descendants. inflate builds the view tree from the layout
 * resource and delegates to bind. bind resolves each child by id, casts the root for clRoot, and
 * throws on the first child it cannot find.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FontFitTextView;

/**
 * Created only through bind, so every field is non-null once an instance exists.
 */
public final class DialogSubscriptionWithPetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontFitTextView btnNegative;

  @NonNull
  public final FontFitTextView btnPositive;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView ivPasswordIcon;

  @NonNull
  public final RecyclerView rvSubscriptionPets;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * btnNegative and btnPositive share a type, so only the order of these two arguments keeps them
   * apart.
   */
  private DialogSubscriptionWithPetBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontFitTextView btnNegative, @NonNull FontFitTextView btnPositive,
      @NonNull ConstraintLayout clRoot, @NonNull Guideline guideline2,
      @NonNull ImageView ivPasswordIcon, @NonNull RecyclerView rvSubscriptionPets,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.clRoot = clRoot;
    this.guideline2 = guideline2;
    this.ivPasswordIcon = ivPasswordIcon;
    this.rvSubscriptionPets = rvSubscriptionPets;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSubscriptionWithPetBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSubscriptionWithPetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the addView below does that and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_subscription_with_pet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSubscriptionWithPetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Both FontFitTextView children are checked before the root cast, so a missing one is
      // reported even when the root is of the wrong class.
      id = R.id.btn_negative;
      FontFitTextView btnNegative = ViewBindings.findChildViewById(rootView, R.id.btn_negative);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      FontFitTextView btnPositive = ViewBindings.findChildViewById(rootView, R.id.btn_positive);
      if (btnPositive == null) {
        break missingId;
      }

      // No lookup: clRoot is the root view, cast to ConstraintLayout.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, R.id.guideline2);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.iv_password_icon;
      ImageView ivPasswordIcon = ViewBindings.findChildViewById(rootView, R.id.iv_password_icon);
      if (ivPasswordIcon == null) {
        break missingId;
      }

      id = R.id.rv_subscription_pets;
      RecyclerView rvSubscriptionPets = ViewBindings.findChildViewById(rootView, R.id.rv_subscription_pets);
      if (rvSubscriptionPets == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as clRoot.
      return new DialogSubscriptionWithPetBinding((ConstraintLayout) rootView, btnNegative,
          btnPositive, clRoot, guideline2, ivPasswordIcon, rvSubscriptionPets, tvContent, tvTitle);
    }
    // Names the first missing child in lookup order, using the id recorded before its search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
