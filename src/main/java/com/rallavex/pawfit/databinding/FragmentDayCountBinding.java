/*
 * Binds the fragment_day_count layout. inflate builds the tree, and bind finds seven children by
 * id, including a DayCountDetailView, a DayCountTableView and a RecyclerView, before building the
 * binding around the root ConstraintLayout. The binding only holds final references, so setting up
 * any of these views is left to whoever holds it. A missing child makes bind throw a
 * NullPointerException naming the absent id.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.DayCountDetailView;
import com.rallavex.pawfit.mvp.ui.view.DayCountTableView;

public final class FragmentDayCountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as its own class, so callers can use that class's methods directly without casting.
   */
  @NonNull
  public final DayCountDetailView flDayDetail;

  @NonNull
  public final FrameLayout flDismissDayCount;

  @NonNull
  public final ImageView ivLeftArrow;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final RecyclerView rvPetDayCount;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final DayCountTableView tvDayCount;

  private FragmentDayCountBinding(@NonNull ConstraintLayout rootView,
      @NonNull DayCountDetailView flDayDetail, @NonNull FrameLayout flDismissDayCount,
      @NonNull ImageView ivLeftArrow, @NonNull ImageView ivRightArrow,
      @NonNull RecyclerView rvPetDayCount, @NonNull TextView textView3,
      @NonNull DayCountTableView tvDayCount) {
    this.rootView = rootView;
    this.flDayDetail = flDayDetail;
    this.flDismissDayCount = flDismissDayCount;
    this.ivLeftArrow = ivLeftArrow;
    this.ivRightArrow = ivRightArrow;
    this.rvPetDayCount = rvPetDayCount;
    this.textView3 = textView3;
    this.tvDayCount = tvDayCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDayCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDayCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes LayoutParams. Adding the view by hand keeps bind on the inflated
    // root, since inflate returns the parent when it attaches.
    View root = inflater.inflate(R.layout.fragment_day_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDayCountBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in "id" for the error message.
    int id;
    missingId: {
      // If the view with this id is not a DayCountDetailView, the generic lookup's cast throws
      // ClassCastException at this assignment instead of producing the missing-view error.
      id = R.id.fl_day_detail;
      DayCountDetailView flDayDetail = ViewBindings.findChildViewById(rootView, id);
      if (flDayDetail == null) {
        break missingId;
      }

      id = R.id.fl_dismiss_day_count;
      FrameLayout flDismissDayCount = ViewBindings.findChildViewById(rootView, id);
      if (flDismissDayCount == null) {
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

      id = R.id.rv_pet_day_count;
      RecyclerView rvPetDayCount = ViewBindings.findChildViewById(rootView, id);
      if (rvPetDayCount == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.tv_day_count;
      // The same applies to tv_day_count, which must be a DayCountTableView despite its tv prefix.
      DayCountTableView tvDayCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDayCount == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned non-null views. The root cast here throws
      // ClassCastException for a root that is not a ConstraintLayout.
      return new FragmentDayCountBinding((ConstraintLayout) rootView, flDayDetail,
          flDismissDayCount, ivLeftArrow, ivRightArrow, rvPetDayCount, textView3, tvDayCount);
    }
    // Resource name of the first missing id; for example, <package>:id/rv_pet_day_count if only
    // the RecyclerView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
