/*
 * Binds the dialog_find_ble layout, which combines two FindNearByFunctionSwitch controls, a
 * SignalStrengthView, status texts and a close icon. inflate builds the tree and passes the root
 * to bind, which resolves the eight children by id in a fixed order. Only once all are found does
 * it call the private constructor. Unlike the sibling dialogs, this class keeps no separate clRoot
 * field; the root is reachable only through getRoot.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.SignalStrengthView;
import com.rallavex.pawfit.mvp.ui.view.functionbutton.FindNearByFunctionSwitch;

public final class DialogFindBleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bg;

  /**
   * Both switches share the FindNearByFunctionSwitch type, so only their ids tell them apart.
   */
  @NonNull
  public final FindNearByFunctionSwitch fsLight;

  @NonNull
  public final FindNearByFunctionSwitch fsSpeaker;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final AppCompatTextView tipStatusText;

  @NonNull
  public final TextView tvFindNearbyTitle;

  @NonNull
  public final AppCompatTextView tvStatusText;

  /**
   * Filled only if the view under v_status_view is a SignalStrengthView; a different class there
   * fails the typed assignment with ClassCastException rather than a null.
   */
  @NonNull
  public final SignalStrengthView vStatusView;

  private DialogFindBleBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull FindNearByFunctionSwitch fsLight, @NonNull FindNearByFunctionSwitch fsSpeaker,
      @NonNull ImageView ivClose, @NonNull AppCompatTextView tipStatusText,
      @NonNull TextView tvFindNearbyTitle, @NonNull AppCompatTextView tvStatusText,
      @NonNull SignalStrengthView vStatusView) {
    this.rootView = rootView;
    this.bg = bg;
    this.fsLight = fsLight;
    this.fsSpeaker = fsSpeaker;
    this.ivClose = ivClose;
    this.tipStatusText = tipStatusText;
    this.tvFindNearbyTitle = tvFindNearbyTitle;
    this.tvStatusText = tvStatusText;
    this.vStatusView = vStatusView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFindBleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFindBleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params; attachment is left to the addView below, so a null
    // parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.dialog_find_ble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFindBleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup records its id first, so the first null result breaks out with id naming the
    // missing view, and later views are not searched.
    missingId: {
      id = R.id.bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.fs_light;
      // findChildViewById returns the found view as the declared type, so the layout must declare
      // this id with FindNearByFunctionSwitch or a subclass.
      FindNearByFunctionSwitch fsLight = ViewBindings.findChildViewById(rootView, id);
      if (fsLight == null) {
        break missingId;
      }

      id = R.id.fs_speaker;
      FindNearByFunctionSwitch fsSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (fsSpeaker == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tip_status_text;
      // Declared as AppCompatTextView here, a narrower type than the plain TextView used for the
      // title.
      AppCompatTextView tipStatusText = ViewBindings.findChildViewById(rootView, id);
      if (tipStatusText == null) {
        break missingId;
      }

      id = R.id.tv_find_nearby_title;
      TextView tvFindNearbyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFindNearbyTitle == null) {
        break missingId;
      }

      id = R.id.tv_status_text;
      AppCompatTextView tvStatusText = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusText == null) {
        break missingId;
      }

      id = R.id.v_status_view;
      SignalStrengthView vStatusView = ViewBindings.findChildViewById(rootView, id);
      if (vStatusView == null) {
        break missingId;
      }

      // The root is cast only at this point, after every lookup has succeeded, so a root of the
      // wrong type throws ClassCastException here rather than the missing-view exception.
      return new DialogFindBleBinding((ConstraintLayout) rootView, bg, fsLight, fsSpeaker, ivClose,
          tipStatusText, tvFindNearbyTitle, tvStatusText, vStatusView);
    }
    // For example, if v_status_view is absent, id remains R.id.v_status_view, and the message ends
    // with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
