/*
 * Binds a scrollable activities card for one pet. A NestedScrollView root holds pet info (name,
 * header image, care icon) and an activities area that includes a day-activities layout. inflate
 * builds it from rv_item_activities_info and passes it to bind. bind resolves all six children in
 * a fixed order and throws on the first absent one, so a returned holder always has every field
 * set. Field order in the constructor matches the lookup order, which is alphabetical by id.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.DayActivitiesLayout;
import com.rallavex.pawfit.mvp.ui.view.HeaderImageView;

public final class RvItemActivitiesInfoBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Container for the activities section, separate from the pet-info container below.
   */
  @NonNull
  public final ConstraintLayout clActivitiesInfo;

  @NonNull
  public final ConstraintLayout clPetInfo;

  @NonNull
  public final ImageView ivItemPetCare;

  /**
   * Custom layout found by id and typed by the declared field, with no check on the view's actual
   * class.
   */
  @NonNull
  public final DayActivitiesLayout layoutDayActivities;

  @NonNull
  public final TextView tvPetName;

  @NonNull
  public final HeaderImageView vPetHeader;

  private RvItemActivitiesInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout clActivitiesInfo, @NonNull ConstraintLayout clPetInfo,
      @NonNull ImageView ivItemPetCare, @NonNull DayActivitiesLayout layoutDayActivities,
      @NonNull TextView tvPetName, @NonNull HeaderImageView vPetHeader) {
    this.rootView = rootView;
    this.clActivitiesInfo = clActivitiesInfo;
    this.clPetInfo = clPetInfo;
    this.ivItemPetCare = ivItemPetCare;
    this.layoutDayActivities = layoutDayActivities;
    this.tvPetName = tvPetName;
    this.vPetHeader = vPetHeader;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemActivitiesInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the card is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemActivitiesInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only for layout params. The addView below attaches only on
    // request and then requires a non-null parent.
    View root = inflater.inflate(R.layout.rv_item_activities_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemActivitiesInfoBinding bind(@NonNull View rootView) {
    int id;
    // All six lookups share this block. Whichever fails first breaks out with its id still in id.
    missingId: {
      id = R.id.cl_activities_info;
      // findChildViewById returns a generic type inferred from the target, so a view of another
      // class under this id fails with ClassCastException rather than a null.
      ConstraintLayout clActivitiesInfo = ViewBindings.findChildViewById(rootView, id);
      if (clActivitiesInfo == null) {
        break missingId;
      }

      id = R.id.cl_pet_info;
      ConstraintLayout clPetInfo = ViewBindings.findChildViewById(rootView, id);
      if (clPetInfo == null) {
        break missingId;
      }

      id = R.id.iv_item_pet_care;
      ImageView ivItemPetCare = ViewBindings.findChildViewById(rootView, id);
      if (ivItemPetCare == null) {
        break missingId;
      }

      id = R.id.layout_day_activities;
      DayActivitiesLayout layoutDayActivities = ViewBindings.findChildViewById(rootView, id);
      if (layoutDayActivities == null) {
        break missingId;
      }

      id = R.id.tv_pet_name;
      TextView tvPetName = ViewBindings.findChildViewById(rootView, id);
      if (tvPetName == null) {
        break missingId;
      }

      // Last lookup: reaching the constructor means all six ids were found under the root.
      id = R.id.v_pet_header;
      HeaderImageView vPetHeader = ViewBindings.findChildViewById(rootView, id);
      if (vPetHeader == null) {
        break missingId;
      }

      // The root is cast only now, so a root that is not a NestedScrollView is caught after the
      // children resolve.
      return new RvItemActivitiesInfoBinding((NestedScrollView) rootView, clActivitiesInfo,
          clPetInfo, ivItemPetCare, layoutDayActivities, tvPetName, vPetHeader);
    }
    // e.g. with cl_pet_info missing, the message carries that id's resource name, not a later one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
