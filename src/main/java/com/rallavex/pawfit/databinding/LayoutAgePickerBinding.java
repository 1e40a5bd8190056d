/*
 * Binds the layout_age_picker layout, a LinearLayout root with two WheelViews for a pet's age in
 * years and months and a TextView label for each. bind resolves all four children in a fixed order
 * and stops at the first one it cannot find, reporting that view's resource name.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.whellview.WheelView;

public final class LayoutAgePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAgeMonth;

  @NonNull
  public final TextView tvAgeYear;

  @NonNull
  public final WheelView wvPetAgeMonth;

  @NonNull
  public final WheelView wvPetAgeYear;

  private LayoutAgePickerBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAgeMonth,
      @NonNull TextView tvAgeYear, @NonNull WheelView wvPetAgeMonth,
      @NonNull WheelView wvPetAgeYear) {
    this.rootView = rootView;
    this.tvAgeMonth = tvAgeMonth;
    this.tvAgeYear = tvAgeYear;
    this.wvPetAgeMonth = wvPetAgeMonth;
    this.wvPetAgeYear = wvPetAgeYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAgePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAgePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root itself, which bind then treats
    // as the LinearLayout.
    View root = inflater.inflate(R.layout.layout_age_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAgePickerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run month label, year label, month wheel, year wheel; since id is overwritten before
    // each, the exception names the first absent view in this order even if later ones are missing
    // too.
    missingId: {
      id = R.id.tv_age_month;
      TextView tvAgeMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvAgeMonth == null) {
        break missingId;
      }

      id = R.id.tv_age_year;
      TextView tvAgeYear = ViewBindings.findChildViewById(rootView, id);
      if (tvAgeYear == null) {
        break missingId;
      }

      id = R.id.wv_pet_age_month;
      WheelView wvPetAgeMonth = ViewBindings.findChildViewById(rootView, id);
      if (wvPetAgeMonth == null) {
        break missingId;
      }

      id = R.id.wv_pet_age_year;
      WheelView wvPetAgeYear = ViewBindings.findChildViewById(rootView, id);
      if (wvPetAgeYear == null) {
        break missingId;
      }

      // All four children are non-null here, matching the @NonNull fields; the cast fails if the
      // layout root is not a LinearLayout.
      return new LayoutAgePickerBinding((LinearLayout) rootView, tvAgeMonth, tvAgeYear,
          wvPetAgeMonth, wvPetAgeYear);
    }
    // Example: if only wv_pet_age_year is missing, the three earlier lookups succeed and id holds
    // wv_pet_age_year when the block exits.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
