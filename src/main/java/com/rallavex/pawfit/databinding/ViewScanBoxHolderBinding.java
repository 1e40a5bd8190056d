/*
 * Binds the scan box holder layout, a FrameLayout root with a ScanBoxView and a ScanLineView. The
 * inflate overloads create the tree and pass its root to bind. bind finds both custom views by ID,
 * box first, and either returns the holder or throws a NullPointerException naming the first ID
 * not found.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.ScanBoxView;
import com.rallavex.pawfit.mvp.ui.view.ScanLineView;

public final class ViewScanBoxHolderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ScanBoxView vScanBox;

  @NonNull
  public final ScanLineView vScanLine;

  private ViewScanBoxHolderBinding(@NonNull FrameLayout rootView, @NonNull ScanBoxView vScanBox,
      @NonNull ScanLineView vScanLine) {
    this.rootView = rootView;
    this.vScanBox = vScanBox;
    this.vScanLine = vScanLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewScanBoxHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root carries no container layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewScanBoxHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_scan_box_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewScanBoxHolderBinding bind(@NonNull View rootView) {
    // If v_scan_box is missing, the break fires there and v_scan_line is never searched, so the
    // message names v_scan_box.
    int id;
    missingId: {
      id = R.id.v_scan_box;
      ScanBoxView vScanBox = ViewBindings.findChildViewById(rootView, id);
      if (vScanBox == null) {
        break missingId;
      }

      id = R.id.v_scan_line;
      ScanLineView vScanLine = ViewBindings.findChildViewById(rootView, id);
      if (vScanLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root other than a FrameLayout.
      return new ViewScanBoxHolderBinding((FrameLayout) rootView, vScanBox, vScanLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
