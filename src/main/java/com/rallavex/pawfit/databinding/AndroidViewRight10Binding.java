/*
 * Wraps the layout android_view_right_10, a single Guideline that is at once the root and
 * guidelineR10. inflate creates it and calls bind, which checks for null and casts the root
 * without searching for any children.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.rallavex.pawfit.R;

public final class AndroidViewRight10Binding implements ViewBinding {
  @NonNull
  private final Guideline rootView;

  @NonNull
  public final Guideline guidelineR10;

  private AndroidViewRight10Binding(@NonNull Guideline rootView, @NonNull Guideline guidelineR10) {
    this.rootView = rootView;
    this.guidelineR10 = guidelineR10;
  }

  @Override
  @NonNull
  public Guideline getRoot() {
    return rootView;
  }

  @NonNull
  public static AndroidViewRight10Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AndroidViewRight10Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation. Attaching is done by addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.android_view_right_10, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AndroidViewRight10Binding bind(@NonNull View rootView) {
    // This null check stands in for the missing-id handling other bindings use, since there are no
    // children to look up. A null root throws NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any view other than a Guideline makes this cast throw ClassCastException.
    Guideline guidelineR10 = (Guideline) rootView;

    return new AndroidViewRight10Binding((Guideline) rootView, guidelineR10);
  }
}
