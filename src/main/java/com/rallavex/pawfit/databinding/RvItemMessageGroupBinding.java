/*
 * Holds typed references to the eight child views of one message-group row, found once by bind and
 * fixed for the binding's life. The inflate overloads build the row from rv_item_message_group and
 * delegate to bind, which can also wrap a row inflated elsewhere. A missing child stops binding
 * with a NullPointerException naming that view, so a partly filled binding is never returned.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.HeaderImageView;

import name.gudong.loading.LoadingView;

public final class RvItemMessageGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout flContent;

  @NonNull
  public final View guideline4;

  @NonNull
  public final HeaderImageView ivPetHeader;

  @NonNull
  public final CheckBox ivSelected;

  @NonNull
  public final LoadingView lvLoading;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View vTouchScreen;

  private RvItemMessageGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout flContent, @NonNull View guideline4,
      @NonNull HeaderImageView ivPetHeader, @NonNull CheckBox ivSelected,
      @NonNull LoadingView lvLoading, @NonNull TextView tvContent, @NonNull TextView tvTime,
      @NonNull View vTouchScreen) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.guideline4 = guideline4;
    this.ivPetHeader = ivPetHeader;
    this.ivSelected = ivSelected;
    this.lvLoading = lvLoading;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
    this.vTouchScreen = vTouchScreen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemMessageGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so layout params from the root tag's layout_*
    // attributes are not applied until the row is given a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemMessageGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here so the inflater never attaches the row itself; attaching happens
    // only in the branch below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.rv_item_message_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemMessageGroupBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // Each step assigns id before its lookup, so after any break id names exactly the view that
      // was not found.
      id = R.id.fl_content;
      ConstraintLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.guideline4;
      View guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.iv_pet_header;
      HeaderImageView ivPetHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivPetHeader == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      CheckBox ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      // If only this view is absent, the four lookups above succeed and the three below never run;
      // id then equals R.id.lv_loading for the message.
      id = R.id.lv_loading;
      LoadingView lvLoading = ViewBindings.findChildViewById(rootView, id);
      if (lvLoading == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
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

      // The cast to ConstraintLayout throws ClassCastException when the given root is some other
      // view type, after all eight children were already found.
      return new RvItemMessageGroupBinding((ConstraintLayout) rootView, flContent, guideline4,
          ivPetHeader, ivSelected, lvLoading, tvContent, tvTime, vTouchScreen);
    }
    // getResourceName turns the numeric id into its package, type and entry name, so the message
    // names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
