/*
 * Binds a single-text row: a LinearLayout root holding a breed-name TextView. inflate builds it
 * detached, adds it to a parent on request and calls bind, which finds the one child or throws
 * with its resource name.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;

public final class ItemDogBreedListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBreedName;

  private ItemDogBreedListBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBreedName) {
    this.rootView = rootView;
    this.tvBreedName = tvBreedName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDogBreedListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDogBreedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; a true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_dog_breed_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDogBreedListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // This is the only lookup, so a missing-view error from this method can only name
      // tv_breed_name.
      id = R.id.tv_breed_name;
      TextView tvBreedName = ViewBindings.findChildViewById(rootView, id);
      if (tvBreedName == null) {
        break missingId;
      }

      // The root cast happens after the lookup; a root that is not a LinearLayout fails with
      // ClassCastException.
      return new ItemDogBreedListBinding((LinearLayout) rootView, tvBreedName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
