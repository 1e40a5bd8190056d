/*
 * Maps the unit settings layout onto typed view fields. Callers get an instance either by
 * inflating through an inflate overload, which forwards to bind, or by passing an existing root to
 * bind. bind looks up every required child in a fixed order and fails on the first absent one. The
 * included save toolbar view gets its own nested binding.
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

public final class ActivityUnitSettingBinding implements ViewBinding {
  @NonNull
  private final FixLinearLayout rootView;

  @NonNull
  public final ViewSaveInToolbarBinding includeSave;

  @NonNull
  public final FixLinearLayout llRoot;

  @NonNull
  public final RecyclerView rvUnits;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final TextView tvTitle;

  private ActivityUnitSettingBinding(@NonNull FixLinearLayout rootView,
      @NonNull ViewSaveInToolbarBinding includeSave, @NonNull FixLinearLayout llRoot,
      @NonNull RecyclerView rvUnits, @NonNull ToolbarCompat tbTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.includeSave = includeSave;
    this.llRoot = llRoot;
    this.rvUnits = rvUnits;
    this.tbTitle = tbTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FixLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnitSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnitSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so its return value is the new root rather than parent. The optional
    // addView afterwards gives the same attached result while bind still gets the correct view.
    View root = inflater.inflate(R.layout.activity_unit_setting, parent, false);
    // When this flag is true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnitSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this block with id still set is the single failure path. A layout missing
    // tb_title, for example, reaches the throw with id equal to R.id.tb_title after include_save
    // and rv_units have passed.
    missingId: {
      id = R.id.include_save;
      View includeSave = ViewBindings.findChildViewById(rootView, id);
      if (includeSave == null) {
        break missingId;
      }
      ViewSaveInToolbarBinding binding_includeSave = ViewSaveInToolbarBinding.bind(includeSave);

      // Casting the root here also means a root view of any other type fails with a
      // ClassCastException rather than the missing-view error.
      FixLinearLayout llRoot = (FixLinearLayout) rootView;

      id = R.id.rv_units;
      RecyclerView rvUnits = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvUnits == null) {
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

      return new ActivityUnitSettingBinding((FixLinearLayout) rootView, binding_includeSave,
          llRoot, rvUnits, tbTitle, tvTitle);
    }
    // getResourceName turns the id into a readable name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
