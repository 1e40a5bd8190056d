/*
 * Binds the walk report page layout to typed view references. inflate builds the view tree from
 * the layout resource, adds it to a parent if asked, and hands the root to bind. bind looks up
 * each required child by ID and passes the results, with the root, to the private constructor. The
 * root scroll view is reached through both getRoot and nvRoot, beside twenty-five looked-up
 * children. If any lookup finds nothing, binding stops with a NullPointerException that names the
 * missing ID.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FontFitTextView;
import com.rallavex.pawfit.mvp.ui.view.RecyclerViewAtRecycleView;
import com.rallavex.pawfit.mvp.ui.view.WalkPetImageView;

public final class RvItemWalkReportPageBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; after bind it is the same object as nvRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The constructor sets every public field below once from values bind has already checked, so
   * none is null on a returned binding.
   */
  @NonNull
  public final WalkPetImageView ivPetHeader;

  @NonNull
  public final LinearLayout llErr;

  @NonNull
  public final LinearLayout llWalkStatus;

  /**
   * Holds the same instance as rootView, because bind takes it by casting the root rather than by
   * a child lookup.
   */
  @NonNull
  public final NestedScrollView nvRoot;

  @NonNull
  public final RecyclerViewAtRecycleView rvMediaInfo;

  @NonNull
  public final FontFitTextView tvContentTime;

  @NonNull
  public final FontFitTextView tvContentTotal;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvEditMedia;

  @NonNull
  public final TextView tvEditMsg;

  @NonNull
  public final TextView tvErr;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final FontFitTextView tvPace;

  @NonNull
  public final FontFitTextView tvPetName;

  @NonNull
  public final FontFitTextView tvStep;

  @NonNull
  public final FontFitTextView tvTitleDuration;

  @NonNull
  public final TextView tvTitleMediaInfo;

  @NonNull
  public final TextView tvTitleMessageInfo;

  @NonNull
  public final FontFitTextView tvTitleSpeed;

  @NonNull
  public final FontFitTextView tvTitleStep;

  @NonNull
  public final View vBgMediaInfo;

  @NonNull
  public final View vBgMessageInfo;

  @NonNull
  public final View vDecLine1;

  @NonNull
  public final View vDecLine2;

  @NonNull
  public final View vDecLine4;

  @NonNull
  public final Space vTop;

  /**
   * Private, so instances come only from bind; it stores references and does no lookups or checks
   * of its own.
   */
  private RvItemWalkReportPageBinding(@NonNull NestedScrollView rootView,
      @NonNull WalkPetImageView ivPetHeader, @NonNull LinearLayout llErr,
      @NonNull LinearLayout llWalkStatus, @NonNull NestedScrollView nvRoot,
      @NonNull RecyclerViewAtRecycleView rvMediaInfo, @NonNull FontFitTextView tvContentTime,
      @NonNull FontFitTextView tvContentTotal, @NonNull TextView tvDistance,
      @NonNull TextView tvEditMedia, @NonNull TextView tvEditMsg, @NonNull TextView tvErr,
      @NonNull TextView tvMessage, @NonNull FontFitTextView tvPace,
      @NonNull FontFitTextView tvPetName, @NonNull FontFitTextView tvStep,
      @NonNull FontFitTextView tvTitleDuration, @NonNull TextView tvTitleMediaInfo,
      @NonNull TextView tvTitleMessageInfo, @NonNull FontFitTextView tvTitleSpeed,
      @NonNull FontFitTextView tvTitleStep, @NonNull View vBgMediaInfo,
      @NonNull View vBgMessageInfo, @NonNull View vDecLine1, @NonNull View vDecLine2,
      @NonNull View vDecLine4, @NonNull Space vTop) {
    this.rootView = rootView;
    this.ivPetHeader = ivPetHeader;
    this.llErr = llErr;
    this.llWalkStatus = llWalkStatus;
    this.nvRoot = nvRoot;
    this.rvMediaInfo = rvMediaInfo;
    this.tvContentTime = tvContentTime;
    this.tvContentTotal = tvContentTotal;
    this.tvDistance = tvDistance;
    this.tvEditMedia = tvEditMedia;
    this.tvEditMsg = tvEditMsg;
    this.tvErr = tvErr;
    this.tvMessage = tvMessage;
    this.tvPace = tvPace;
    this.tvPetName = tvPetName;
    this.tvStep = tvStep;
    this.tvTitleDuration = tvTitleDuration;
    this.tvTitleMediaInfo = tvTitleMediaInfo;
    this.tvTitleMessageInfo = tvTitleMessageInfo;
    this.tvTitleSpeed = tvTitleSpeed;
    this.tvTitleStep = tvTitleStep;
    this.vBgMediaInfo = vBgMediaInfo;
    this.vBgMessageInfo = vBgMessageInfo;
    this.vDecLine1 = vDecLine1;
    this.vDecLine2 = vDecLine2;
    this.vDecLine4 = vDecLine4;
    this.vTop = vTop;
  }

  /**
   * Returns the root itself, so adding it to a container or reading nvRoot gives the same view.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater has no container to build layout params from, so the root's layout
   * attributes are not applied until the caller adds getRoot() somewhere.
   */
  @NonNull
  public static RvItemWalkReportPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, or parent.addView throws a
   * NullPointerException.
   */
  @NonNull
  public static RvItemWalkReportPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout params without adding
    // the view; the add happens on the next line only when requested.
    View root = inflater.inflate(R.layout.rv_item_walk_report_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are checked in the order written and only the first missing one is reported: if both
   * tv_err and v_top are absent, the message names tv_err. The root itself must be a
   * NestedScrollView for the casts to succeed.
   */
  @NonNull
  public static RvItemWalkReportPageBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID kept for the error message.
    int id;
    missingId: {
      // id is set before each lookup, so at any break it still holds the ID of the view that was
      // not found.
      id = R.id.iv_pet_header;
      WalkPetImageView ivPetHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivPetHeader == null) {
        break missingId;
      }

      id = R.id.ll_err;
      LinearLayout llErr = ViewBindings.findChildViewById(rootView, id);
      if (llErr == null) {
        break missingId;
      }

      id = R.id.ll_walk_status;
      LinearLayout llWalkStatus = ViewBindings.findChildViewById(rootView, id);
      if (llWalkStatus == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root is taken by cast; a root of
      // another type throws ClassCastException here, after the three lookups above have passed.
      NestedScrollView nvRoot = (NestedScrollView) rootView;

      id = R.id.rv_media_info;
      RecyclerViewAtRecycleView rvMediaInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvMediaInfo == null) {
        break missingId;
      }

      id = R.id.tv_content_time;
      FontFitTextView tvContentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTime == null) {
        break missingId;
      }

      id = R.id.tv_content_total;
      FontFitTextView tvContentTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTotal == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_edit_media;
      TextView tvEditMedia = ViewBindings.findChildViewById(rootView, id);
      if (tvEditMedia == null) {
        break missingId;
      }

      id = R.id.tv_edit_msg;
      TextView tvEditMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvEditMsg == null) {
        break missingId;
      }

      id = R.id.tv_err;
      TextView tvErr = ViewBindings.findChildViewById(rootView, id);
      if (tvErr == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_pace;
      FontFitTextView tvPace = ViewBindings.findChildViewById(rootView, id);
      if (tvPace == null) {
        break missingId;
      }

      id = R.id.tv_pet_name;
      FontFitTextView tvPetName = ViewBindings.findChildViewById(rootView, id);
      if (tvPetName == null) {
        break missingId;
      }

      id = R.id.tv_step;
      FontFitTextView tvStep = ViewBindings.findChildViewById(rootView, id);
      if (tvStep == null) {
        break missingId;
      }

      id = R.id.tv_title_duration;
      FontFitTextView tvTitleDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDuration == null) {
        break missingId;
      }

      id = R.id.tv_title_media_info;
      TextView tvTitleMediaInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMediaInfo == null) {
        break missingId;
      }

      id = R.id.tv_title_message_info;
      TextView tvTitleMessageInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMessageInfo == null) {
        break missingId;
      }

      id = R.id.tv_title_speed;
      FontFitTextView tvTitleSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSpeed == null) {
        break missingId;
      }

      id = R.id.tv_title_step;
      FontFitTextView tvTitleStep = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleStep == null) {
        break missingId;
      }

      id = R.id.v_bg_media_info;
      View vBgMediaInfo = ViewBindings.findChildViewById(rootView, id);
      if (vBgMediaInfo == null) {
        break missingId;
      }

      id = R.id.v_bg_message_info;
      View vBgMessageInfo = ViewBindings.findChildViewById(rootView, id);
      if (vBgMessageInfo == null) {
        break missingId;
      }

      id = R.id.v_dec_line_1;
      View vDecLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vDecLine1 == null) {
        break missingId;
      }

      id = R.id.v_dec_line_2;
      View vDecLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vDecLine2 == null) {
        break missingId;
      }

      id = R.id.v_dec_line_4;
      View vDecLine4 = ViewBindings.findChildViewById(rootView, id);
      if (vDecLine4 == null) {
        break missingId;
      }

      id = R.id.v_top;
      Space vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      // The root is cast again for the private root field, so rootView and nvRoot end up as one
      // object.
      return new RvItemWalkReportPageBinding((NestedScrollView) rootView, ivPetHeader, llErr,
          llWalkStatus, nvRoot, rvMediaInfo, tvContentTime, tvContentTotal, tvDistance, tvEditMedia,
          tvEditMsg, tvErr, tvMessage, tvPace, tvPetName, tvStep, tvTitleDuration, tvTitleMediaInfo,
          tvTitleMessageInfo, tvTitleSpeed, tvTitleStep, vBgMediaInfo, vBgMessageInfo, vDecLine1,
          vDecLine2, vDecLine4, vTop);
    }
    // getResourceName turns the int ID back into its full resource name, of the form
    // package:id/entry, for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding object is built on this path, so none of the children found before the failure
    // are returned to the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
