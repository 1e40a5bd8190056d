/*
 * Binds the views of the activity_walk_pet_profile layout, including an included save layout, to
 * typed final fields. inflate loads the layout and passes the root to bind. bind resolves the
 * include through ViewSaveInToolbarBinding.bind and checks the header card and two images. It then
 * casts the root and finds the eight PetProfileItemView rows and the toolbar, delete and title
 * views in a fixed order. Only when all are found does the private constructor run, so every
 * public field of a returned instance is non-null. The first absent ID stops the search and is
 * reported in a NullPointerException.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FixLinearLayout;
import com.rallavex.pawfit.mvp.ui.view.FontFitTextView;
import com.rallavex.pawfit.mvp.ui.view.PetProfileItemView;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

public final class ActivityWalkPetProfileBinding implements ViewBinding {
  @NonNull
  private final FixLinearLayout rootView;

  /**
   * Holds a nested binding rather than a View, so the included layout's own children are reached
   * through this field's members.
   */
  @NonNull
  public final ViewSaveInToolbarBinding includeSave;

  @NonNull
  public final CardView ivHeaderCard;

  @NonNull
  public final ImageView ivMyHeader;

  @NonNull
  public final ImageView ivTakePhoto;

  /**
   * Same object as rootView, cast once in bind and passed in separately.
   */
  @NonNull
  public final FixLinearLayout llRoot;

  @NonNull
  public final PetProfileItemView ppivAge;

  @NonNull
  public final PetProfileItemView ppivBreed;

  @NonNull
  public final PetProfileItemView ppivDevice;

  @NonNull
  public final PetProfileItemView ppivName;

  @NonNull
  public final PetProfileItemView ppivOwner;

  @NonNull
  public final PetProfileItemView ppivSex;

  @NonNull
  public final PetProfileItemView ppivType;

  @NonNull
  public final PetProfileItemView ppivWeight;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final FontFitTextView tvTitle;

  /**
   * Private, so instances come only from bind, after each argument has been checked non-null.
   */
  private ActivityWalkPetProfileBinding(@NonNull FixLinearLayout rootView,
      @NonNull ViewSaveInToolbarBinding includeSave, @NonNull CardView ivHeaderCard,
      @NonNull ImageView ivMyHeader, @NonNull ImageView ivTakePhoto,
      @NonNull FixLinearLayout llRoot, @NonNull PetProfileItemView ppivAge,
      @NonNull PetProfileItemView ppivBreed, @NonNull PetProfileItemView ppivDevice,
      @NonNull PetProfileItemView ppivName, @NonNull PetProfileItemView ppivOwner,
      @NonNull PetProfileItemView ppivSex, @NonNull PetProfileItemView ppivType,
      @NonNull PetProfileItemView ppivWeight, @NonNull ToolbarCompat tbTitle,
      @NonNull TextView tvDelete, @NonNull FontFitTextView tvTitle) {
    this.rootView = rootView;
    this.includeSave = includeSave;
    this.ivHeaderCard = ivHeaderCard;
    this.ivMyHeader = ivMyHeader;
    this.ivTakePhoto = ivTakePhoto;
    this.llRoot = llRoot;
    this.ppivAge = ppivAge;
    this.ppivBreed = ppivBreed;
    this.ppivDevice = ppivDevice;
    this.ppivName = ppivName;
    this.ppivOwner = ppivOwner;
    this.ppivSex = ppivSex;
    this.ppivType = ppivType;
    this.ppivWeight = ppivWeight;
    this.tbTitle = tbTitle;
    this.tvDelete = tvDelete;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FixLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalkPetProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalkPetProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the layout root itself, with parent used only for
    // layout parameters. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_walk_pet_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalkPetProfileBinding bind(@NonNull View rootView) {
    // The ID being looked up is kept so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block with id left at that view's ID. The checks run in
    // the order written, so with both ppiv_sex and tv_delete absent only ppiv_sex is reported.
    missingId: {
      id = R.id.include_save;
      // The include is located as a plain View by its include ID and then wrapped by
      // ViewSaveInToolbarBinding.bind. A missing include is therefore reported here under
      // include_save, before any inner lookup runs.
      View includeSave = ViewBindings.findChildViewById(rootView, id);
      if (includeSave == null) {
        break missingId;
      }
      ViewSaveInToolbarBinding binding_includeSave = ViewSaveInToolbarBinding.bind(includeSave);

      id = R.id.iv_header_card;
      CardView ivHeaderCard = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderCard == null) {
        break missingId;
      }

      id = R.id.iv_my_header;
      ImageView ivMyHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivMyHeader == null) {
        break missingId;
      }

      id = R.id.iv_take_photo;
      ImageView ivTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivTakePhoto == null) {
        break missingId;
      }

      // The root cast sits after the first four lookups. A root that is not a FixLinearLayout
      // still reports a missing include_save, header card, header image or photo image first. It
      // fails with ClassCastException only once those four are found.
      FixLinearLayout llRoot = (FixLinearLayout) rootView;

      id = R.id.ppiv_age;
      PetProfileItemView ppivAge = ViewBindings.findChildViewById(rootView, id);
      if (ppivAge == null) {
        break missingId;
      }

      id = R.id.ppiv_breed;
      PetProfileItemView ppivBreed = ViewBindings.findChildViewById(rootView, id);
      if (ppivBreed == null) {
        break missingId;
      }

      id = R.id.ppiv_device;
      PetProfileItemView ppivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ppivDevice == null) {
        break missingId;
      }

      id = R.id.ppiv_name;
      PetProfileItemView ppivName = ViewBindings.findChildViewById(rootView, id);
      if (ppivName == null) {
        break missingId;
      }

      id = R.id.ppiv_owner;
      PetProfileItemView ppivOwner = ViewBindings.findChildViewById(rootView, id);
      if (ppivOwner == null) {
        break missingId;
      }

      id = R.id.ppiv_sex;
      PetProfileItemView ppivSex = ViewBindings.findChildViewById(rootView, id);
      if (ppivSex == null) {
        break missingId;
      }

      id = R.id.ppiv_type;
      PetProfileItemView ppivType = ViewBindings.findChildViewById(rootView, id);
      if (ppivType == null) {
        break missingId;
      }

      id = R.id.ppiv_weight;
      PetProfileItemView ppivWeight = ViewBindings.findChildViewById(rootView, id);
      if (ppivWeight == null) {
        break missingId;
      }

      id = R.id.tb_title;
      ToolbarCompat tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontFitTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast again here; it is the same object as llRoot, so the root is passed in
      // twice.
      return new ActivityWalkPetProfileBinding((FixLinearLayout) rootView, binding_includeSave,
          ivHeaderCard, ivMyHeader, ivTakePhoto, llRoot, ppivAge, ppivBreed, ppivDevice, ppivName,
          ppivOwner, ppivSex, ppivType, ppivWeight, tbTitle, tvDelete, tvTitle);
    }
    // getResourceName gives the readable package:id/entry name for the last ID tried, for example
    // one ending in id/ppiv_weight when only that row is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
