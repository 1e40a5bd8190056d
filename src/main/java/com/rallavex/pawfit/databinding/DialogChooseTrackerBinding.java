/*
 * Inflates or binds the dialog_choose_tracker layout and exposes ten of its views as typed final
 * fields. Callers either call inflate, which builds the tree and passes its root to bind, or call
 * bind on a tree they already hold. Both paths end in the private constructor, so an instance
 * exists only after every required child has been found. The root must be a
 * ChooseTrackerGuideLayout, and guideLayoutTracker is that same root object. A missing child stops
 * binding with a NullPointerException that names the absent id.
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
import com.rallavex.pawfit.mvp.ui.view.ChooseTrackerGuideLayout;
import com.rallavex.pawfit.mvp.ui.view.WalkPetImageView;

public final class DialogChooseTrackerBinding implements ViewBinding {
  @NonNull
  private final ChooseTrackerGuideLayout rootView;

  @NonNull
  public final TextView btnNegative;

  @NonNull
  public final TextView btnPositive;

  @NonNull
  public final ChooseTrackerGuideLayout guideLayoutTracker;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final WalkPetImageView ivPetHeader;

  @NonNull
  public final LinearLayout llDevice;

  @NonNull
  public final TextView tvChoosePhoneToTrack;

  @NonNull
  public final TextView tvDevice;

  @NonNull
  public final TextView tvPetName;

  @NonNull
  public final TextView tvTitle;

  private DialogChooseTrackerBinding(@NonNull ChooseTrackerGuideLayout rootView,
      @NonNull TextView btnNegative, @NonNull TextView btnPositive,
      @NonNull ChooseTrackerGuideLayout guideLayoutTracker, @NonNull ImageView ivArrow,
      @NonNull WalkPetImageView ivPetHeader, @NonNull LinearLayout llDevice,
      @NonNull TextView tvChoosePhoneToTrack, @NonNull TextView tvDevice,
      @NonNull TextView tvPetName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.guideLayoutTracker = guideLayoutTracker;
    this.ivArrow = ivArrow;
    this.ivPetHeader = ivPetHeader;
    this.llDevice = llDevice;
    this.tvChoosePhoneToTrack = tvChoosePhoneToTrack;
    this.tvDevice = tvDevice;
    this.tvPetName = tvPetName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ChooseTrackerGuideLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseTrackerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root comes back detached and gets no layout params
    // from a parent; the caller must add it to a dialog or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseTrackerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout's own root
    // rather than the parent; a non-null parent still supplies layout params. Passing
    // attachToParent true with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_choose_tracker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseTrackerBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id".
    int id;
    missingId: {
      id = R.id.btn_negative;
      // Lookups run in field order and stop at the first failure, so when several views are absent
      // only the earliest one in this sequence is reported.
      TextView btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      TextView btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      // The cast sits after the two button lookups. A missing button throws NullPointerException
      // first; otherwise a root of another type throws ClassCastException before the remaining
      // seven ids are checked.
      ChooseTrackerGuideLayout guideLayoutTracker = (ChooseTrackerGuideLayout) rootView;

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_pet_header;
      WalkPetImageView ivPetHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivPetHeader == null) {
        break missingId;
      }

      id = R.id.ll_device;
      LinearLayout llDevice = ViewBindings.findChildViewById(rootView, id);
      if (llDevice == null) {
        break missingId;
      }

      id = R.id.tv_choose_phone_to_track;
      TextView tvChoosePhoneToTrack = ViewBindings.findChildViewById(rootView, id);
      if (tvChoosePhoneToTrack == null) {
        break missingId;
      }

      id = R.id.tv_device;
      TextView tvDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvDevice == null) {
        break missingId;
      }

      id = R.id.tv_pet_name;
      TextView tvPetName = ViewBindings.findChildViewById(rootView, id);
      if (tvPetName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eight child lookups succeed and the root cast has passed.
      return new DialogChooseTrackerBinding((ChooseTrackerGuideLayout) rootView, btnNegative,
          btnPositive, guideLayoutTracker, ivArrow, ivPetHeader, llDevice, tvChoosePhoneToTrack,
          tvDevice, tvPetName, tvTitle);
    }
    // getResourceName returns the full "package:type/entry" form, so a missing title view gives a
    // message ending in ":id/tv_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
