/*
 * Inflates R.layout.fragment_accept_bind_pet and exposes its root plus twenty-two named views as
 * public final fields, so callers reach every named view through one object. Construction runs
 * through inflate into bind, or through bind alone for a tree that is already inflated. bind
 * obtains the root by a cast and checks twenty-one child IDs in a fixed order before calling the
 * private constructor. Any missing ID aborts binding with a NullPointerException that names that
 * ID, so a partly filled binding is never returned.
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
import com.rallavex.pawfit.mvp.ui.view.FixConstraintLayout;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;
import com.rallavex.pawfit.mvp.ui.view.WalkFriendImageView;

public final class FragmentAcceptBindPetBinding implements ViewBinding {
  @NonNull
  private final FixConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clEndTime;

  /**
   * Same object as rootView, so getRoot() and clRoot return the identical FixConstraintLayout.
   */
  @NonNull
  public final FixConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout clStartTime;

  @NonNull
  public final ConstraintLayout clUserInfo;

  /**
   * A Guideline is a View in the layout tree, so bind looks it up and checks it like any other
   * child.
   */
  @NonNull
  public final Guideline glCenter;

  @NonNull
  public final ImageView ivEndTimeCalendar;

  @NonNull
  public final ImageView ivStartTimeCalendar;

  @NonNull
  public final WalkFriendImageView ivUserHeader;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvEndTimeFormat;

  @NonNull
  public final TextView tvPetName;

  @NonNull
  public final TextView tvReject;

  @NonNull
  public final TextView tvSendRequest;

  @NonNull
  public final TextView tvStartTimeFormat;

  @NonNull
  public final TextView tvTipInfo;

  @NonNull
  public final TextView tvTitleEndTime;

  @NonNull
  public final TextView tvTitleStartTime;

  @NonNull
  public final TextView tvTrackerId;

  @NonNull
  public final TextView tvUserName;

  /**
   * Typed as plain View, so any view class with the v_loading ID satisfies the binding.
   */
  @NonNull
  public final View vLoading;

  /**
   * Takes rootView and clRoot as separate parameters, although bind passes the same object for
   * both.
   */
  private FragmentAcceptBindPetBinding(@NonNull FixConstraintLayout rootView,
      @NonNull ConstraintLayout clEndTime, @NonNull FixConstraintLayout clRoot,
      @NonNull ConstraintLayout clStartTime, @NonNull ConstraintLayout clUserInfo,
      @NonNull Guideline glCenter, @NonNull ImageView ivEndTimeCalendar,
      @NonNull ImageView ivStartTimeCalendar, @NonNull WalkFriendImageView ivUserHeader,
      @NonNull ToolbarCompat tbTitle, @NonNull TextView tvAgree, @NonNull TextView tvDuration,
      @NonNull TextView tvEndTimeFormat, @NonNull TextView tvPetName, @NonNull TextView tvReject,
      @NonNull TextView tvSendRequest, @NonNull TextView tvStartTimeFormat,
      @NonNull TextView tvTipInfo, @NonNull TextView tvTitleEndTime,
      @NonNull TextView tvTitleStartTime, @NonNull TextView tvTrackerId,
      @NonNull TextView tvUserName, @NonNull View vLoading) {
    this.rootView = rootView;
    this.clEndTime = clEndTime;
    this.clRoot = clRoot;
    this.clStartTime = clStartTime;
    this.clUserInfo = clUserInfo;
    this.glCenter = glCenter;
    this.ivEndTimeCalendar = ivEndTimeCalendar;
    this.ivStartTimeCalendar = ivStartTimeCalendar;
    this.ivUserHeader = ivUserHeader;
    this.tbTitle = tbTitle;
    this.tvAgree = tvAgree;
    this.tvDuration = tvDuration;
    this.tvEndTimeFormat = tvEndTimeFormat;
    this.tvPetName = tvPetName;
    this.tvReject = tvReject;
    this.tvSendRequest = tvSendRequest;
    this.tvStartTimeFormat = tvStartTimeFormat;
    this.tvTipInfo = tvTipInfo;
    this.tvTitleEndTime = tvTitleEndTime;
    this.tvTitleStartTime = tvTitleStartTime;
    this.tvTrackerId = tvTrackerId;
    this.tvUserName = tvUserName;
    this.vLoading = vLoading;
  }

  @Override
  @NonNull
  public FixConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAcceptBindPetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAcceptBindPetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false makes the parent's type supply layout params while
    // inflate still returns the layout root, which bind requires.
    View root = inflater.inflate(R.layout.fragment_accept_bind_pet, parent, false);
    // parent must be non-null when attachToParent is true; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAcceptBindPetBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID most recently tried. For example, if the first six lookups succeed
    // and iv_user_header is absent, the break leaves id equal to R.id.iv_user_header, and the
    // error names it; tb_title and every later ID are never examined.
    missingId: {
      id = R.id.cl_end_time;
      ConstraintLayout clEndTime = ViewBindings.findChildViewById(rootView, id);
      if (clEndTime == null) {
        break missingId;
      }

      // The root cast sits between lookups. If cl_end_time is missing, the NullPointerException
      // path wins. Otherwise a root that is not a FixConstraintLayout throws ClassCastException
      // here, before any further ID is checked.
      FixConstraintLayout clRoot = (FixConstraintLayout) rootView;

      id = R.id.cl_start_time;
      ConstraintLayout clStartTime = ViewBindings.findChildViewById(rootView, id);
      if (clStartTime == null) {
        break missingId;
      }

      id = R.id.cl_user_info;
      ConstraintLayout clUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (clUserInfo == null) {
        break missingId;
      }

      id = R.id.gl_center;
      Guideline glCenter = ViewBindings.findChildViewById(rootView, id);
      if (glCenter == null) {
        break missingId;
      }

      id = R.id.iv_end_time_calendar;
      ImageView ivEndTimeCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ivEndTimeCalendar == null) {
        break missingId;
      }

      id = R.id.iv_start_time_calendar;
      ImageView ivStartTimeCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ivStartTimeCalendar == null) {
        break missingId;
      }

      id = R.id.iv_user_header;
      // The generic lookup is cast to WalkFriendImageView on assignment, so a view of another
      // class carrying this ID fails with ClassCastException, not the missing-ID error.
      WalkFriendImageView ivUserHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivUserHeader == null) {
        break missingId;
      }

      id = R.id.tb_title;
      // Same cast-on-assignment rule as above, here for ToolbarCompat.
      ToolbarCompat tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_end_time_format;
      TextView tvEndTimeFormat = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTimeFormat == null) {
        break missingId;
      }

      id = R.id.tv_pet_name;
      TextView tvPetName = ViewBindings.findChildViewById(rootView, id);
      if (tvPetName == null) {
        break missingId;
      }

      id = R.id.tv_reject;
      TextView tvReject = ViewBindings.findChildViewById(rootView, id);
      if (tvReject == null) {
        break missingId;
      }

      id = R.id.tv_send_request;
      TextView tvSendRequest = ViewBindings.findChildViewById(rootView, id);
      if (tvSendRequest == null) {
        break missingId;
      }

      id = R.id.tv_start_time_format;
      TextView tvStartTimeFormat = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTimeFormat == null) {
        break missingId;
      }

      id = R.id.tv_tip_info;
      TextView tvTipInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTipInfo == null) {
        break missingId;
      }

      id = R.id.tv_title_end_time;
      TextView tvTitleEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleEndTime == null) {
        break missingId;
      }

      id = R.id.tv_title_start_time;
      TextView tvTitleStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleStartTime == null) {
        break missingId;
      }

      id = R.id.tv_tracker_id;
      TextView tvTrackerId = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackerId == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.v_loading;
      // Any View subclass passes this check; only the absence of the ID fails it.
      View vLoading = ViewBindings.findChildViewById(rootView, id);
      if (vLoading == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded. The cast repeats the one done for
      // clRoot on the same object, so it cannot fail once that assignment has passed.
      return new FragmentAcceptBindPetBinding((FixConstraintLayout) rootView, clEndTime, clRoot,
          clStartTime, clUserInfo, glCenter, ivEndTimeCalendar, ivStartTimeCalendar, ivUserHeader,
          tbTitle, tvAgree, tvDuration, tvEndTimeFormat, tvPetName, tvReject, tvSendRequest,
          tvStartTimeFormat, tvTipInfo, tvTitleEndTime, tvTitleStartTime, tvTrackerId, tvUserName,
          vLoading);
    }
    // getResourceName turns the failing numeric ID into its package:type/name form, so the message
    // reads as a resource name ending in, for example, id/v_loading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
