/*
 * Ties the views of the temperature unit screen to typed fields so callers skip their own id
 * lookups. Both inflate overloads end in bind, and callers can also pass a root they inflated
 * themselves straight to bind. bind finds each required child by id, wraps the included save view
 * in its own binding, and builds one object with final references into that view tree.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FixLinearLayout;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

public final class ActivityTemperatureUnitBinding implements ViewBinding {
  @NonNull
  private final FixLinearLayout rootView;

  @NonNull
  public final ViewSaveInToolbarBinding includeSave;

  @NonNull
  public final FixLinearLayout llRoot;

  @NonNull
  public final RecyclerView rvTemperature;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final TextView tvTitle;

  private ActivityTemperatureUnitBinding(@NonNull FixLinearLayout rootView,
      @NonNull ViewSaveInToolbarBinding includeSave, @NonNull FixLinearLayout llRoot,
      @NonNull RecyclerView rvTemperature, @NonNull ToolbarCompat tbTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.includeSave = includeSave;
    this.llRoot = llRoot;
    this.rvTemperature = rvTemperature;
    this.tbTitle = tbTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FixLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTemperatureUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTemperatureUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that parent only supplies layout params; attaching by hand below keeps the
    // inflated root, not the parent, flowing into bind.
    View root = inflater.inflate(R.layout.activity_temperature_unit, parent, false);
    // A true flag with a null parent throws a NullPointerException here, so attaching requires a
    // real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTemperatureUnitBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the first missing
    // view. For example, if include_save is found but rv_temperature is not, the block exits with
    // id equal to R.id.rv_temperature.
    missingId: {
      id = R.id.include_save;
      View includeSave = ViewBindings.findChildViewById(rootView, id);
      if (includeSave == null) {
        break missingId;
      }
      ViewSaveInToolbarBinding binding_includeSave = ViewSaveInToolbarBinding.bind(includeSave);

      FixLinearLayout llRoot = (FixLinearLayout) rootView;

      id = R.id.rv_temperature;
      RecyclerView rvTemperature = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvTemperature == null) {
        break missingId;
      }

      id = R.id.tb_title;
      ToolbarCompat tbTitle = (ToolbarCompat) ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityTemperatureUnitBinding((FixLinearLayout) rootView, binding_includeSave,
          llRoot, rvTemperature, tbTitle, tvTitle);
    }
    // Turns the numeric id into its full resource name so the exception message says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
