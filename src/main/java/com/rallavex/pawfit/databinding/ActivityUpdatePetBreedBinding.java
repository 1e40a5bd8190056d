/*
 * Binds the pet breed update layout to typed fields: a content frame, the included save view, a
 * toolbar and its title text. The inflate overloads create the view tree and pass its root to
 * bind, and callers that already hold a root can call bind directly. bind checks each required
 * child in turn, and the first missing one ends construction with an exception.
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

public final class ActivityUpdatePetBreedBinding implements ViewBinding {
  @NonNull
  private final FixLinearLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ViewSaveInToolbarBinding includeSave;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final TextView tvTitle;

  private ActivityUpdatePetBreedBinding(@NonNull FixLinearLayout rootView,
      @NonNull FrameLayout flContent, @NonNull ViewSaveInToolbarBinding includeSave,
      @NonNull ToolbarCompat tbTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.includeSave = includeSave;
    this.tbTitle = tbTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FixLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdatePetBreedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdatePetBreedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately after inflating with false. This way the root passed to bind is
    // the inflated layout, not parent.
    View root = inflater.inflate(R.layout.activity_update_pet_breed, parent, false);
    // Passing true with a null parent leads to a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdatePetBreedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // fl_content is checked first, so a layout missing it reports that id even if later views are
    // also absent. The id assignment before each lookup is what the throw below relies on.
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.include_save;
      View includeSave = ViewBindings.findChildViewById(rootView, id);
      if (includeSave == null) {
        break missingId;
      }
      ViewSaveInToolbarBinding binding_includeSave = ViewSaveInToolbarBinding.bind(includeSave);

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

      // The root is cast only here. A root that is not a FixLinearLayout therefore passes all the
      // lookups and only then fails with a ClassCastException.
      return new ActivityUpdatePetBreedBinding((FixLinearLayout) rootView, flContent,
          binding_includeSave, tbTitle, tvTitle);
    }
    // Resolves the id kept from the failed step into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
