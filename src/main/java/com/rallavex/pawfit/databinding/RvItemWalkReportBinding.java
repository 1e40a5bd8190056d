/*
 * Binds the rv_item_walk_report layout, a ConstraintLayout root with eleven required children, to
 * typed public fields. inflate builds the view tree and hands it to bind. bind resolves each child
 * by id in a fixed order and throws an exception naming the first one that is absent. Some fields
 * use MapLogoView and LoadingView, so the layout must declare those types or their subclasses, or
 * the cast of the generic lookup result fails.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.MapLogoView;

import name.gudong.loading.LoadingView;

public final class RvItemWalkReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout flContent;

  /**
   * Typed as plain View, so only generic View members are reachable through it.
   */
  @NonNull
  public final View guideline4;

  @NonNull
  public final ImageView ivMap;

  /**
   * Typed as CheckBox, so checked state is read and set through this field.
   */
  @NonNull
  public final CheckBox ivSelected;

  @NonNull
  public final ImageView ivUserHeader;

  @NonNull
  public final LoadingView lvLoading;

  @NonNull
  public final MapLogoView mapLogo;

  @NonNull
  public final TextView tvClickMessage;

  @NonNull
  public final TextView tvReportTitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View vTouchScreen;

  private RvItemWalkReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout flContent, @NonNull View guideline4, @NonNull ImageView ivMap,
      @NonNull CheckBox ivSelected, @NonNull ImageView ivUserHeader, @NonNull LoadingView lvLoading,
      @NonNull MapLogoView mapLogo, @NonNull TextView tvClickMessage,
      @NonNull TextView tvReportTitle, @NonNull TextView tvTime, @NonNull View vTouchScreen) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.guideline4 = guideline4;
    this.ivMap = ivMap;
    this.ivSelected = ivSelected;
    this.ivUserHeader = ivUserHeader;
    this.lvLoading = lvLoading;
    this.mapLogo = mapLogo;
    this.tvClickMessage = tvClickMessage;
    this.tvReportTitle = tvReportTitle;
    this.tvTime = tvTime;
    this.vTouchScreen = vTouchScreen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemWalkReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemWalkReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params only; attaching is a separate addView step, so
    // bind always receives the new root itself.
    View root = inflater.inflate(R.layout.rv_item_walk_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemWalkReportBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // This order decides which id is reported when several children are missing: fl_content is
    // tried first and v_touch_screen last.
    missingId: {
      id = R.id.fl_content;
      // Assigning the generic result to ConstraintLayout casts it, so a child with this id but
      // another type throws ClassCastException instead of the missing-view message.
      ConstraintLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.guideline4;
      View guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.iv_map;
      ImageView ivMap = ViewBindings.findChildViewById(rootView, id);
      if (ivMap == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      CheckBox ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.iv_user_header;
      ImageView ivUserHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivUserHeader == null) {
        break missingId;
      }

      id = R.id.lv_loading;
      LoadingView lvLoading = ViewBindings.findChildViewById(rootView, id);
      if (lvLoading == null) {
        break missingId;
      }

      id = R.id.map_logo;
      MapLogoView mapLogo = ViewBindings.findChildViewById(rootView, id);
      if (mapLogo == null) {
        break missingId;
      }

      id = R.id.tv_click_message;
      TextView tvClickMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvClickMessage == null) {
        break missingId;
      }

      id = R.id.tv_report_title;
      TextView tvReportTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReportTitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.v_touch_screen;
      View vTouchScreen = ViewBindings.findChildViewById(rootView, id);
      if (vTouchScreen == null) {
        break missingId;
      }

      // Only this return leaves the block normally; the root itself is cast here, after all eleven
      // lookups, so a wrong root type shows up only once every child has been found.
      return new RvItemWalkReportBinding((ConstraintLayout) rootView, flContent, guideline4, ivMap,
          ivSelected, ivUserHeader, lvLoading, mapLogo, tvClickMessage, tvReportTitle, tvTime,
          vTouchScreen);
    }
    // id holds the last constant assigned, which is the one that failed: if the ten earlier
    // lookups succeed and v_touch_screen is absent, the message names v_touch_screen.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
