/*
 * Gives typed access to the views of the fragment_pet_share_ensure layout, whose root is a
 * FixConstraintLayout. The inflate overloads build the tree and delegate to bind. Bind resolves
 * each required child by ID once and passes them to the private constructor, or throws on the
 * first one that is absent.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FixConstraintLayout;

public final class FragmentPetShareEnsureBinding implements ViewBinding {
  /**
   * Same object as flRoot; bind passes the cast root for both.
   */
  @NonNull
  private final FixConstraintLayout rootView;

  @NonNull
  public final TextView btnAgree;

  @NonNull
  public final TextView btnDisagree;

  @NonNull
  public final FixConstraintLayout flRoot;

  @NonNull
  public final ImageView ivPetShareLogo;

  @NonNull
  public final TextView tvShareError;

  @NonNull
  public final TextView tvSharePetText;

  @NonNull
  public final TextView tvSharePetTip;

  private FragmentPetShareEnsureBinding(@NonNull FixConstraintLayout rootView,
      @NonNull TextView btnAgree, @NonNull TextView btnDisagree,
      @NonNull FixConstraintLayout flRoot, @NonNull ImageView ivPetShareLogo,
      @NonNull TextView tvShareError, @NonNull TextView tvSharePetText,
      @NonNull TextView tvSharePetTip) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnDisagree = btnDisagree;
    this.flRoot = flRoot;
    this.ivPetShareLogo = ivPetShareLogo;
    this.tvShareError = tvShareError;
    this.tvSharePetText = tvSharePetText;
    this.tvSharePetTip = tvSharePetTip;
  }

  @Override
  @NonNull
  public FixConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPetShareEnsureBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so no container-derived layout parameters are built for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPetShareEnsureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent only supplies layout parameters, and the
    // manual addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_pet_share_ensure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPetShareEnsureBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one ends the block
    // and its resource name is reported.
    int id;
    missingId: {
      // The order of lookups decides which ID is reported when several views are absent: btn_agree
      // is checked first.
      id = R.id.btn_agree;
      TextView btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btn_disagree;
      TextView btnDisagree = ViewBindings.findChildViewById(rootView, id);
      if (btnDisagree == null) {
        break missingId;
      }

      // The root is cast instead of looked up; any other root type throws ClassCastException here,
      // after the two button lookups have succeeded.
      FixConstraintLayout flRoot = (FixConstraintLayout) rootView;

      id = R.id.iv_pet_share_logo;
      ImageView ivPetShareLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivPetShareLogo == null) {
        break missingId;
      }

      id = R.id.tv_share_error;
      TextView tvShareError = ViewBindings.findChildViewById(rootView, id);
      if (tvShareError == null) {
        break missingId;
      }

      id = R.id.tv_share_pet_text;
      TextView tvSharePetText = ViewBindings.findChildViewById(rootView, id);
      if (tvSharePetText == null) {
        break missingId;
      }

      id = R.id.tv_share_pet_tip;
      TextView tvSharePetTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSharePetTip == null) {
        break missingId;
      }

      // The root is cast a second time for the constructor; both casts yield the same reference.
      return new FragmentPetShareEnsureBinding((FixConstraintLayout) rootView, btnAgree, btnDisagree,
          flRoot, ivPetShareLogo, tvShareError, tvSharePetText, tvSharePetTip);
    }
    // Only a break reaches this point, leaving id at the ID that was not found; getResourceName
    // turns it into its package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
