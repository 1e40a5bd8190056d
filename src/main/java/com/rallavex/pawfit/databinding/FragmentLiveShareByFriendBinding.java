/*
 * Gives typed, non-null access to the views of the fragment_live_share_by_friend layout, whose
 * root is a FixConstraintLayout. inflate builds the view tree and passes its root to bind. bind
 * looks up five required children by id, throws naming the first missing one, or else builds the
 * binding through the private constructor. getRoot and flRoot return the same view.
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

public final class FragmentLiveShareByFriendBinding implements ViewBinding {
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
  public final TextView tvSharePetText;

  @NonNull
  public final TextView tvSharePetTip;

  /**
   * Stores the views without checks, relying on bind to have found each one.
   */
  private FragmentLiveShareByFriendBinding(@NonNull FixConstraintLayout rootView,
      @NonNull TextView btnAgree, @NonNull TextView btnDisagree, @NonNull FixConstraintLayout flRoot,
      @NonNull ImageView ivPetShareLogo, @NonNull TextView tvSharePetText,
      @NonNull TextView tvSharePetTip) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnDisagree = btnDisagree;
    this.flRoot = flRoot;
    this.ivPetShareLogo = ivPetShareLogo;
    this.tvSharePetText = tvSharePetText;
    this.tvSharePetTip = tvSharePetTip;
  }

  @Override
  @NonNull
  public FixConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveShareByFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveShareByFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent is passed only so that it builds suitable layout params,
    // and attaching is done in the next step.
    View root = inflater.inflate(R.layout.fragment_live_share_by_friend, parent, false);
    // Calls addView on parent directly, so a true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveShareByFriendBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Because id is set before each lookup, after a break it holds the view that was not found. If
    // btn_agree is found but btn_disagree is not, the message names btn_disagree.
    missingId: {
      id = R.id.btn_agree;
      // The result is assigned to TextView, so a view of an unrelated class under btn_agree fails
      // with ClassCastException rather than breaking out.
      TextView btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btn_disagree;
      TextView btnDisagree = ViewBindings.findChildViewById(rootView, id);
      if (btnDisagree == null) {
        break missingId;
      }

      // Needs no lookup, because flRoot is the root itself; a root that is not a
      // FixConstraintLayout fails here with ClassCastException.
      FixConstraintLayout flRoot = (FixConstraintLayout) rootView;

      id = R.id.iv_pet_share_logo;
      ImageView ivPetShareLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivPetShareLogo == null) {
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

      // Reached only when all five lookups have succeeded.
      return new FragmentLiveShareByFriendBinding((FixConstraintLayout) rootView, btnAgree,
          btnDisagree, flRoot, ivPetShareLogo, tvSharePetText, tvSharePetTip);
    }
    // Turns the numeric id into its resource name so that the NullPointerException names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
