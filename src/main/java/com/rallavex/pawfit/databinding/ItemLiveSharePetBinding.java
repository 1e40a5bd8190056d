/*
 * Binds the item_live_share_pet layout. It holds a pet header image, name, info and steps texts,
 * and four report groups named food, pee, poo and water, each with an icon, a title and a content
 * text. inflate builds the tree, and bind resolves nineteen required children by id into public
 * final fields, so a caller fills the item by writing to those fields. If any id is missing, bind
 * throws rather than returning a partial binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.WalkPetImageView;

public final class ItemLiveSharePetBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline only positions other views inside the ConstraintLayout. bind still requires it
   * like any other child, so removing it from the layout breaks binding.
   */
  @NonNull
  public final Guideline gl05;

  /**
   * The only custom view type in this binding. The generic lookup in bind returns it already typed
   * as WalkPetImageView.
   */
  @NonNull
  public final WalkPetImageView ivPetHeader;

  @NonNull
  public final ImageView ivReportFood;

  @NonNull
  public final ImageView ivReportPee;

  @NonNull
  public final ImageView ivReportPoo;

  @NonNull
  public final ImageView ivReportWater;

  /**
   * The report groups line up by suffix. tvContentFood pairs with ivReportFood and tvTitleFood,
   * and likewise for Pee, Poo and Water, so changing one group means changing its three fields
   * together.
   */
  @NonNull
  public final TextView tvContentFood;

  @NonNull
  public final TextView tvContentPee;

  @NonNull
  public final TextView tvContentPoo;

  @NonNull
  public final TextView tvContentWater;

  @NonNull
  public final TextView tvPetInfo;

  @NonNull
  public final TextView tvPetName;

  @NonNull
  public final TextView tvSteps;

  @NonNull
  public final TextView tvTitleFood;

  @NonNull
  public final TextView tvTitlePee;

  @NonNull
  public final TextView tvTitlePoo;

  @NonNull
  public final TextView tvTitleWater;

  /**
   * Plain View backgrounds. bind only requires that they exist, not that they are any particular
   * subclass.
   */
  @NonNull
  public final View vBgMarkerInfo;

  @NonNull
  public final View vBgPetInfo;

  /**
   * Only bind calls this, after every lookup has succeeded. The argument order in the return
   * statement of bind must match this parameter list.
   */
  private ItemLiveSharePetBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline gl05, @NonNull WalkPetImageView ivPetHeader,
      @NonNull ImageView ivReportFood, @NonNull ImageView ivReportPee,
      @NonNull ImageView ivReportPoo, @NonNull ImageView ivReportWater,
      @NonNull TextView tvContentFood, @NonNull TextView tvContentPee,
      @NonNull TextView tvContentPoo, @NonNull TextView tvContentWater,
      @NonNull TextView tvPetInfo, @NonNull TextView tvPetName, @NonNull TextView tvSteps,
      @NonNull TextView tvTitleFood, @NonNull TextView tvTitlePee, @NonNull TextView tvTitlePoo,
      @NonNull TextView tvTitleWater, @NonNull View vBgMarkerInfo, @NonNull View vBgPetInfo) {
    this.rootView = rootView;
    this.gl05 = gl05;
    this.ivPetHeader = ivPetHeader;
    this.ivReportFood = ivReportFood;
    this.ivReportPee = ivReportPee;
    this.ivReportPoo = ivReportPoo;
    this.ivReportWater = ivReportWater;
    this.tvContentFood = tvContentFood;
    this.tvContentPee = tvContentPee;
    this.tvContentPoo = tvContentPoo;
    this.tvContentWater = tvContentWater;
    this.tvPetInfo = tvPetInfo;
    this.tvPetName = tvPetName;
    this.tvSteps = tvSteps;
    this.tvTitleFood = tvTitleFood;
    this.tvTitlePee = tvTitlePee;
    this.tvTitlePoo = tvTitlePoo;
    this.tvTitleWater = tvTitleWater;
    this.vBgMarkerInfo = vBgMarkerInfo;
    this.vBgPetInfo = vBgPetInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveSharePetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveSharePetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent only provides layout params. attachToParent true requires a
    // non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.item_live_share_pet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveSharePetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Example: if iv_report_pee is absent, the first three lookups succeed and the fourth breaks
    // out with id equal to R.id.iv_report_pee. The error names that view, and the remaining
    // fifteen lookups never run.
    missingId: {
      // The root has no field besides rootView, so the block starts directly with the first child
      // lookup.
      id = R.id.gl_0_5;
      Guideline gl05 = ViewBindings.findChildViewById(rootView, id);
      if (gl05 == null) {
        break missingId;
      }

      id = R.id.iv_pet_header;
      // findChildViewById is generic, so its result is assigned straight to the declared type. A
      // view with this id but another class fails with ClassCastException at this assignment.
      WalkPetImageView ivPetHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivPetHeader == null) {
        break missingId;
      }

      id = R.id.iv_report_food;
      ImageView ivReportFood = ViewBindings.findChildViewById(rootView, id);
      if (ivReportFood == null) {
        break missingId;
      }

      id = R.id.iv_report_pee;
      ImageView ivReportPee = ViewBindings.findChildViewById(rootView, id);
      if (ivReportPee == null) {
        break missingId;
      }

      id = R.id.iv_report_poo;
      ImageView ivReportPoo = ViewBindings.findChildViewById(rootView, id);
      if (ivReportPoo == null) {
        break missingId;
      }

      id = R.id.iv_report_water;
      ImageView ivReportWater = ViewBindings.findChildViewById(rootView, id);
      if (ivReportWater == null) {
        break missingId;
      }

      id = R.id.tv_content_food;
      TextView tvContentFood = ViewBindings.findChildViewById(rootView, id);
      if (tvContentFood == null) {
        break missingId;
      }

      id = R.id.tv_content_pee;
      TextView tvContentPee = ViewBindings.findChildViewById(rootView, id);
      if (tvContentPee == null) {
        break missingId;
      }

      id = R.id.tv_content_poo;
      TextView tvContentPoo = ViewBindings.findChildViewById(rootView, id);
      if (tvContentPoo == null) {
        break missingId;
      }

      id = R.id.tv_content_water;
      TextView tvContentWater = ViewBindings.findChildViewById(rootView, id);
      if (tvContentWater == null) {
        break missingId;
      }

      id = R.id.tv_pet_info;
      TextView tvPetInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPetInfo == null) {
        break missingId;
      }

      id = R.id.tv_pet_name;
      TextView tvPetName = ViewBindings.findChildViewById(rootView, id);
      if (tvPetName == null) {
        break missingId;
      }

      id = R.id.tv_steps;
      TextView tvSteps = ViewBindings.findChildViewById(rootView, id);
      if (tvSteps == null) {
        break missingId;
      }

      id = R.id.tv_title_food;
      TextView tvTitleFood = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFood == null) {
        break missingId;
      }

      id = R.id.tv_title_pee;
      TextView tvTitlePee = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePee == null) {
        break missingId;
      }

      id = R.id.tv_title_poo;
      TextView tvTitlePoo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePoo == null) {
        break missingId;
      }

      id = R.id.tv_title_water;
      TextView tvTitleWater = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleWater == null) {
        break missingId;
      }

      id = R.id.v_bg_marker_info;
      View vBgMarkerInfo = ViewBindings.findChildViewById(rootView, id);
      if (vBgMarkerInfo == null) {
        break missingId;
      }

      id = R.id.v_bg_pet_info;
      View vBgPetInfo = ViewBindings.findChildViewById(rootView, id);
      if (vBgPetInfo == null) {
        break missingId;
      }

      // The root cast holds only while the root of item_live_share_pet is a ConstraintLayout.
      // Changing the layout's root type makes this line throw.
      return new ItemLiveSharePetBinding((ConstraintLayout) rootView, gl05, ivPetHeader,
          ivReportFood, ivReportPee, ivReportPoo, ivReportWater, tvContentFood, tvContentPee,
          tvContentPoo, tvContentWater, tvPetInfo, tvPetName, tvSteps, tvTitleFood, tvTitlePee,
          tvTitlePoo, tvTitleWater, vBgMarkerInfo, vBgPetInfo);
    }
    // getResourceName gives the full package:id/entry name, so the exception identifies the
    // missing view rather than showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
