/*
 * Binds the fragment_pet_age layout, whose FrameLayout root doubles as flRoot, to its single
 * required PetEditorItemView, and fails with a NullPointerException naming the id if that view is
 * absent. inflate builds the tree and passes it to bind, which is the only route to the private
 * constructor.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.PetEditorItemView;

public final class FragmentPetAgeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final PetEditorItemView peivPetAge;

  private FragmentPetAgeBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flRoot,
      @NonNull PetEditorItemView peivPetAge) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.peivPetAge = peivPetAge;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPetAgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params here; attaching is done by addView so that the returned
   * root is the layout's own FrameLayout.
   */
  @NonNull
  public static FragmentPetAgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pet_age, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPetAgeBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id still set.
    int id;
    missingId: {
      // The root is cast without any lookup, so a root of another type throws ClassCastException
      // before peiv_pet_age is searched for.
      FrameLayout flRoot = (FrameLayout) rootView;

      id = R.id.peiv_pet_age;
      PetEditorItemView peivPetAge = ViewBindings.findChildViewById(rootView, id);
      if (peivPetAge == null) {
        break missingId;
      }

      return new FragmentPetAgeBinding((FrameLayout) rootView, flRoot, peivPetAge);
    }
    // With a single lookup, id can only hold peiv_pet_age at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
