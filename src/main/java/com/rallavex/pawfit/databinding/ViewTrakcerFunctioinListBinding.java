/*
 * Binds the view_trakcer_functioin_list layout, a LinearLayout root carrying three
 * TrackerFunctionStatusView children with ids v_function_gps, v_function_light and
 * v_function_speaker. The inflate overloads differ only in whether a parent is supplied. Both end
 * in bind, which resolves the children in that order and builds the holder only when all three are
 * present.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.TrackerFunctionStatusView;

public final class ViewTrakcerFunctioinListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TrackerFunctionStatusView vFunctionGps;

  @NonNull
  public final TrackerFunctionStatusView vFunctionLight;

  @NonNull
  public final TrackerFunctionStatusView vFunctionSpeaker;

  private ViewTrakcerFunctioinListBinding(@NonNull LinearLayout rootView,
      @NonNull TrackerFunctionStatusView vFunctionGps,
      @NonNull TrackerFunctionStatusView vFunctionLight,
      @NonNull TrackerFunctionStatusView vFunctionSpeaker) {
    this.rootView = rootView;
    this.vFunctionGps = vFunctionGps;
    this.vFunctionLight = vFunctionLight;
    this.vFunctionSpeaker = vFunctionSpeaker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTrakcerFunctioinListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTrakcerFunctioinListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root, which bind then
    // needs as its argument.
    View root = inflater.inflate(R.layout.view_trakcer_functioin_list, parent, false);
    // Attaching is done by hand afterward and requires a non-null parent, since addView on a null
    // parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTrakcerFunctioinListBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.v_function_gps;
      // Each lookup searches below rootView by id, and its result is cast to
      // TrackerFunctionStatusView on assignment.
      TrackerFunctionStatusView vFunctionGps = ViewBindings.findChildViewById(rootView, id);
      if (vFunctionGps == null) {
        break missingId;
      }

      id = R.id.v_function_light;
      TrackerFunctionStatusView vFunctionLight = ViewBindings.findChildViewById(rootView, id);
      if (vFunctionLight == null) {
        break missingId;
      }

      id = R.id.v_function_speaker;
      TrackerFunctionStatusView vFunctionSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (vFunctionSpeaker == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the root is cast to LinearLayout here, so
      // another root type throws ClassCastException at this point.
      return new ViewTrakcerFunctioinListBinding((LinearLayout) rootView, vFunctionGps,
          vFunctionLight, vFunctionSpeaker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
