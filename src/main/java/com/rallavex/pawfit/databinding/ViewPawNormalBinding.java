/*
 * Binds the view_paw_normal layout, holding its FrameLayout root and the single background view
 * fl_normal_bg, which is typed only as View so any view class under that id is accepted.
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

public final class ViewPawNormalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View flNormalBg;

  private ViewPawNormalBinding(@NonNull FrameLayout rootView, @NonNull View flNormalBg) {
    this.rootView = rootView;
    this.flNormalBg = flNormalBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPawNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPawNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the parent's layout params without attaching;
    // addView then attaches only when asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_paw_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPawNormalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With one required child the labeled block reduces to a single check: a missing
      // fl_normal_bg breaks out and the throw below names it.
      id = R.id.fl_normal_bg;
      View flNormalBg = ViewBindings.findChildViewById(rootView, id);
      if (flNormalBg == null) {
        break missingId;
      }

      return new ViewPawNormalBinding((FrameLayout) rootView, flNormalBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
