/*
 * View binding for the invitee pet weight layout. inflate builds the views and hands the root to
 * bind, which finds each required child by id and wraps the included save view in its own
 * ViewSaveInToolbarBinding. The root also serves as clRoot, so getRoot and clRoot are the same
 * ConstraintLayout. bind either returns a binding with every field set or throws with the first id
 * it could not find.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.ProfileEditLayout;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

/**
 * Holds the views of activity_invitee_pet_weight_with_list, the read-only weight screen of an
 * invitee pet, including a nested binding for the included save view.
 */
public final class ActivityInviteePetWeightWithListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ProfileEditLayout etPetWeight;

  /**
   * This holds a nested binding, not a view, so the included layout's children are reached through
   * it.
   */
  @NonNull
  public final ViewSaveInToolbarBinding includeSave;

  @NonNull
  public final RecyclerView rvWeightHistory;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final TextView tvTitleWeightRecord;

  private ActivityInviteePetWeightWithListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ProfileEditLayout etPetWeight,
      @NonNull ViewSaveInToolbarBinding includeSave, @NonNull RecyclerView rvWeightHistory,
      @NonNull ToolbarCompat tbTitle, @NonNull TextView tvTitleWeightRecord) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.etPetWeight = etPetWeight;
    this.includeSave = includeSave;
    this.rvWeightHistory = rvWeightHistory;
    this.tbTitle = tbTitle;
    this.tvTitleWeightRecord = tvTitleWeightRecord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteePetWeightWithListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteePetWeightWithListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when attaching, so bind receives the root view itself and addView
    // below does the attaching. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_invitee_pet_weight_with_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteePetWeightWithListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    // The labeled block lets each failed lookup jump past the constructor to the error below, with
    // id still set to the id that failed.
    missingId: {
      // The root is cast directly, so binding a view that is not a ConstraintLayout throws
      // ClassCastException.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.et_pet_weight;
      // findChildViewById searches the root's descendants and skips the root itself.
      ProfileEditLayout etPetWeight = ViewBindings.findChildViewById(rootView, id);
      if (etPetWeight == null) {
        break missingId;
      }

      id = R.id.include_save;
      View includeSave = ViewBindings.findChildViewById(rootView, id);
      if (includeSave == null) {
        break missingId;
      }
      // The include is bound only after it is found, so a missing include_save is reported under
      // its own id.
      ViewSaveInToolbarBinding binding_includeSave = ViewSaveInToolbarBinding.bind(includeSave);

      id = R.id.rv_weight_history;
      RecyclerView rvWeightHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvWeightHistory == null) {
        break missingId;
      }

      id = R.id.tb_title;
      ToolbarCompat tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_weight_record;
      TextView tvTitleWeightRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleWeightRecord == null) {
        break missingId;
      }

      return new ActivityInviteePetWeightWithListBinding((ConstraintLayout) rootView, clRoot,
          etPetWeight, binding_includeSave, rvWeightHistory, tbTitle, tvTitleWeightRecord);
    }
    // getResourceName gives the full package:type/entry form, such as
    // package:id/tv_title_weight_record.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
