/*
 * Wraps the activity_create_walk_pet layout in an object that holds typed references to its image,
 * text, toolbar and PetEditorItemView views. The inflate methods create the tree and pass its root
 * to bind, while bind can also be used on a tree that has already been inflated. bind resolves
 * each required id in a fixed order and throws on the first missing one, so a returned binding has
 * no null fields. The root must be a FixLinearLayout, and no field other than the one behind
 * getRoot() points to it.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FixLinearLayout;
import com.rallavex.pawfit.mvp.ui.view.PetEditorItemView;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

public final class ActivityCreateWalkPetBinding implements ViewBinding {
  /**
   * Root of the tree; here only getRoot() exposes it, as no public field aliases it.
   */
  @NonNull
  private final FixLinearLayout rootView;

  @NonNull
  public final ImageView ivPetHead;

  @NonNull
  public final ImageView ivWarning;

  @NonNull
  public final PetEditorItemView peivPetAge;

  @NonNull
  public final PetEditorItemView peivPetName;

  @NonNull
  public final PetEditorItemView peivPetSex;

  @NonNull
  public final PetEditorItemView peivPetType;

  @NonNull
  public final PetEditorItemView peivPetWeight;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final TextView tvSingle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWarningText;

  /**
   * Called only from bind after every lookup has succeeded; it just stores the references.
   */
  private ActivityCreateWalkPetBinding(@NonNull FixLinearLayout rootView,
      @NonNull ImageView ivPetHead, @NonNull ImageView ivWarning,
      @NonNull PetEditorItemView peivPetAge, @NonNull PetEditorItemView peivPetName,
      @NonNull PetEditorItemView peivPetSex, @NonNull PetEditorItemView peivPetType,
      @NonNull PetEditorItemView peivPetWeight, @NonNull ToolbarCompat tbTitle,
      @NonNull TextView tvSingle, @NonNull TextView tvTitle, @NonNull TextView tvWarningText) {
    this.rootView = rootView;
    this.ivPetHead = ivPetHead;
    this.ivWarning = ivWarning;
    this.peivPetAge = peivPetAge;
    this.peivPetName = peivPetName;
    this.peivPetSex = peivPetSex;
    this.peivPetType = peivPetType;
    this.peivPetWeight = peivPetWeight;
    this.tbTitle = tbTitle;
    this.tvSingle = tvSingle;
    this.tvTitle = tvTitle;
    this.tvWarningText = tvWarningText;
  }

  @Override
  @NonNull
  public FixLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a detached tree with no parent layout params; the caller must attach getRoot()
   * itself.
   */
  @NonNull
  public static ActivityCreateWalkPetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since addView is called on it otherwise.
   */
  @NonNull
  public static ActivityCreateWalkPetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the layout root, which bind
    // needs even when parent is supplied.
    View root = inflater.inflate(R.layout.activity_create_walk_pet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so a missing id throws after the root has already been added to
    // parent.
    return bind(root);
  }

  /**
   * Looks up the ids from iv_pet_head through tv_warning_text in order and stops at the first one
   * that returns null.
   */
  @NonNull
  public static ActivityCreateWalkPetBinding bind(@NonNull View rootView) {
    // Records the id of the lookup in progress so the throw below can name the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.iv_pet_head;
      ImageView ivPetHead = ViewBindings.findChildViewById(rootView, id);
      if (ivPetHead == null) {
        break missingId;
      }

      id = R.id.iv_warning;
      ImageView ivWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivWarning == null) {
        break missingId;
      }

      id = R.id.peiv_pet_age;
      PetEditorItemView peivPetAge = ViewBindings.findChildViewById(rootView, id);
      if (peivPetAge == null) {
        break missingId;
      }

      id = R.id.peiv_pet_name;
      PetEditorItemView peivPetName = ViewBindings.findChildViewById(rootView, id);
      if (peivPetName == null) {
        break missingId;
      }

      id = R.id.peiv_pet_sex;
      PetEditorItemView peivPetSex = ViewBindings.findChildViewById(rootView, id);
      if (peivPetSex == null) {
        break missingId;
      }

      id = R.id.peiv_pet_type;
      PetEditorItemView peivPetType = ViewBindings.findChildViewById(rootView, id);
      if (peivPetType == null) {
        break missingId;
      }

      id = R.id.peiv_pet_weight;
      PetEditorItemView peivPetWeight = ViewBindings.findChildViewById(rootView, id);
      if (peivPetWeight == null) {
        break missingId;
      }

      id = R.id.tb_title;
      ToolbarCompat tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tv_single;
      TextView tvSingle = ViewBindings.findChildViewById(rootView, id);
      if (tvSingle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_warning_text;
      TextView tvWarningText = ViewBindings.findChildViewById(rootView, id);
      if (tvWarningText == null) {
        break missingId;
      }

      // The root is cast only after every lookup has succeeded, so a missing id is reported before
      // a wrong root type could raise ClassCastException.
      return new ActivityCreateWalkPetBinding((FixLinearLayout) rootView, ivPetHead, ivWarning,
          peivPetAge, peivPetName, peivPetSex, peivPetType, peivPetWeight, tbTitle, tvSingle,
          tvTitle, tvWarningText);
    }
    // Resolves the id to its full resource name, for example one ending in id/peiv_pet_age, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
