/*
 * Gives typed access to the QR-code scan layout. inflate builds R.layout.activity_qr_code_scan,
 * and bind resolves nine children in turn, including the ZXingView scanner, a Guideline and the
 * light row made of llLight, ivLight and tvLight. include_save is not kept as a plain View. Its
 * root is passed to ViewSaveInToolbarBinding.bind, and the nested binding that comes back is
 * stored, so its children are reached through includeSave. The root is cast to FixConstraintLayout
 * only when the constructor is called, after all lookups pass.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FixConstraintLayout;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

public final class ActivityQrCodeScanBinding implements ViewBinding {
  @NonNull
  private final FixConstraintLayout rootView;

  @NonNull
  public final Guideline guideline6;

  /**
   * A nested binding rather than a View; includeSave.getRoot() gives the included layout's root.
   */
  @NonNull
  public final ViewSaveInToolbarBinding includeSave;

  @NonNull
  public final ImageView ivLight;

  @NonNull
  public final LinearLayout llLight;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final TextView tvLight;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final View vBottom;

  @NonNull
  public final ZXingView zxingview;

  private ActivityQrCodeScanBinding(@NonNull FixConstraintLayout rootView,
      @NonNull Guideline guideline6, @NonNull ViewSaveInToolbarBinding includeSave,
      @NonNull ImageView ivLight, @NonNull LinearLayout llLight, @NonNull ToolbarCompat tbTitle,
      @NonNull TextView tvLight, @NonNull TextView tvTip, @NonNull View vBottom,
      @NonNull ZXingView zxingview) {
    this.rootView = rootView;
    this.guideline6 = guideline6;
    this.includeSave = includeSave;
    this.ivLight = ivLight;
    this.llLight = llLight;
    this.tbTitle = tbTitle;
    this.tvLight = tvLight;
    this.tvTip = tvTip;
    this.vBottom = vBottom;
    this.zxingview = zxingview;
  }

  @Override
  @NonNull
  public FixConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrCodeScanBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrCodeScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false and done by hand below; attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_qr_code_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrCodeScanBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      // Nothing casts rootView before these lookups, so a root that is not a FixConstraintLayout
      // passes every check and only fails at the constructor call with ClassCastException.
      id = R.id.guideline6;
      Guideline guideline6 = ViewBindings.findChildViewById(rootView, id);
      if (guideline6 == null) {
        break missingId;
      }

      id = R.id.include_save;
      View includeSave = ViewBindings.findChildViewById(rootView, id);
      if (includeSave == null) {
        break missingId;
      }
      // Runs right after include_save is found. If this nested bind throws, the exception leaves
      // this method here, before iv_light and the later ids are checked.
      ViewSaveInToolbarBinding binding_includeSave = ViewSaveInToolbarBinding.bind(includeSave);

      id = R.id.iv_light;
      ImageView ivLight = ViewBindings.findChildViewById(rootView, id);
      if (ivLight == null) {
        break missingId;
      }

      id = R.id.ll_light;
      LinearLayout llLight = ViewBindings.findChildViewById(rootView, id);
      if (llLight == null) {
        break missingId;
      }

      id = R.id.tb_title;
      ToolbarCompat tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tv_light;
      TextView tvLight = ViewBindings.findChildViewById(rootView, id);
      if (tvLight == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.v_bottom;
      View vBottom = ViewBindings.findChildViewById(rootView, id);
      if (vBottom == null) {
        break missingId;
      }

      id = R.id.zxingview;
      ZXingView zxingview = ViewBindings.findChildViewById(rootView, id);
      if (zxingview == null) {
        break missingId;
      }

      // Passes the nested binding, not the raw include_save view, into the includeSave slot.
      return new ActivityQrCodeScanBinding((FixConstraintLayout) rootView, guideline6,
          binding_includeSave, ivLight, llLight, tbTitle, tvLight, tvTip, vBottom, zxingview);
    }
    // Reached only via break; id is the one whose lookup returned null, e.g. a missing tv_tip
    // gives a name ending in id/tv_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
