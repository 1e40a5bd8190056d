/*
 * Binds the fragment_user_name_editer layout to typed final fields for its ConstraintLayout root
 * and five named children, two of which are PetEditorItemView fields. Both inflate overloads end
 * in bind, which resolves the children by id one after another and returns a new binding only if
 * all are present. The first absent id stops the search and is reported in a NullPointerException.
 * The object does not change once built.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.PetEditorItemView;

public final class FragmentUserNameEditerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Alias of rootView, because bind passes the same cast view for both.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final PetEditorItemView etUserFirstName;

  @NonNull
  public final PetEditorItemView etUserLastName;

  @NonNull
  public final ImageView ivWarning;

  @NonNull
  public final TextView tvSingle;

  @NonNull
  public final TextView tvWarningText;

  /**
   * Reached only from bind, once all five lookups have returned views.
   */
  private FragmentUserNameEditerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull PetEditorItemView etUserFirstName,
      @NonNull PetEditorItemView etUserLastName, @NonNull ImageView ivWarning,
      @NonNull TextView tvSingle, @NonNull TextView tvWarningText) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.etUserFirstName = etUserFirstName;
    this.etUserLastName = etUserLastName;
    this.ivWarning = ivWarning;
    this.tvSingle = tvSingle;
    this.tvWarningText = tvWarningText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserNameEditerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserNameEditerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so that its LayoutParams apply to the inflated root. The root is added
    // to parent below only on request, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.fragment_user_name_editer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserNameEditerBinding bind(@NonNull View rootView) {
    // The first required child view that is missing is reported by its resource name.
    int id;
    missingId: {
      // A root that is not a ConstraintLayout throws a ClassCastException here, before any child
      // is searched.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // The lookup order decides which id is reported when several are absent. If both editor
      // fields are missing, the error names et_user_first_name.
      id = R.id.et_user_first_name;
      PetEditorItemView etUserFirstName = ViewBindings.findChildViewById(rootView, id);
      if (etUserFirstName == null) {
        break missingId;
      }

      id = R.id.et_user_last_name;
      PetEditorItemView etUserLastName = ViewBindings.findChildViewById(rootView, id);
      if (etUserLastName == null) {
        break missingId;
      }

      id = R.id.iv_warning;
      ImageView ivWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivWarning == null) {
        break missingId;
      }

      id = R.id.tv_single;
      TextView tvSingle = ViewBindings.findChildViewById(rootView, id);
      if (tvSingle == null) {
        break missingId;
      }

      id = R.id.tv_warning_text;
      TextView tvWarningText = ViewBindings.findChildViewById(rootView, id);
      if (tvWarningText == null) {
        break missingId;
      }

      return new FragmentUserNameEditerBinding((ConstraintLayout) rootView, clRoot, etUserFirstName,
          etUserLastName, ivWarning, tvSingle, tvWarningText);
    }
    // getResourceName gives the package:type/entry form of the id that caused the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
