/*
 * Gives typed, non-null access to the views of the fragment_location_share_by_friend layout, whose
 * root is a FixConstraintLayout. inflate builds the view tree and passes its root to bind. bind
 * looks up nine required children by id and either throws naming the first missing one or stores
 * all of them through the private constructor. It uses the same ids as the live-share binding for
 * the agree and disagree buttons, the logo and the two share texts. It also binds a check image, a
 * tip row, a toolbar and a location tip. getRoot and flRoot return the same view.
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
import com.rallavex.pawfit.mvp.ui.view.FixConstraintLayout;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

public final class FragmentLocationShareByFriendBinding implements ViewBinding {
  @NonNull
  private final FixConstraintLayout rootView;

  @NonNull
  public final TextView btnAgree;

  @NonNull
  public final TextView btnDisagree;

  @NonNull
  public final FixConstraintLayout flRoot;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivPetShareLogo;

  @NonNull
  public final LinearLayout llTip;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final TextView tvShareLocationTip;

  @NonNull
  public final TextView tvSharePetText;

  @NonNull
  public final TextView tvSharePetTip;

  /**
   * Stores the views without checks; bind is the only caller and has already confirmed that each
   * one is non-null.
   */
  private FragmentLocationShareByFriendBinding(@NonNull FixConstraintLayout rootView,
      @NonNull TextView btnAgree, @NonNull TextView btnDisagree, @NonNull FixConstraintLayout flRoot,
      @NonNull ImageView ivCheck, @NonNull ImageView ivPetShareLogo, @NonNull LinearLayout llTip,
      @NonNull ToolbarCompat tbTitle, @NonNull TextView tvShareLocationTip,
      @NonNull TextView tvSharePetText, @NonNull TextView tvSharePetTip) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnDisagree = btnDisagree;
    this.flRoot = flRoot;
    this.ivCheck = ivCheck;
    this.ivPetShareLogo = ivPetShareLogo;
    this.llTip = llTip;
    this.tbTitle = tbTitle;
    this.tvShareLocationTip = tvShareLocationTip;
    this.tvSharePetText = tvSharePetText;
    this.tvSharePetTip = tvSharePetTip;
  }

  @Override
  @NonNull
  public FixConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationShareByFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationShareByFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so that the inflater builds layout params that suit it; because
    // nothing is attached here, the returned view is the layout's own root.
    View root = inflater.inflate(R.layout.fragment_location_share_by_friend, parent, false);
    // Calls addView on parent directly, so a true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationShareByFriendBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so a break leaves id on the view that was not found. If
    // everything up to ll_tip is found but tb_title is missing, id is R.id.tb_title and the
    // message names tb_title. Moving an assignment after its lookup would name the previous view
    // instead.
    missingId: {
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

      // Needs no lookup, because flRoot is the root itself; a root that is not a
      // FixConstraintLayout fails here with ClassCastException, before the remaining lookups run.
      FixConstraintLayout flRoot = (FixConstraintLayout) rootView;

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_pet_share_logo;
      ImageView ivPetShareLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivPetShareLogo == null) {
        break missingId;
      }

      id = R.id.ll_tip;
      LinearLayout llTip = ViewBindings.findChildViewById(rootView, id);
      if (llTip == null) {
        break missingId;
      }

      id = R.id.tb_title;
      // The result is assigned to ToolbarCompat, so a view of another class under tb_title fails
      // with ClassCastException rather than breaking out.
      ToolbarCompat tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tv_share_location_tip;
      TextView tvShareLocationTip = ViewBindings.findChildViewById(rootView, id);
      if (tvShareLocationTip == null) {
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

      // Reached only when all nine lookups have succeeded; the root is passed both as rootView and
      // as flRoot.
      return new FragmentLocationShareByFriendBinding((FixConstraintLayout) rootView, btnAgree,
          btnDisagree, flRoot, ivCheck, ivPetShareLogo, llTip, tbTitle, tvShareLocationTip,
          tvSharePetText, tvSharePetTip);
    }
    // getResourceName gives the full package:id/entry name of the missing view for the message;
    // the failure is thrown as NullPointerException and no binding is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
