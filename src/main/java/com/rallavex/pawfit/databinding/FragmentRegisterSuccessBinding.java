/*
 * Binds the fragment_register_success layout, rooted in a FixConstraintLayout, to typed references
 * for its positive button, three images and three text views, and to the root itself as clRoot.
 * inflate builds the view tree and passes it to bind. bind searches each child id in a fixed order
 * and casts the root. It either returns a fully populated binding or throws naming the first id it
 * could not find.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FixConstraintLayout;
import com.rallavex.pawfit.mvp.ui.view.FontFitTextView;

public final class FragmentRegisterSuccessBinding implements ViewBinding {
  @NonNull
  private final FixConstraintLayout rootView;

  @NonNull
  public final FontFitTextView btnPositive;

  @NonNull
  public final FixConstraintLayout clRoot;

  @NonNull
  public final ImageView icShareIcon;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLookAfter;

  @NonNull
  public final TextView tvTitle;

  private FragmentRegisterSuccessBinding(@NonNull FixConstraintLayout rootView,
      @NonNull FontFitTextView btnPositive, @NonNull FixConstraintLayout clRoot,
      @NonNull ImageView icShareIcon, @NonNull ImageView ivClose, @NonNull ImageView ivIcon,
      @NonNull TextView tvContent, @NonNull TextView tvLookAfter, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnPositive = btnPositive;
    this.clRoot = clRoot;
    this.icShareIcon = icShareIcon;
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.tvContent = tvContent;
    this.tvLookAfter = tvLookAfter;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FixConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. The optional addView below does the attaching, and it needs parent
    // to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_register_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterSuccessBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      // btn_positive is checked first. When it is missing, none of the later ids are searched and
      // the error names btn_positive.
      id = R.id.btn_positive;
      FontFitTextView btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      // The root is cl_root. Because findChildViewById excludes the view it is given, the root is
      // cast rather than searched for, and a root of another type throws ClassCastException here.
      FixConstraintLayout clRoot = (FixConstraintLayout) rootView;

      // The image lookups run ic_share_icon, iv_close, iv_icon in that order. The first one
      // missing decides which name the exception reports.
      id = R.id.ic_share_icon;
      ImageView icShareIcon = ViewBindings.findChildViewById(rootView, id);
      if (icShareIcon == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_look_after;
      TextView tvLookAfter = ViewBindings.findChildViewById(rootView, id);
      if (tvLookAfter == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All six searched children were found. The root is stored both as rootView and as clRoot.
      return new FragmentRegisterSuccessBinding((FixConstraintLayout) rootView, btnPositive, clRoot,
          icShareIcon, ivClose, ivIcon, tvContent, tvLookAfter, tvTitle);
    }
    // Reached only through a break, so id is the failed lookup, turned into a package:id/name
    // string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
