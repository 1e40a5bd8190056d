/*
 * Holds typed references to an inflated layout's root and to eight public view fields, seven of
 * which bind looks up by id. The inflate overloads detach the tree first, optionally add it to a
 * parent, and then let bind resolve the children in a fixed order. The first absent id aborts with
 * a NullPointerException naming that resource. clRoot is the root itself, not a looked-up child.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.DayActivitiesLayoutInShare;
import com.rallavex.pawfit.mvp.ui.view.HeaderImageView;

public final class LayoutSharePetActivitiesDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPetInfo;

  /**
   * Same instance as rootView. It is public, while rootView is private and reachable only through
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final FrameLayout cvPetInfo;

  @NonNull
  public final ImageView icShareIcon;

  @NonNull
  public final DayActivitiesLayoutInShare layoutDayActivities;

  @NonNull
  public final TextView tvPetName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final HeaderImageView vPetHeader;

  private LayoutSharePetActivitiesDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPetInfo, @NonNull ConstraintLayout clRoot,
      @NonNull FrameLayout cvPetInfo, @NonNull ImageView icShareIcon,
      @NonNull DayActivitiesLayoutInShare layoutDayActivities, @NonNull TextView tvPetName,
      @NonNull TextView tvTime, @NonNull HeaderImageView vPetHeader) {
    this.rootView = rootView;
    this.clPetInfo = clPetInfo;
    this.clRoot = clRoot;
    this.cvPetInfo = cvPetInfo;
    this.icShareIcon = icShareIcon;
    this.layoutDayActivities = layoutDayActivities;
    this.tvPetName = tvPetName;
    this.tvTime = tvTime;
    this.vPetHeader = vPetHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSharePetActivitiesDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not turned into layout params, so the
    // caller must size the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSharePetActivitiesDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view as the layout root instead of parent. The root
    // is then added to parent manually only when asked.
    View root = inflater.inflate(R.layout.layout_share_pet_activities_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSharePetActivitiesDetailBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.cl_pet_info;
      // findChildViewById searches the views below rootView, not rootView itself. Its generic
      // result is cast to the declared type, so a view with this id but another class throws a
      // ClassCastException here.
      ConstraintLayout clPetInfo = ViewBindings.findChildViewById(rootView, id);
      if (clPetInfo == null) {
        break missingId;
      }

      // The root is cast only after the first lookup. If the root is not a ConstraintLayout, the
      // ClassCastException appears only when cl_pet_info exists; otherwise the
      // NullPointerException for cl_pet_info comes first.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;
      id = R.id.cv_pet_info;
      FrameLayout cvPetInfo = ViewBindings.findChildViewById(rootView, id);
      if (cvPetInfo == null) {
        break missingId;
      }

      id = R.id.ic_share_icon;
      ImageView icShareIcon = ViewBindings.findChildViewById(rootView, id);
      if (icShareIcon == null) {
        break missingId;
      }

      id = R.id.layout_day_activities;
      DayActivitiesLayoutInShare layoutDayActivities = ViewBindings.findChildViewById(rootView, id);
      if (layoutDayActivities == null) {
        break missingId;
      }

      id = R.id.tv_pet_name;
      TextView tvPetName = ViewBindings.findChildViewById(rootView, id);
      if (tvPetName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.v_pet_header;
      HeaderImageView vPetHeader = ViewBindings.findChildViewById(rootView, id);
      if (vPetHeader == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. rootView is cast again for the private field,
      // giving the same object as clRoot.
      return new LayoutSharePetActivitiesDetailBinding((ConstraintLayout) rootView, clPetInfo,
          clRoot, cvPetInfo, icShareIcon, layoutDayActivities, tvPetName, tvTime, vPetHeader);
    }
    // id still holds the value from the last assignment. If tv_time is missing, the message names
    // tv_time even though the five views before it were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
