/*
 * Binds the fragment_user_mobile layout to typed final fields for its ConstraintLayout root and
 * four named children. Either inflate overload loads the layout and passes the new root to bind.
 * bind looks the children up by id in a fixed order and builds the object only when all of them
 * are found; otherwise it throws a NullPointerException. No field changes after construction.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.PetEditorItemView;

public final class FragmentUserMobileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same view as rootView, because bind fills both from one cast of the root.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final PetEditorItemView etUserContract;

  @NonNull
  public final ImageView ivWarning;

  @NonNull
  public final TextView tvSingle;

  @NonNull
  public final TextView tvWarningText;

  /**
   * Private, so an instance comes only from bind, and only after every lookup has returned a view.
   */
  private FragmentUserMobileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull PetEditorItemView etUserContract,
      @NonNull ImageView ivWarning, @NonNull TextView tvSingle,
      @NonNull TextView tvWarningText) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.etUserContract = etUserContract;
    this.ivWarning = ivWarning;
    this.tvSingle = tvSingle;
    this.tvWarningText = tvWarningText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserMobileBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout root gets no LayoutParams generated from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the root by hand makes the binding wrap the layout root
    // rather than the parent. Calling with attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_user_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserMobileBinding bind(@NonNull View rootView) {
    // The first required child view that is missing is reported by its resource name.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with a
      // ClassCastException instead of the missing-view message.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // id is set before each lookup, so after a break it still holds the id that failed. If
      // iv_warning is absent, the message ends with its package:id/iv_warning name.
      id = R.id.et_user_contract;
      PetEditorItemView etUserContract = ViewBindings.findChildViewById(rootView, id);
      if (etUserContract == null) {
        break missingId;
      }

      id = R.id.iv_warning;
      ImageView ivWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivWarning == null) {
        break missingId;
      }

      id = R.id.tv_single;
      TextView tvSingle = ViewBindings.findChildViewById(rootView, id);
      if (tvSingle == null) {
        break missingId;
      }

      id = R.id.tv_warning_text;
      TextView tvWarningText = ViewBindings.findChildViewById(rootView, id);
      if (tvWarningText == null) {
        break missingId;
      }

      return new FragmentUserMobileBinding((ConstraintLayout) rootView, clRoot, etUserContract,
          ivWarning, tvSingle, tvWarningText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
