/*
 * Gives typed access to the views of the fragment_pet_tracker_binding layout, whose root is a
 * ScrollView. The inflate overloads create the tree and delegate to bind. Bind resolves fifteen
 * child views by ID, one after another, and builds the instance through the private constructor.
 * The first lookup that returns null stops bind with an exception naming that ID, so no instance
 * ever holds a null field. The root has no public field and is reached only through getRoot.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;

public final class FragmentPetTrackerBindingBinding implements ViewBinding {
  /**
   * Typed as ScrollView, so callers of getRoot need no cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnBind;

  @NonNull
  public final EditText etTrackId;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView ivScanQrCode;

  @NonNull
  public final ImageView ivSimCardTip;

  @NonNull
  public final ImageView ivTrackerTip;

  @NonNull
  public final ImageView ivWarning;

  /**
   * Unlike the other fields this is a layout container found by ID, a descendant of the root
   * rather than the root itself.
   */
  @NonNull
  public final ConstraintLayout tipView;

  @NonNull
  public final TextView tvInstructions;

  @NonNull
  public final TextView tvRegisterTip;

  @NonNull
  public final TextView tvScanQrCodeTip;

  @NonNull
  public final TextView tvSimCardTip;

  @NonNull
  public final TextView tvSingle;

  @NonNull
  public final TextView tvTrackerTip;

  @NonNull
  public final TextView tvWarningText;

  /**
   * Only stores the references; bind has already checked every one of them for null, so no checks
   * happen here.
   */
  private FragmentPetTrackerBindingBinding(@NonNull ScrollView rootView, @NonNull Button btnBind,
      @NonNull EditText etTrackId, @NonNull ImageView imageView4, @NonNull ImageView ivScanQrCode,
      @NonNull ImageView ivSimCardTip, @NonNull ImageView ivTrackerTip,
      @NonNull ImageView ivWarning, @NonNull ConstraintLayout tipView,
      @NonNull TextView tvInstructions, @NonNull TextView tvRegisterTip,
      @NonNull TextView tvScanQrCodeTip, @NonNull TextView tvSimCardTip, @NonNull TextView tvSingle,
      @NonNull TextView tvTrackerTip, @NonNull TextView tvWarningText) {
    this.rootView = rootView;
    this.btnBind = btnBind;
    this.etTrackId = etTrackId;
    this.imageView4 = imageView4;
    this.ivScanQrCode = ivScanQrCode;
    this.ivSimCardTip = ivSimCardTip;
    this.ivTrackerTip = ivTrackerTip;
    this.ivWarning = ivWarning;
    this.tipView = tipView;
    this.tvInstructions = tvInstructions;
    this.tvRegisterTip = tvRegisterTip;
    this.tvScanQrCodeTip = tvScanQrCodeTip;
    this.tvSimCardTip = tvSimCardTip;
    this.tvSingle = tvSingle;
    this.tvTrackerTip = tvTrackerTip;
    this.tvWarningText = tvWarningText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPetTrackerBindingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout parameters for the root from a container, so
    // its layout attributes apply only after it is added elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPetTrackerBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; the parent only lets it build matching layout
    // parameters. Attaching is done below by hand, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_pet_tracker_binding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPetTrackerBindingBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one ends the block
    // and its resource name is reported.
    int id;
    missingId: {
      // Lookups follow field-name order, so with several views missing, btn_bind is reported
      // before et_track_id and so on down to tv_warning_text.
      id = R.id.btn_bind;
      Button btnBind = ViewBindings.findChildViewById(rootView, id);
      if (btnBind == null) {
        break missingId;
      }

      id = R.id.et_track_id;
      EditText etTrackId = ViewBindings.findChildViewById(rootView, id);
      if (etTrackId == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.iv_scan_qr_code;
      ImageView ivScanQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivScanQrCode == null) {
        break missingId;
      }

      id = R.id.iv_sim_card_tip;
      ImageView ivSimCardTip = ViewBindings.findChildViewById(rootView, id);
      if (ivSimCardTip == null) {
        break missingId;
      }

      id = R.id.iv_tracker_tip;
      ImageView ivTrackerTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTrackerTip == null) {
        break missingId;
      }

      id = R.id.iv_warning;
      ImageView ivWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivWarning == null) {
        break missingId;
      }

      // Looked up like any other child; a view with this ID but of a different class would surface
      // as ClassCastException on assignment rather than the missing-view error.
      id = R.id.tip_view;
      ConstraintLayout tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }

      id = R.id.tv_instructions;
      TextView tvInstructions = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructions == null) {
        break missingId;
      }

      id = R.id.tv_register_tip;
      TextView tvRegisterTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterTip == null) {
        break missingId;
      }

      id = R.id.tv_scan_qr_code_tip;
      TextView tvScanQrCodeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvScanQrCodeTip == null) {
        break missingId;
      }

      id = R.id.tv_sim_card_tip;
      TextView tvSimCardTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSimCardTip == null) {
        break missingId;
      }

      id = R.id.tv_single;
      TextView tvSingle = ViewBindings.findChildViewById(rootView, id);
      if (tvSingle == null) {
        break missingId;
      }

      id = R.id.tv_tracker_tip;
      TextView tvTrackerTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackerTip == null) {
        break missingId;
      }

      id = R.id.tv_warning_text;
      TextView tvWarningText = ViewBindings.findChildViewById(rootView, id);
      if (tvWarningText == null) {
        break missingId;
      }

      // The root is cast only here, after all fifteen lookups; a root that is not a ScrollView
      // throws ClassCastException at this point instead of the NullPointerException below.
      return new FragmentPetTrackerBindingBinding((ScrollView) rootView, btnBind, etTrackId,
          imageView4, ivScanQrCode, ivSimCardTip, ivTrackerTip, ivWarning, tipView, tvInstructions,
          tvRegisterTip, tvScanQrCodeTip, tvSimCardTip, tvSingle, tvTrackerTip, tvWarningText);
    }
    // Only a break reaches here, so id still holds the ID that failed; for example, a layout
    // without tv_single gives a message ending in id/tv_single.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
