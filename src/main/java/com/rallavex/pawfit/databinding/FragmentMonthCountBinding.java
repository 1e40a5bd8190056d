/*
 * Connects the fragment_month_count layout, whose root is a ConstraintLayout, to twelve typed
 * child-view fields. inflate builds the tree and hands its root to bind. bind looks up each child
 * by id in a set order and constructs the binding only if every one is present. A missing child
 * ends the call with NullPointerException naming its resource, so a returned binding never has a
 * null field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FontFitTextView;
import com.rallavex.pawfit.mvp.ui.view.MonthCountBgView;
import com.rallavex.pawfit.mvp.ui.view.SquareLinearLayout;

public final class FragmentMonthCountBinding implements ViewBinding {
  /**
   * Private, and returned by getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A separate ConstraintLayout child, distinct from the root, found by its own id.
   */
  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ImageView ivLeftArrow;

  @NonNull
  public final ImageView ivRightArrow;

  /**
   * Held as a ConstraintLayout, the type bind requests for ll_steps.
   */
  @NonNull
  public final ConstraintLayout llSteps;

  @NonNull
  public final RecyclerView rvMonth;

  @NonNull
  public final FontFitTextView tvAva;

  @NonNull
  public final TextView tvFinishProgress;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvSteps;

  @NonNull
  public final MonthCountBgView vBgMonthCount;

  @NonNull
  public final SquareLinearLayout vProgress;

  @NonNull
  public final ViewPager vpMonthCount;

  /**
   * Reachable only from bind once all twelve views were found.
   */
  private FragmentMonthCountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout2, @NonNull ImageView ivLeftArrow,
      @NonNull ImageView ivRightArrow, @NonNull ConstraintLayout llSteps, @NonNull RecyclerView rvMonth,
      @NonNull FontFitTextView tvAva, @NonNull TextView tvFinishProgress, @NonNull TextView tvMonth,
      @NonNull TextView tvSteps, @NonNull MonthCountBgView vBgMonthCount,
      @NonNull SquareLinearLayout vProgress, @NonNull ViewPager vpMonthCount) {
    this.rootView = rootView;
    this.constraintLayout2 = constraintLayout2;
    this.ivLeftArrow = ivLeftArrow;
    this.ivRightArrow = ivRightArrow;
    this.llSteps = llSteps;
    this.rvMonth = rvMonth;
    this.tvAva = tvAva;
    this.tvFinishProgress = tvFinishProgress;
    this.tvMonth = tvMonth;
    this.tvSteps = tvSteps;
    this.vBgMonthCount = vBgMonthCount;
    this.vProgress = vProgress;
    this.vpMonthCount = vpMonthCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attaching, so the root's layout_ attributes give it no layout params.
   */
  @NonNull
  public static FragmentMonthCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMonthCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which is what bind needs
    // to search; parent only shapes the layout params.
    View root = inflater.inflate(R.layout.fragment_month_count, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout root of this layout. Any other root type throws
   * ClassCastException at the cast in the return.
   */
  @NonNull
  public static FragmentMonthCountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is updated before every lookup, so when a lookup returns null, id still names that
      // view. Views are checked in this order, and only the first missing one is reported.
      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.iv_left_arrow;
      ImageView ivLeftArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftArrow == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.ll_steps;
      ConstraintLayout llSteps = ViewBindings.findChildViewById(rootView, id);
      if (llSteps == null) {
        break missingId;
      }

      id = R.id.rv_month;
      RecyclerView rvMonth = ViewBindings.findChildViewById(rootView, id);
      if (rvMonth == null) {
        break missingId;
      }

      id = R.id.tv_ava;
      FontFitTextView tvAva = ViewBindings.findChildViewById(rootView, id);
      if (tvAva == null) {
        break missingId;
      }

      id = R.id.tv_finish_progress;
      TextView tvFinishProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishProgress == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_steps;
      TextView tvSteps = ViewBindings.findChildViewById(rootView, id);
      if (tvSteps == null) {
        break missingId;
      }

      id = R.id.v_bg_month_count;
      MonthCountBgView vBgMonthCount = ViewBindings.findChildViewById(rootView, id);
      if (vBgMonthCount == null) {
        break missingId;
      }

      id = R.id.v_progress;
      SquareLinearLayout vProgress = ViewBindings.findChildViewById(rootView, id);
      if (vProgress == null) {
        break missingId;
      }

      // vp_month_count is checked last, so it is reported only when all eleven earlier views were
      // found.
      id = R.id.vp_month_count;
      ViewPager vpMonthCount = ViewBindings.findChildViewById(rootView, id);
      if (vpMonthCount == null) {
        break missingId;
      }

      // Every lookup has succeeded here; the root is cast and stored with the twelve children.
      return new FragmentMonthCountBinding((ConstraintLayout) rootView, constraintLayout2,
          ivLeftArrow, ivRightArrow, llSteps, rvMonth, tvAva, tvFinishProgress, tvMonth, tvSteps,
          vBgMonthCount, vProgress, vpMonthCount);
    }
    // For example, a missing tv_steps produces a message ending in id/tv_steps, from
    // getResourceName of the recorded id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
