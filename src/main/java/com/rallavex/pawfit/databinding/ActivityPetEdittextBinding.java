/*
 * Binds the pet edit-text screen, whose FixLinearLayout root contains a content frame, a toolbar,
 * a title text and an included save layout. bind finds each child by id in a fixed order. For the
 * include, it passes the found view to ViewSaveInToolbarBinding.bind and stores the nested holder
 * instead of the raw view. The root itself is exposed both through getRoot and as llRoot. inflate
 * loads the layout and ends in the same bind.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FixLinearLayout;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

public final class ActivityPetEdittextBinding implements ViewBinding {
  @NonNull
  private final FixLinearLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  /**
   * Nested holder for the included save layout. Its views are reached as includeSave.<field>, not
   * as fields of this class.
   */
  @NonNull
  public final ViewSaveInToolbarBinding includeSave;

  /**
   * Same instance as the root, taken by cast inside bind. A child lookup could not return it,
   * because the search skips the root.
   */
  @NonNull
  public final FixLinearLayout llRoot;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final TextView tvTitle;

  private ActivityPetEdittextBinding(@NonNull FixLinearLayout rootView,
      @NonNull FrameLayout flContent, @NonNull ViewSaveInToolbarBinding includeSave,
      @NonNull FixLinearLayout llRoot, @NonNull ToolbarCompat tbTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.includeSave = includeSave;
    this.llRoot = llRoot;
    this.tbTitle = tbTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FixLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPetEdittextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPetEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the return value is the layout root that bind casts to
    // FixLinearLayout. Attaching to parent, if requested, is done explicitly below.
    View root = inflater.inflate(R.layout.activity_pet_edittext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPetEdittextBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.include_save;
      // Held as a plain View first, because the include is checked only for presence here. Its
      // type is left to the nested bind.
      View includeSave = ViewBindings.findChildViewById(rootView, id);
      if (includeSave == null) {
        break missingId;
      }
      // Anything the nested bind throws passes straight out of this method. It never reaches the
      // missing-id message below, and the remaining lookups do not run.
      ViewSaveInToolbarBinding binding_includeSave = ViewSaveInToolbarBinding.bind(includeSave);

      // If the root is not a FixLinearLayout, this cast throws ClassCastException. It happens
      // after fl_content and include_save are already resolved.
      FixLinearLayout llRoot = (FixLinearLayout) rootView;

      id = R.id.tb_title;
      ToolbarCompat tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView and llRoot are the same object, passed into two constructor slots.
      return new ActivityPetEdittextBinding((FixLinearLayout) rootView, flContent,
          binding_includeSave, llRoot, tbTitle, tvTitle);
    }
    // For example, if tb_title is absent, id still holds R.id.tb_title here, and the message ends
    // with that id's package-qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
