/*
 * Connects the fragment_main_trip layout, whose root is a LinearLayout, to seventeen typed
 * child-view fields. inflate creates the tree without attaching it during inflation and passes the
 * root to bind. bind resolves each child by id in a fixed order, and it builds the binding only if
 * none is missing. Otherwise it throws NullPointerException naming the first missing id, so a
 * returned binding always has every field set.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FloatingErrorView;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

public final class FragmentMainTripBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvEndTime;

  @NonNull
  public final CardView cvStartTime;

  @NonNull
  public final FloatingErrorView fevInfo;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FrameLayout flCurrentPets;

  /**
   * Held as a LinearLayout, the type bind requests for fl_pets_with_arrow.
   */
  @NonNull
  public final LinearLayout flPetsWithArrow;

  /**
   * Held as a FrameLayout and found by id like the other children.
   */
  @NonNull
  public final FrameLayout fragmentGoogleMap;

  /**
   * A Guideline is itself a View, so it is looked up and stored the same way as the visible
   * children.
   */
  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivIconMap;

  @NonNull
  public final ImageView ivTripShare;

  @NonNull
  public final LinearLayout lvEndTime;

  @NonNull
  public final LinearLayout lvStartTime;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Only bind calls this, and only after all seventeen lookups succeed, so no field can be null.
   */
  private FragmentMainTripBinding(@NonNull LinearLayout rootView, @NonNull CardView cvEndTime,
      @NonNull CardView cvStartTime, @NonNull FloatingErrorView fevInfo,
      @NonNull FrameLayout flContainer, @NonNull FrameLayout flCurrentPets,
      @NonNull LinearLayout flPetsWithArrow, @NonNull FrameLayout fragmentGoogleMap,
      @NonNull Guideline guideline5, @NonNull ImageView ivArrow, @NonNull ImageView ivIconMap,
      @NonNull ImageView ivTripShare, @NonNull LinearLayout lvEndTime,
      @NonNull LinearLayout lvStartTime, @NonNull ProgressBar pbLoading,
      @NonNull ToolbarCompat tbTitle, @NonNull TextView tvEndTime, @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.cvEndTime = cvEndTime;
    this.cvStartTime = cvStartTime;
    this.fevInfo = fevInfo;
    this.flContainer = flContainer;
    this.flCurrentPets = flCurrentPets;
    this.flPetsWithArrow = flPetsWithArrow;
    this.fragmentGoogleMap = fragmentGoogleMap;
    this.guideline5 = guideline5;
    this.ivArrow = ivArrow;
    this.ivIconMap = ivIconMap;
    this.ivTripShare = ivTripShare;
    this.lvEndTime = lvEndTime;
    this.lvStartTime = lvStartTime;
    this.pbLoading = pbLoading;
    this.tbTitle = tbTitle;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
  }

  /**
   * Covariant return, so callers get the LinearLayout root directly.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the root gets no layout params from a
   * parent.
   */
  @NonNull
  public static FragmentMainTripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root itself; with true, inflate would
    // return the parent, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.fragment_main_trip, parent, false);
    // Attaching is done only here, after inflation. A null parent with attachToParent true throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the inflated layout's root and a LinearLayout. A different root type fails
   * with ClassCastException at the final cast.
   */
  @NonNull
  public static FragmentMainTripBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step records the id first and then looks it up, so the break leaves the id of the
      // missing view in id. cv_end_time is checked first, so if it and any later view are both
      // absent, cv_end_time is the one reported.
      id = R.id.cv_end_time;
      CardView cvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (cvEndTime == null) {
        break missingId;
      }

      id = R.id.cv_start_time;
      CardView cvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (cvStartTime == null) {
        break missingId;
      }

      id = R.id.fev_info;
      FloatingErrorView fevInfo = ViewBindings.findChildViewById(rootView, id);
      if (fevInfo == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.fl_current_pets;
      FrameLayout flCurrentPets = ViewBindings.findChildViewById(rootView, id);
      if (flCurrentPets == null) {
        break missingId;
      }

      id = R.id.fl_pets_with_arrow;
      LinearLayout flPetsWithArrow = ViewBindings.findChildViewById(rootView, id);
      if (flPetsWithArrow == null) {
        break missingId;
      }

      id = R.id.fragment_google_map;
      FrameLayout fragmentGoogleMap = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGoogleMap == null) {
        break missingId;
      }

      // A missing guideline stops binding just as a missing visible view does.
      id = R.id.guideline5;
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_icon_map;
      ImageView ivIconMap = ViewBindings.findChildViewById(rootView, id);
      if (ivIconMap == null) {
        break missingId;
      }

      id = R.id.iv_trip_share;
      ImageView ivTripShare = ViewBindings.findChildViewById(rootView, id);
      if (ivTripShare == null) {
        break missingId;
      }

      id = R.id.lv_end_time;
      LinearLayout lvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (lvEndTime == null) {
        break missingId;
      }

      id = R.id.lv_start_time;
      LinearLayout lvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (lvStartTime == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tb_title;
      ToolbarCompat tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      // Reached only if all seventeen children were found; the root cast happens here, after the
      // lookups.
      return new FragmentMainTripBinding((LinearLayout) rootView, cvEndTime, cvStartTime, fevInfo,
          flContainer, flCurrentPets, flPetsWithArrow, fragmentGoogleMap, guideline5, ivArrow,
          ivIconMap, ivTripShare, lvEndTime, lvStartTime, pbLoading, tbTitle, tvEndTime,
          tvStartTime);
    }
    // getResourceName gives the full name of the recorded id. For example, if only tv_start_time
    // is missing, the message ends in id/tv_start_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
