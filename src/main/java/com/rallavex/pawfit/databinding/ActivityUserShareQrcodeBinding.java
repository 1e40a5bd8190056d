/*
 * Binds the views of the user QR-code share screen layout to typed final fields. Both inflate
 * overloads inflate the layout and pass its root to bind. bind looks up fifteen required children
 * by id and builds the binding only when every one is found; otherwise it throws, naming the first
 * id that was missing. Callers then reach each view through its field, and the root through
 * getRoot.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FixConstraintLayout;
import com.rallavex.pawfit.mvp.ui.view.FontFitTextView;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

public final class ActivityUserShareQrcodeBinding implements ViewBinding {
  @NonNull
  private final FixConstraintLayout rootView;

  @NonNull
  public final CardView cvUserQrCode;

  @NonNull
  public final FrameLayout flInviteeWithArrow;

  @NonNull
  public final LinearLayout flRefresh;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ImageView ivShareQrCode;

  @NonNull
  public final ImageView ivUserHeader;

  /**
   * Same object as rootView: bind casts the root itself instead of searching for it, so this is
   * the layout's root, not one of its children.
   */
  @NonNull
  public final FixConstraintLayout clRoot;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final FontFitTextView tvPawfitId;

  @NonNull
  public final TextView tvShareQrCode;

  @NonNull
  public final TextView tvTextSize20;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FontFitTextView tvUserName;

  @NonNull
  public final View vDec;

  @NonNull
  public final View vDecBottom;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private ActivityUserShareQrcodeBinding(@NonNull FixConstraintLayout rootView, @NonNull CardView cvUserQrCode,
      @NonNull FrameLayout flInviteeWithArrow, @NonNull LinearLayout flRefresh,
      @NonNull ImageView ivQrCode, @NonNull ImageView ivRefresh, @NonNull ImageView ivShareQrCode,
      @NonNull ImageView ivUserHeader, @NonNull FixConstraintLayout clRoot,
      @NonNull ToolbarCompat tbTitle, @NonNull FontFitTextView tvPawfitId,
      @NonNull TextView tvShareQrCode, @NonNull TextView tvTextSize20, @NonNull TextView tvTitle,
      @NonNull FontFitTextView tvUserName, @NonNull View vDec, @NonNull View vDecBottom) {
    this.rootView = rootView;
    this.cvUserQrCode = cvUserQrCode;
    this.flInviteeWithArrow = flInviteeWithArrow;
    this.flRefresh = flRefresh;
    this.ivQrCode = ivQrCode;
    this.ivRefresh = ivRefresh;
    this.ivShareQrCode = ivShareQrCode;
    this.ivUserHeader = ivUserHeader;
    this.clRoot = clRoot;
    this.tbTitle = tbTitle;
    this.tvPawfitId = tvPawfitId;
    this.tvShareQrCode = tvShareQrCode;
    this.tvTextSize20 = tvTextSize20;
    this.tvTitle = tvTitle;
    this.tvUserName = tvUserName;
    this.vDec = vDec;
    this.vDecBottom = vDecBottom;
  }

  @Override
  @NonNull
  public FixConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root takes no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityUserShareQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserShareQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, passing the parent only so the root's layout params come from
    // it. With attachment turned on, the inflater would return the parent rather than this
    // layout's root, and bind would then be handed the wrong view.
    View root = inflater.inflate(R.layout.activity_user_share_qrcode, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of this layout; the cast below throws ClassCastException if that root is not
   * a FixConstraintLayout.
   */
  @NonNull
  public static ActivityUserShareQrcodeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break out of this labeled block
    // leaves id holding the first view that was not found. For example, if the refresh row is
    // absent, the card and arrow-frame checks pass, id is set to fl_refresh, the lookup returns
    // null, and the block exits with that id.
    missingId: {
      FixConstraintLayout clRoot = (FixConstraintLayout) rootView;

      id = R.id.cv_user_qr_code;
      CardView cvUserQrCode = ViewBindings.findChildViewById(rootView, id);
      if (cvUserQrCode == null) {
        break missingId;
      }

      id = R.id.fl_invitee_with_arrow;
      FrameLayout flInviteeWithArrow = ViewBindings.findChildViewById(rootView, id);
      if (flInviteeWithArrow == null) {
        break missingId;
      }

      id = R.id.fl_refresh;
      LinearLayout flRefresh = ViewBindings.findChildViewById(rootView, id);
      if (flRefresh == null) {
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

      id = R.id.iv_user_header;
      ImageView ivUserHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivUserHeader == null) {
        break missingId;
      }

      id = R.id.tb_title;
      ToolbarCompat tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tv_pawfit_id;
      FontFitTextView tvPawfitId = ViewBindings.findChildViewById(rootView, id);
      if (tvPawfitId == null) {
        break missingId;
      }

      id = R.id.tv_share_qr_code;
      TextView tvShareQrCode = ViewBindings.findChildViewById(rootView, id);
      if (tvShareQrCode == null) {
        break missingId;
      }

      id = R.id.tv_text_size_20;
      TextView tvTextSize20 = ViewBindings.findChildViewById(rootView, id);
      if (tvTextSize20 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      FontFitTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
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

      // Reached only when every lookup succeeded; rootView and clRoot are passed as the same view.
      return new ActivityUserShareQrcodeBinding((FixConstraintLayout) rootView, cvUserQrCode,
          flInviteeWithArrow, flRefresh, ivQrCode, ivRefresh, ivShareQrCode, ivUserHeader, clRoot,
          tbTitle, tvPawfitId, tvShareQrCode, tvTextSize20, tvTitle, tvUserName, vDec, vDecBottom);
    }
    // Turns the numeric id into its resource name so the exception message says which view is
    // missing. Only the first missing view is reported, even if later ones are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
