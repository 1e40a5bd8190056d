/*
 * Binds the views of the activity_pawfit_id layout to typed final fields so callers reach them
 * without repeated lookups. Either inflate overload inflates the layout and hands its root to
 * bind. bind finds each required child by ID and then builds the binding. A child missing from the
 * hierarchy stops the lookups with a NullPointerException that names its ID. The included save
 * layout is wrapped in its own ViewSaveInToolbarBinding rather than stored as a plain view.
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
import com.rallavex.pawfit.mvp.ui.view.FixConstraintLayout;
import com.rallavex.pawfit.mvp.ui.view.PetEditorItemView;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

public final class ActivityPawfitIdBinding implements ViewBinding {
  @NonNull
  private final FixConstraintLayout rootView;

  @NonNull
  public final FixConstraintLayout clRoot;

  @NonNull
  public final PetEditorItemView etPawfitId;

  @NonNull
  public final ViewSaveInToolbarBinding includeSave;

  @NonNull
  public final ImageView ivWarning;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final TextView tvSingle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWarningText;

  private ActivityPawfitIdBinding(@NonNull FixConstraintLayout rootView,
      @NonNull FixConstraintLayout clRoot, @NonNull PetEditorItemView etPawfitId,
      @NonNull ViewSaveInToolbarBinding includeSave, @NonNull ImageView ivWarning,
      @NonNull ToolbarCompat tbTitle, @NonNull TextView tvSingle, @NonNull TextView tvTitle,
      @NonNull TextView tvWarningText) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.etPawfitId = etPawfitId;
    this.includeSave = includeSave;
    this.ivWarning = ivWarning;
    this.tbTitle = tbTitle;
    this.tvSingle = tvSingle;
    this.tvTitle = tvTitle;
    this.tvWarningText = tvWarningText;
  }

  @Override
  @NonNull
  public FixConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPawfitIdBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container; use the three-argument
    // overload when those params matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPawfitIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // always left to the next step, so the view is never added twice.
    View root = inflater.inflate(R.layout.activity_pawfit_id, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPawfitIdBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so that a missing view can be named in the exception.
    int id;
    missingId: {
      // This is the root view cast, not a child lookup, so clRoot and rootView are the same
      // object; a root of any other type fails here with a ClassCastException.
      FixConstraintLayout clRoot = (FixConstraintLayout) rootView;

      id = R.id.et_pawfit_id;
      PetEditorItemView etPawfitId = ViewBindings.findChildViewById(rootView, id);
      if (etPawfitId == null) {
        break missingId;
      }

      id = R.id.include_save;
      View includeSave = ViewBindings.findChildViewById(rootView, id);
      if (includeSave == null) {
        break missingId;
      }
      // This runs only after include_save was found, so the nested bind is never handed null.
      ViewSaveInToolbarBinding binding_includeSave = ViewSaveInToolbarBinding.bind(includeSave);

      id = R.id.iv_warning;
      ImageView ivWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivWarning == null) {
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

      return new ActivityPawfitIdBinding((FixConstraintLayout) rootView, clRoot, etPawfitId,
          binding_includeSave, ivWarning, tbTitle, tvSingle, tvTitle, tvWarningText);
    }
    // This is reached only through a break, with id holding the first ID in lookup order that was
    // not found; if tv_title and tv_warning_text are both absent, only tv_title's resource name,
    // such as "com.rallavex.pawfit:id/tv_title", appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
