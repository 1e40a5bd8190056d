/*
 * Binds the pet-breed screen, whose root is a FixLinearLayout holding a toolbar, a title text and
 * a content frame. The frame is exposed so callers can place other content in it. inflate creates
 * the tree and hands it to bind, which looks up the three children and returns the holder only if
 * each one exists. A missing child produces a NullPointerException carrying that child's resource
 * name.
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

public final class ActivityPetBreedBinding implements ViewBinding {
  @NonNull
  private final FixLinearLayout rootView;

  /**
   * Container exposed as a FrameLayout. Whatever it shows is supplied by callers, not by this
   * holder.
   */
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final TextView tvTitle;

  private ActivityPetBreedBinding(@NonNull FixLinearLayout rootView,
      @NonNull FrameLayout flContent, @NonNull ToolbarCompat tbTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.tbTitle = tbTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FixLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPetBreedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params; the caller attaches the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPetBreedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return the layout root, not the parent, which bind
    // needs to cast to FixLinearLayout.
    View root = inflater.inflate(R.layout.activity_pet_breed, parent, false);
    if (attachToParent) {
      // Only here is parent required to be non-null. A null parent with attachToParent true throws
      // at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPetBreedBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    // The three lookups run in order fl_content, tb_title, tv_title. When several are missing, the
    // exception names only the earliest.
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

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

      // The root must be a FixLinearLayout. A different root type throws ClassCastException even
      // when all three children were found.
      return new ActivityPetBreedBinding((FixLinearLayout) rootView, flContent, tbTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
