/*
 * Gives callers typed references to every view in the activity_n_qr_code_scan layout, and wraps
 * the included save layout in a binding of its own. The inflate methods create the tree and hand
 * its root to bind. bind searches the root's children for eleven ids in a fixed order and stops at
 * the first one it does not find. Once a binding is returned, every public field is non-null, and
 * the root is reached through getRoot as a FixConstraintLayout.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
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

import com.king.zxing.ViewfinderView;
import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FixConstraintLayout;
import com.rallavex.pawfit.mvp.ui.view.ScanBoxHolderView;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

public final class ActivityNQrCodeScanBinding implements ViewBinding {
  @NonNull
  private final FixConstraintLayout rootView;

  @NonNull
  public final Guideline guideline6;

  /**
   * This field holds a binding, not a view. It is built from the view found under
   * R.id.include_save, and the views inside the included layout are reached through its fields.
   */
  @NonNull
  public final ViewSaveInToolbarBinding includeSave;

  @NonNull
  public final ImageView ivLight;

  @NonNull
  public final LinearLayout llLight;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final TextView tvLight;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final View vBottom;

  @NonNull
  public final ScanBoxHolderView vScanBoxHolder;

  @NonNull
  public final ViewfinderView viewfinderView;

  /**
   * The constructor is private, so every instance comes from bind, after each argument has passed
   * its null check.
   */
  private ActivityNQrCodeScanBinding(@NonNull FixConstraintLayout rootView,
      @NonNull Guideline guideline6, @NonNull ViewSaveInToolbarBinding includeSave,
      @NonNull ImageView ivLight, @NonNull LinearLayout llLight, @NonNull SurfaceView surfaceView,
      @NonNull ToolbarCompat tbTitle, @NonNull TextView tvLight, @NonNull TextView tvTip,
      @NonNull View vBottom, @NonNull ScanBoxHolderView vScanBoxHolder,
      @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.guideline6 = guideline6;
    this.includeSave = includeSave;
    this.ivLight = ivLight;
    this.llLight = llLight;
    this.surfaceView = surfaceView;
    this.tbTitle = tbTitle;
    this.tvLight = tvLight;
    this.tvTip = tvTip;
    this.vBottom = vBottom;
    this.vScanBoxHolder = vScanBoxHolder;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public FixConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNQrCodeScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container. Layout params on the root that depend on a parent are not
    // applied, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNQrCodeScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to resolve layout params. Attaching is done by hand below when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_n_qr_code_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNQrCodeScanBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set, for the error message below.
    int id;
    missingId: {
      id = R.id.guideline6;
      Guideline guideline6 = ViewBindings.findChildViewById(rootView, id);
      if (guideline6 == null) {
        break missingId;
      }

      id = R.id.include_save;
      // The include is found as a plain View, because only its root id is known at this level. It
      // is typed in the next step, after the null check, so the nested bind never receives null.
      View includeSave = ViewBindings.findChildViewById(rootView, id);
      if (includeSave == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups. If a later id is missing, it is
      // simply dropped along with everything else.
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

      id = R.id.surfaceView;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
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

      id = R.id.v_scan_box_holder;
      ScanBoxHolderView vScanBoxHolder = ViewBindings.findChildViewById(rootView, id);
      if (vScanBoxHolder == null) {
        break missingId;
      }

      id = R.id.viewfinderView;
      ViewfinderView viewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (viewfinderView == null) {
        break missingId;
      }

      // The root cast runs only after all eleven lookups succeed. A layout with the wrong root
      // type therefore reports any missing view first, and fails with a ClassCastException only
      // when every view is present.
      return new ActivityNQrCodeScanBinding((FixConstraintLayout) rootView, guideline6,
          binding_includeSave, ivLight, llLight, surfaceView, tbTitle, tvLight, tvTip, vBottom,
          vScanBoxHolder, viewfinderView);
    }
    // Example: if the first ten ids resolve but viewfinderView does not, id equals
    // R.id.viewfinderView here. getResourceName turns it into a readable name for the message, and
    // no partial binding is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
