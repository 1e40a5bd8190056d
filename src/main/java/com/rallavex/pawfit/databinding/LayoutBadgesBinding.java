/*
 * Binds the layout_badges layout, a ConstraintLayout root holding a RecyclerView, two FrameLayouts
 * (fl_prev and fl_next) and a subtitle TextView. inflate builds the root detached or adds it to a
 * parent, and bind checks every child in turn, throwing with the missing view's resource name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;

public final class LayoutBadgesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flNext;

  @NonNull
  public final FrameLayout flPrev;

  @NonNull
  public final RecyclerView rvBadges;

  @NonNull
  public final TextView tvSubTitle;

  private LayoutBadgesBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flNext,
      @NonNull FrameLayout flPrev, @NonNull RecyclerView rvBadges, @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.flNext = flNext;
    this.flPrev = flPrev;
    this.rvBadges = rvBadges;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBadgesBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the caller must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBadgesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_badges, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBadgesBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go fl_next, fl_prev, rv_badges, tv_sub_title; id is reassigned before each so the
    // failure message names the one that stopped the sequence.
    missingId: {
      id = R.id.fl_next;
      FrameLayout flNext = ViewBindings.findChildViewById(rootView, id);
      if (flNext == null) {
        break missingId;
      }

      id = R.id.fl_prev;
      FrameLayout flPrev = ViewBindings.findChildViewById(rootView, id);
      if (flPrev == null) {
        break missingId;
      }

      id = R.id.rv_badges;
      RecyclerView rvBadges = ViewBindings.findChildViewById(rootView, id);
      if (rvBadges == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // Every found view is non-null here; casting the root to ConstraintLayout fails for any
      // other root type.
      return new LayoutBadgesBinding((ConstraintLayout) rootView, flNext, flPrev, rvBadges,
          tvSubTitle);
    }
    // For example, if rv_badges is absent, fl_next and fl_prev are found first and the message
    // names rv_badges.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
