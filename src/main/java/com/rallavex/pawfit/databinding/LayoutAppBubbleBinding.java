/*
 * Binds the layout_app_bubble content after it is placed into a caller-supplied parent, exposing a
 * TextView for the bubble's text and a BubbleView behind it. There is no detached inflate: the
 * parent is required and becomes the binding's root.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.BubbleView;

public final class LayoutAppBubbleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final BubbleView vBg;

  private LayoutAppBubbleBinding(@NonNull View rootView, @NonNull TextView tvContent,
      @NonNull BubbleView vBg) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, the two-argument inflate attaches the inflated views to it, so
    // the children are looked up from parent rather than from the returned view.
    inflater.inflate(R.layout.layout_app_bubble, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutAppBubbleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.v_bg;
      BubbleView vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View type containing both children is accepted.
      return new LayoutAppBubbleBinding(rootView, tvContent, vBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
