/*
 * Gives typed access to the views of the item_pawfit_points layout: two TextViews, a
 * FontFitTextView and a plain View, under a ConstraintLayout root. The inflate overloads create
 * the tree and pass its root to bind. bind looks up the four children in a fixed order and stores
 * them in final fields. If any child is missing, bind throws instead of returning a partly filled
 * binding.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FontFitTextView;

public final class ItemPawfitPointsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvPoints;

  @NonNull
  public final TextView tvPointsDate;

  @NonNull
  public final FontFitTextView tvPointsName;

  @NonNull
  public final View vDecLine;

  private ItemPawfitPointsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvPoints,
      @NonNull TextView tvPointsDate, @NonNull FontFitTextView tvPointsName,
      @NonNull View vDecLine) {
    this.rootView = rootView;
    this.tvPoints = tvPoints;
    this.tvPointsDate = tvPointsDate;
    this.tvPointsName = tvPointsName;
    this.vDecLine = vDecLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPawfitPointsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPawfitPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. The root is attached by the addView
    // below when attachToParent is true, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.item_pawfit_points, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPawfitPointsBinding bind(@NonNull View rootView) {
    int id;
    // The first lookup that returns null breaks to the throw with id still set to that view. So if
    // tv_points_date is missing, the message names it and the later lookups never run.
    missingId: {
      id = R.id.tv_points;
      TextView tvPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      id = R.id.tv_points_date;
      TextView tvPointsDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPointsDate == null) {
        break missingId;
      }

      id = R.id.tv_points_name;
      // The generic lookup returns the type of the variable it is assigned to. A view with this id
      // that is not a FontFitTextView therefore fails with ClassCastException rather than being
      // reported as missing.
      FontFitTextView tvPointsName = ViewBindings.findChildViewById(rootView, id);
      if (tvPointsName == null) {
        break missingId;
      }

      id = R.id.v_dec_line;
      View vDecLine = ViewBindings.findChildViewById(rootView, id);
      if (vDecLine == null) {
        break missingId;
      }

      return new ItemPawfitPointsBinding((ConstraintLayout) rootView, tvPoints, tvPointsDate,
          tvPointsName, vDecLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
