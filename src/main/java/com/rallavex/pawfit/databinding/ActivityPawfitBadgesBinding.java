/*
 * Gives typed fields for the views of the activity_pawfit_badges layout. These include a CardView,
 * a toolbar, a status bar holder, several plain View fields and five included sections that share
 * the LayoutBadgesBinding type. The inflate methods inflate the layout and pass its root to bind,
 * which can also take a root the caller inflated. bind finds each required child under the root in
 * a fixed order and wraps each section's include root in its own LayoutBadgesBinding. It returns a
 * complete binding, or throws for the first id it cannot find.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FixConstraintLayout;
import com.rallavex.pawfit.mvp.ui.view.HeaderImageView;
import com.rallavex.pawfit.mvp.ui.view.StatusBarHolderView;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

public final class ActivityPawfitBadgesBinding implements ViewBinding {
  @NonNull
  private final FixConstraintLayout rootView;

  @NonNull
  public final CardView cardPetInfo;

  @NonNull
  public final ConstraintLayout clPetInfo;

  /**
   * This is the root view itself, taken by a cast in bind, not a child found by id.
   */
  @NonNull
  public final FixConstraintLayout clRoot;

  /**
   * This field is typed only as View, so callers need a cast to reach any subtype methods.
   */
  @NonNull
  public final View guideV;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final ImageView ivGoRight;

  @NonNull
  public final HeaderImageView ivPetHeader;

  @NonNull
  public final ImageView ivProfilePoint;

  /**
   * Each of the five section fields is a separate LayoutBadgesBinding, built from a different
   * include root found by its own id.
   */
  @NonNull
  public final LayoutBadgesBinding layoutCanidae;

  @NonNull
  public final LayoutBadgesBinding layoutChallenges;

  @NonNull
  public final LayoutBadgesBinding layoutDaily;

  @NonNull
  public final LayoutBadgesBinding layoutLifetime;

  @NonNull
  public final LayoutBadgesBinding layoutWalk;

  @NonNull
  public final StatusBarHolderView statusBar;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final TextView tvPetName;

  @NonNull
  public final TextView tvPoint;

  @NonNull
  public final TextView tvTitle;

  /**
   * The four split fields are plain Views, each looked up and required like the other children.
   */
  @NonNull
  public final View vSplit1;

  @NonNull
  public final View vSplit2;

  @NonNull
  public final View vSplit3;

  @NonNull
  public final View vSplit4;

  private ActivityPawfitBadgesBinding(@NonNull FixConstraintLayout rootView,
      @NonNull CardView cardPetInfo, @NonNull ConstraintLayout clPetInfo,
      @NonNull FixConstraintLayout clRoot, @NonNull View guideV, @NonNull ImageView ivBanner,
      @NonNull ImageView ivGoRight, @NonNull HeaderImageView ivPetHeader,
      @NonNull ImageView ivProfilePoint, @NonNull LayoutBadgesBinding layoutCanidae,
      @NonNull LayoutBadgesBinding layoutChallenges, @NonNull LayoutBadgesBinding layoutDaily,
      @NonNull LayoutBadgesBinding layoutLifetime, @NonNull LayoutBadgesBinding layoutWalk,
      @NonNull StatusBarHolderView statusBar, @NonNull ToolbarCompat tbTitle,
      @NonNull TextView tvPetName, @NonNull TextView tvPoint, @NonNull TextView tvTitle,
      @NonNull View vSplit1, @NonNull View vSplit2, @NonNull View vSplit3, @NonNull View vSplit4) {
    this.rootView = rootView;
    this.cardPetInfo = cardPetInfo;
    this.clPetInfo = clPetInfo;
    this.clRoot = clRoot;
    this.guideV = guideV;
    this.ivBanner = ivBanner;
    this.ivGoRight = ivGoRight;
    this.ivPetHeader = ivPetHeader;
    this.ivProfilePoint = ivProfilePoint;
    this.layoutCanidae = layoutCanidae;
    this.layoutChallenges = layoutChallenges;
    this.layoutDaily = layoutDaily;
    this.layoutLifetime = layoutLifetime;
    this.layoutWalk = layoutWalk;
    this.statusBar = statusBar;
    this.tbTitle = tbTitle;
    this.tvPetName = tvPetName;
    this.tvPoint = tvPoint;
    this.tvTitle = tvTitle;
    this.vSplit1 = vSplit1;
    this.vSplit2 = vSplit2;
    this.vSplit3 = vSplit3;
    this.vSplit4 = vSplit4;
  }

  @Override
  @NonNull
  public FixConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPawfitBadgesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, layout_ attributes on the layout's root are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPawfitBadgesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent resolves the root's layout params even though attach is false
    // here. The manual addView below requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_pawfit_badges, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPawfitBadgesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.card_pet_info;
      // Lookups run in this fixed order, and the first null skips every later one. When several
      // views are missing, only the earliest one in this sequence is reported.
      CardView cardPetInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardPetInfo == null) {
        break missingId;
      }

      id = R.id.cl_pet_info;
      ConstraintLayout clPetInfo = ViewBindings.findChildViewById(rootView, id);
      if (clPetInfo == null) {
        break missingId;
      }

      // findChildViewById does not match the root itself, so clRoot comes from casting the root. A
      // root of another type throws ClassCastException here.
      FixConstraintLayout clRoot = (FixConstraintLayout) rootView;

      id = R.id.guide_v;
      View guideV = ViewBindings.findChildViewById(rootView, id);
      if (guideV == null) {
        break missingId;
      }

      id = R.id.iv_banner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.iv_go_right;
      ImageView ivGoRight = ViewBindings.findChildViewById(rootView, id);
      if (ivGoRight == null) {
        break missingId;
      }

      id = R.id.iv_pet_header;
      HeaderImageView ivPetHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivPetHeader == null) {
        break missingId;
      }

      id = R.id.iv_profile_point;
      ImageView ivProfilePoint = ViewBindings.findChildViewById(rootView, id);
      if (ivProfilePoint == null) {
        break missingId;
      }

      id = R.id.layout_canidae;
      // The include is first found as a plain View under its own id and bound only afterwards. A
      // missing include is therefore reported by layout_canidae, not by an id inside it.
      View layoutCanidae = ViewBindings.findChildViewById(rootView, id);
      if (layoutCanidae == null) {
        break missingId;
      }
      // This section binding receives only layoutCanidae as its root. Anything it resolves is
      // resolved from that root, separately from the other four sections.
      LayoutBadgesBinding binding_layoutCanidae = LayoutBadgesBinding.bind(layoutCanidae);

      id = R.id.layout_challenges;
      View layoutChallenges = ViewBindings.findChildViewById(rootView, id);
      if (layoutChallenges == null) {
        break missingId;
      }
      // This is the same pattern as the section above, applied to its own include root.
      LayoutBadgesBinding binding_layoutChallenges = LayoutBadgesBinding.bind(layoutChallenges);

      id = R.id.layout_daily;
      View layoutDaily = ViewBindings.findChildViewById(rootView, id);
      if (layoutDaily == null) {
        break missingId;
      }
      LayoutBadgesBinding binding_layoutDaily = LayoutBadgesBinding.bind(layoutDaily);

      id = R.id.layout_lifetime;
      View layoutLifetime = ViewBindings.findChildViewById(rootView, id);
      if (layoutLifetime == null) {
        break missingId;
      }
      LayoutBadgesBinding binding_layoutLifetime = LayoutBadgesBinding.bind(layoutLifetime);

      id = R.id.layout_walk;
      View layoutWalk = ViewBindings.findChildViewById(rootView, id);
      if (layoutWalk == null) {
        break missingId;
      }
      // The sections are bound one after another. If any section's bind throws, the lookups after
      // it here never run.
      LayoutBadgesBinding binding_layoutWalk = LayoutBadgesBinding.bind(layoutWalk);

      id = R.id.status_bar;
      StatusBarHolderView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tb_title;
      ToolbarCompat tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tv_pet_name;
      TextView tvPetName = ViewBindings.findChildViewById(rootView, id);
      if (tvPetName == null) {
        break missingId;
      }

      id = R.id.tv_point;
      TextView tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_split_1;
      View vSplit1 = ViewBindings.findChildViewById(rootView, id);
      if (vSplit1 == null) {
        break missingId;
      }

      id = R.id.v_split_2;
      View vSplit2 = ViewBindings.findChildViewById(rootView, id);
      if (vSplit2 == null) {
        break missingId;
      }

      id = R.id.v_split_3;
      View vSplit3 = ViewBindings.findChildViewById(rootView, id);
      if (vSplit3 == null) {
        break missingId;
      }

      id = R.id.v_split_4;
      View vSplit4 = ViewBindings.findChildViewById(rootView, id);
      if (vSplit4 == null) {
        break missingId;
      }

      // The cast repeats the one for clRoot, so the root field and clRoot refer to the same view.
      return new ActivityPawfitBadgesBinding((FixConstraintLayout) rootView, cardPetInfo, clPetInfo,
          clRoot, guideV, ivBanner, ivGoRight, ivPetHeader, ivProfilePoint, binding_layoutCanidae,
          binding_layoutChallenges, binding_layoutDaily, binding_layoutLifetime, binding_layoutWalk,
          statusBar, tbTitle, tvPetName, tvPoint, tvTitle, vSplit1, vSplit2, vSplit3, vSplit4);
    }
    // For example, if layout_daily is absent, the canidae and challenges sections have already
    // been bound, but those bindings are dropped. id holds R.id.layout_daily, and the message
    // names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
