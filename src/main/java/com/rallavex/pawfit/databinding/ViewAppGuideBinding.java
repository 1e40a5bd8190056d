/*
 * Binds the view_app_guide layout into a caller-supplied parent, which becomes the binding's root.
 * inflate adds the layout's views to parent and then binds parent itself, so the logo, tip text,
 * GuideBackgroundView and info frame are all found beneath it. There is no standalone inflate
 * here; a parent is always required.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.GuideBackgroundView;

public final class ViewAppGuideBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvGuideTip;

  @NonNull
  public final GuideBackgroundView vBg;

  @NonNull
  public final FrameLayout vGuideInfo;

  private ViewAppGuideBinding(@NonNull View rootView, @NonNull ImageView ivLogo,
      @NonNull TextView tvGuideTip, @NonNull GuideBackgroundView vBg,
      @NonNull FrameLayout vGuideInfo) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.tvGuideTip = tvGuideTip;
    this.vBg = vBg;
    this.vGuideInfo = vGuideInfo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAppGuideBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked before inflating, so a null parent fails with an exception naming the argument
    // instead of producing a detached tree.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated views to parent and
    // returns parent. That is why parent, not the inflate result, is what gets bound.
    inflater.inflate(R.layout.view_app_guide, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewAppGuideBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with its id so the error below names the missing view.
    int id;
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_guide_tip;
      TextView tvGuideTip = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideTip == null) {
        break missingId;
      }

      id = R.id.v_bg;
      GuideBackgroundView vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.v_guide_info;
      FrameLayout vGuideInfo = ViewBindings.findChildViewById(rootView, id);
      if (vGuideInfo == null) {
        break missingId;
      }

      // rootView is kept as the plain View it was given, with no cast. Any container that holds
      // the four children below it can serve as root.
      return new ViewAppGuideBinding(rootView, ivLogo, tvGuideTip, vBg, vGuideInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
