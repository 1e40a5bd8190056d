/*
 * Binds the pet location card, whose root is a CardView, to twelve required fields. inflate builds
 * the tree and calls bind. bind casts the root first and then looks up eleven children by id in a
 * fixed order, stopping at the first absent one. The exception names that id's resource. A
 * returned binding therefore has all fields non-null, and cvRoot and getRoot refer to the same
 * CardView.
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
import com.rallavex.pawfit.mvp.ui.view.FontFitTextView;

public final class ViewLayoutPetLocationBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This is not found by id: it is the root itself, so it is the same object that getRoot returns.
   */
  @NonNull
  public final CardView cvRoot;

  @NonNull
  public final TextView hintTvPetStatusLine1;

  @NonNull
  public final TextView hintTvPetStatusLine2;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivPetLocationLogo;

  @NonNull
  public final ImageView ivQuestion;

  /**
   * The field is typed as ConstraintLayout, so the view under ll_text_info must be one, or bind
   * throws a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llTextInfo;

  @NonNull
  public final TextView tvOpenMaps;

  /**
   * FontFitTextView fields require the views under tv_pet_status_line1 and tv_pet_status_line2 to
   * be that class.
   */
  @NonNull
  public final FontFitTextView tvPetStatusLine1;

  @NonNull
  public final FontFitTextView tvPetStatusLine2;

  @NonNull
  public final View vOpenMapTouch;

  @NonNull
  public final View vTouchGpsInaccurate;

  /**
   * rootView and cvRoot arrive as the same CardView, taken from the one root passed to bind.
   */
  private ViewLayoutPetLocationBinding(@NonNull CardView rootView, @NonNull CardView cvRoot,
      @NonNull TextView hintTvPetStatusLine1, @NonNull TextView hintTvPetStatusLine2,
      @NonNull ImageView ivArrow, @NonNull ImageView ivPetLocationLogo,
      @NonNull ImageView ivQuestion, @NonNull ConstraintLayout llTextInfo,
      @NonNull TextView tvOpenMaps, @NonNull FontFitTextView tvPetStatusLine1,
      @NonNull FontFitTextView tvPetStatusLine2, @NonNull View vOpenMapTouch,
      @NonNull View vTouchGpsInaccurate) {
    this.rootView = rootView;
    this.cvRoot = cvRoot;
    this.hintTvPetStatusLine1 = hintTvPetStatusLine1;
    this.hintTvPetStatusLine2 = hintTvPetStatusLine2;
    this.ivArrow = ivArrow;
    this.ivPetLocationLogo = ivPetLocationLogo;
    this.ivQuestion = ivQuestion;
    this.llTextInfo = llTextInfo;
    this.tvOpenMaps = tvOpenMaps;
    this.tvPetStatusLine1 = tvPetStatusLine1;
    this.tvPetStatusLine2 = tvPetStatusLine2;
    this.vOpenMapTouch = vOpenMapTouch;
    this.vTouchGpsInaccurate = vTouchGpsInaccurate;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLayoutPetLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLayoutPetLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params; attaching happens below when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_layout_pet_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a CardView that holds the eleven listed child ids.
   */
  @NonNull
  public static ViewLayoutPetLocationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      // This cast runs before any id is assigned, so a root that is not a CardView throws a
      // ClassCastException at once, and never the missing-view error. The root is not looked up by
      // id, so it cannot be reported as missing.
      CardView cvRoot = (CardView) rootView;

      id = R.id.hint_tv_pet_status_line1;
      // The lookup is generic, so this assignment casts to TextView, and a view of another class
      // under this id throws a ClassCastException.
      TextView hintTvPetStatusLine1 = ViewBindings.findChildViewById(rootView, id);
      if (hintTvPetStatusLine1 == null) {
        break missingId;
      }

      id = R.id.hint_tv_pet_status_line2;
      TextView hintTvPetStatusLine2 = ViewBindings.findChildViewById(rootView, id);
      if (hintTvPetStatusLine2 == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_pet_location_logo;
      ImageView ivPetLocationLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivPetLocationLogo == null) {
        break missingId;
      }

      id = R.id.iv_question;
      ImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = R.id.ll_text_info;
      ConstraintLayout llTextInfo = ViewBindings.findChildViewById(rootView, id);
      if (llTextInfo == null) {
        break missingId;
      }

      id = R.id.tv_open_maps;
      TextView tvOpenMaps = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenMaps == null) {
        break missingId;
      }

      id = R.id.tv_pet_status_line1;
      FontFitTextView tvPetStatusLine1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPetStatusLine1 == null) {
        break missingId;
      }

      id = R.id.tv_pet_status_line2;
      FontFitTextView tvPetStatusLine2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPetStatusLine2 == null) {
        break missingId;
      }

      id = R.id.v_open_map_touch;
      View vOpenMapTouch = ViewBindings.findChildViewById(rootView, id);
      if (vOpenMapTouch == null) {
        break missingId;
      }

      id = R.id.v_touch_gps_inaccurate;
      View vTouchGpsInaccurate = ViewBindings.findChildViewById(rootView, id);
      if (vTouchGpsInaccurate == null) {
        break missingId;
      }

      // rootView is cast again here; since cvRoot has already passed the same cast, both arguments
      // are the same object.
      return new ViewLayoutPetLocationBinding((CardView) rootView, cvRoot, hintTvPetStatusLine1,
          hintTvPetStatusLine2, ivArrow, ivPetLocationLogo, ivQuestion, llTextInfo, tvOpenMaps,
          tvPetStatusLine1, tvPetStatusLine2, vOpenMapTouch, vTouchGpsInaccurate);
    }
    // For example, if iv_arrow and tv_open_maps are both absent, iv_arrow is looked up first, so
    // the message ends in ":id/iv_arrow".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
