/*
 * Binds view_lock_scrren_guide, a FrameLayout root with a ConstraintLayout, a TextView and two
 * plain Views. The inflate overloads inflate unattached, optionally add the root to parent, and
 * pass it to bind. bind looks up the four ids in a fixed order and builds the binding only when
 * every one is present. The first absent id ends the search and is reported by name.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;

public final class ViewLockScrrenGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as ConstraintLayout; if the view under cl_guide is another type, the lookup fails with
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final ConstraintLayout clGuide;

  @NonNull
  public final TextView tvGuideTip;

  /**
   * Bound as bare View, so callers get only the View API for v_bg and v_guide.
   */
  @NonNull
  public final View vBg;

  @NonNull
  public final View vGuide;

  private ViewLockScrrenGuideBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clGuide, @NonNull TextView tvGuideTip, @NonNull View vBg,
      @NonNull View vGuide) {
    this.rootView = rootView;
    this.clGuide = clGuide;
    this.tvGuideTip = tvGuideTip;
    this.vBg = vBg;
    this.vGuide = vGuide;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLockScrrenGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLockScrrenGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind sees the layout's own FrameLayout root; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_lock_scrren_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLockScrrenGuideBinding bind(@NonNull View rootView) {
    int id;
    // Order is cl_guide, tv_guide_tip, v_bg, v_guide. For example, if v_bg and v_guide are both
    // missing, id stops on v_bg and that is the name in the message.
    missingId: {
      id = R.id.cl_guide;
      ConstraintLayout clGuide = ViewBindings.findChildViewById(rootView, id);
      if (clGuide == null) {
        break missingId;
      }

      id = R.id.tv_guide_tip;
      TextView tvGuideTip = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideTip == null) {
        break missingId;
      }

      id = R.id.v_bg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.v_guide;
      View vGuide = ViewBindings.findChildViewById(rootView, id);
      if (vGuide == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all four lookups succeed.
      return new ViewLockScrrenGuideBinding((FrameLayout) rootView, clGuide, tvGuideTip, vBg,
          vGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
