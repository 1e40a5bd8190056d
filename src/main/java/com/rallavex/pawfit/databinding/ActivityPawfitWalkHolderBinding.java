/*
 * Binds the activity_pawfit_walk_holder layout, whose root FrameLayout is also exposed as
 * flContent. Nothing else is looked up, so bind cannot fail on a missing child; it only checks
 * that the root is non-null and is a FrameLayout.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallavex.pawfit.R;

public final class ActivityPawfitWalkHolderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  private ActivityPawfitWalkHolderBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContent) {
    this.rootView = rootView;
    this.flContent = flContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPawfitWalkHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPawfitWalkHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pawfit_walk_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPawfitWalkHolderBinding bind(@NonNull View rootView) {
    // A null root is reported by name here, because there are no child lookups that would
    // otherwise fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // flContent is the root cast, not a child lookup, so flContent and getRoot return the same
    // FrameLayout.
    FrameLayout flContent = (FrameLayout) rootView;

    return new ActivityPawfitWalkHolderBinding((FrameLayout) rootView, flContent);
  }
}
