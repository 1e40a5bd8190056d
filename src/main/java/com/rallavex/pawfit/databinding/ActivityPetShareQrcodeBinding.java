/*
 * Binds the QR-code sharing screen's layout to typed view references, so callers use fields
 * instead of looking views up by id. Either inflate overload builds the layout and hands the
 * inflated root to bind. bind checks every required child in a fixed order and then passes all of
 * them, plus the root, to the private constructor. If any child is missing, bind throws and no
 * binding is created, so every public field of a returned instance is non-null.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FixConstraintLayout;
import com.rallavex.pawfit.mvp.ui.view.HeaderImageView;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

public final class ActivityPetShareQrcodeBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind stores the same object here and in clRoot.
   */
  @NonNull
  private final FixConstraintLayout rootView;

  /**
   * Not looked up by id: bind takes it by casting the root itself, so it is always the same object
   * as rootView.
   */
  @NonNull
  public final FixConstraintLayout clRoot;

  @NonNull
  public final CardView cvPetQrCode;

  @NonNull
  public final FrameLayout flCurrentInvitee;

  @NonNull
  public final ConstraintLayout flInviteeWithArrow;

  @NonNull
  public final LinearLayout flRefresh;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final HeaderImageView ivPetHeader;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ImageView ivShareQrCode;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final TextView tvNetworkError;

  @NonNull
  public final TextView tvPetAge;

  @NonNull
  public final TextView tvPetName;

  @NonNull
  public final TextView tvShareQrCode;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vDec;

  @NonNull
  public final View vDecBottom;

  @NonNull
  public final View vTouchInvitee;

  /**
   * Private, so instances come only from bind, after each argument has passed its null check.
   */
  private ActivityPetShareQrcodeBinding(@NonNull FixConstraintLayout rootView,
      @NonNull FixConstraintLayout clRoot, @NonNull CardView cvPetQrCode,
      @NonNull FrameLayout flCurrentInvitee, @NonNull ConstraintLayout flInviteeWithArrow,
      @NonNull LinearLayout flRefresh, @NonNull ImageView ivArrow,
      @NonNull HeaderImageView ivPetHeader, @NonNull ImageView ivQrCode,
      @NonNull ImageView ivRefresh, @NonNull ImageView ivShareQrCode, @NonNull ToolbarCompat tbTitle,
      @NonNull TextView tvNetworkError, @NonNull TextView tvPetAge, @NonNull TextView tvPetName,
      @NonNull TextView tvShareQrCode, @NonNull TextView tvTitle, @NonNull View vDec,
      @NonNull View vDecBottom, @NonNull View vTouchInvitee) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.cvPetQrCode = cvPetQrCode;
    this.flCurrentInvitee = flCurrentInvitee;
    this.flInviteeWithArrow = flInviteeWithArrow;
    this.flRefresh = flRefresh;
    this.ivArrow = ivArrow;
    this.ivPetHeader = ivPetHeader;
    this.ivQrCode = ivQrCode;
    this.ivRefresh = ivRefresh;
    this.ivShareQrCode = ivShareQrCode;
    this.tbTitle = tbTitle;
    this.tvNetworkError = tvNetworkError;
    this.tvPetAge = tvPetAge;
    this.tvPetName = tvPetName;
    this.tvShareQrCode = tvShareQrCode;
    this.tvTitle = tvTitle;
    this.vDec = vDec;
    this.vDecBottom = vDecBottom;
    this.vTouchInvitee = vTouchInvitee;
  }

  @Override
  @NonNull
  public FixConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container against which to resolve the layout root's own
   * layout parameters.
   */
  @NonNull
  public static ActivityPetShareQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPetShareQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches afterwards, so that bind receives the inflated layout root.
    // With true, inflate would return the parent instead.
    View root = inflater.inflate(R.layout.activity_pet_share_qrcode, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPetShareQrcodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block with id still naming the view that was not
    // found. A full pass returns from inside the block, so the code after it runs only on failure.
    missingId: {
      // Throws ClassCastException if the root is not a FixConstraintLayout. The root is cast, not
      // searched for by id.
      FixConstraintLayout clRoot = (FixConstraintLayout) rootView;

      // id is set before each lookup so that, after a break, it names the missing view. Lookups
      // run in source order, so only the first absent view is reported: if both iv_arrow and
      // tv_title are missing, the error names iv_arrow.
      id = R.id.cv_pet_qr_code;
      CardView cvPetQrCode = ViewBindings.findChildViewById(rootView, id);
      if (cvPetQrCode == null) {
        break missingId;
      }

      id = R.id.fl_current_invitee;
      FrameLayout flCurrentInvitee = ViewBindings.findChildViewById(rootView, id);
      if (flCurrentInvitee == null) {
        break missingId;
      }

      id = R.id.fl_invitee_with_arrow;
      ConstraintLayout flInviteeWithArrow = ViewBindings.findChildViewById(rootView, id);
      if (flInviteeWithArrow == null) {
        break missingId;
      }

      id = R.id.fl_refresh;
      LinearLayout flRefresh = ViewBindings.findChildViewById(rootView, id);
      if (flRefresh == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_pet_header;
      HeaderImageView ivPetHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivPetHeader == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.iv_share_qr_code;
      ImageView ivShareQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivShareQrCode == null) {
        break missingId;
      }

      id = R.id.tb_title;
      ToolbarCompat tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tv_network_error;
      TextView tvNetworkError = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkError == null) {
        break missingId;
      }

      id = R.id.tv_pet_age;
      TextView tvPetAge = ViewBindings.findChildViewById(rootView, id);
      if (tvPetAge == null) {
        break missingId;
      }

      id = R.id.tv_pet_name;
      TextView tvPetName = ViewBindings.findChildViewById(rootView, id);
      if (tvPetName == null) {
        break missingId;
      }

      id = R.id.tv_share_qr_code;
      TextView tvShareQrCode = ViewBindings.findChildViewById(rootView, id);
      if (tvShareQrCode == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_dec;
      View vDec = ViewBindings.findChildViewById(rootView, id);
      if (vDec == null) {
        break missingId;
      }

      id = R.id.v_dec_bottom;
      View vDecBottom = ViewBindings.findChildViewById(rootView, id);
      if (vDecBottom == null) {
        break missingId;
      }

      id = R.id.v_touch_invitee;
      View vTouchInvitee = ViewBindings.findChildViewById(rootView, id);
      if (vTouchInvitee == null) {
        break missingId;
      }

      // rootView is cast a second time here, so the first two arguments are the same object.
      return new ActivityPetShareQrcodeBinding((FixConstraintLayout) rootView, clRoot, cvPetQrCode,
          flCurrentInvitee, flInviteeWithArrow, flRefresh, ivArrow, ivPetHeader, ivQrCode, ivRefresh,
          ivShareQrCode, tbTitle, tvNetworkError, tvPetAge, tvPetName, tvShareQrCode, tvTitle, vDec,
          vDecBottom, vTouchInvitee);
    }
    // getResourceName turns the numeric id into its package:type/entry name, giving the error
    // message a readable view name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose message is this fixed prefix
    // joined to the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
