/*
 * Binds the activity_map_setting layout to typed fields, so callers reach its views without
 * looking each one up again. inflate builds the view tree from the layout and passes it to bind.
 * bind looks up each required child by id, checks that it is present, and hands all of them to the
 * private constructor in one call. The include_save child is wrapped in its own
 * ViewSaveInToolbarBinding, so its inner views are reached through that nested binding. A missing
 * child stops construction with a NullPointerException that names the id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaygoo.widget.RangeSeekBar;
import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.PetProfileItemView;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

public final class ActivityMapSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final View flBg;

  @NonNull
  public final FrameLayout flFloat;

  @NonNull
  public final ImageView imageView2;

  /**
   * Nested binding over the included save layout, built by bind from the child with id
   * include_save; the layout's inner views are reached through this field.
   */
  @NonNull
  public final ViewSaveInToolbarBinding includeSave;

  @NonNull
  public final PetProfileItemView ppivTripStyle;

  @NonNull
  public final RangeSeekBar seekbar;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvFloat;

  @NonNull
  public final TextView tvLocationTitle;

  @NonNull
  public final TextView tvMaxDist;

  @NonNull
  public final TextView tvMinDist;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleTripStyle;

  @NonNull
  public final TextView tvWarningTitle;

  private ActivityMapSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull View flBg, @NonNull FrameLayout flFloat,
      @NonNull ImageView imageView2, @NonNull ViewSaveInToolbarBinding includeSave,
      @NonNull PetProfileItemView ppivTripStyle, @NonNull RangeSeekBar seekbar,
      @NonNull ToolbarCompat tbTitle, @NonNull TextView titleText, @NonNull TextView tvFloat,
      @NonNull TextView tvLocationTitle, @NonNull TextView tvMaxDist, @NonNull TextView tvMinDist,
      @NonNull TextView tvTitle, @NonNull TextView tvTitleTripStyle,
      @NonNull TextView tvWarningTitle) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.flBg = flBg;
    this.flFloat = flFloat;
    this.imageView2 = imageView2;
    this.includeSave = includeSave;
    this.ppivTripStyle = ppivTripStyle;
    this.seekbar = seekbar;
    this.tbTitle = tbTitle;
    this.titleText = titleText;
    this.tvFloat = tvFloat;
    this.tvLocationTitle = tvLocationTitle;
    this.tvMaxDist = tvMaxDist;
    this.tvMinDist = tvMinDist;
    this.tvTitle = tvTitle;
    this.tvTitleTripStyle = tvTitleTripStyle;
    this.tvWarningTitle = tvWarningTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree: with no parent, the inflater has no container from which to derive
    // layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater never adds the view itself. A given
    // parent only supplies layout params for the root, and the view is attached by hand below.
    View root = inflater.inflate(R.layout.activity_map_setting, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapSettingBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    missingId: {
      // The root itself serves as clRoot, so if the layout's root is not a ConstraintLayout this
      // cast throws ClassCastException before any lookup runs.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // Each lookup stores its id in id before searching, so after a break the error can name the
      // view that was absent. Lookups run in field order: if both fl_bg and seekbar are missing,
      // only fl_bg is reported.
      id = R.id.fl_bg;
      View flBg = ViewBindings.findChildViewById(rootView, id);
      if (flBg == null) {
        break missingId;
      }

      id = R.id.fl_float;
      FrameLayout flFloat = ViewBindings.findChildViewById(rootView, id);
      if (flFloat == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.include_save;
      View includeSave = ViewBindings.findChildViewById(rootView, id);
      if (includeSave == null) {
        break missingId;
      }
      // The included layout's root is passed on to its own binding class, so the field holds that
      // typed nested binding rather than the raw View.
      ViewSaveInToolbarBinding binding_includeSave = ViewSaveInToolbarBinding.bind(includeSave);

      id = R.id.ppiv_trip_style;
      PetProfileItemView ppivTripStyle = ViewBindings.findChildViewById(rootView, id);
      if (ppivTripStyle == null) {
        break missingId;
      }

      id = R.id.seekbar;
      RangeSeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.tb_title;
      ToolbarCompat tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_float;
      TextView tvFloat = ViewBindings.findChildViewById(rootView, id);
      if (tvFloat == null) {
        break missingId;
      }

      id = R.id.tv_location_title;
      TextView tvLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationTitle == null) {
        break missingId;
      }

      id = R.id.tv_max_dist;
      TextView tvMaxDist = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxDist == null) {
        break missingId;
      }

      id = R.id.tv_min_dist;
      TextView tvMinDist = ViewBindings.findChildViewById(rootView, id);
      if (tvMinDist == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_trip_style;
      TextView tvTitleTripStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTripStyle == null) {
        break missingId;
      }

      id = R.id.tv_warning_title;
      TextView tvWarningTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWarningTitle == null) {
        break missingId;
      }

      // Reached only when all fifteen child lookups have succeeded. rootView is passed twice, once
      // as the private root and once as clRoot.
      return new ActivityMapSettingBinding((ConstraintLayout) rootView, clRoot, flBg, flFloat,
          imageView2, binding_includeSave, ppivTripStyle, seekbar, tbTitle, titleText, tvFloat,
          tvLocationTitle, tvMaxDist, tvMinDist, tvTitle, tvTitleTripStyle, tvWarningTitle);
    }
    // Reached only through a break. getResourceName turns the numeric ID into a name such as
    // "com.rallavex.pawfit:id/fl_bg" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind and of both inflate
    // methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
