/*
 * Binds the v_bg_pet_card_dot layout by finding its single dot child and holding it with the root.
 * Both inflate overloads build the view tree and pass its root to bind, and a bind call on an
 * already inflated root takes the same path. Either way, a layout that lacks the dot fails in
 * bind.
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

public final class VBgPetCardDotBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View vDot;

  private VBgPetCardDotBinding(@NonNull FrameLayout rootView, @NonNull View vDot) {
    this.rootView = rootView;
    this.vDot = vDot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VBgPetCardDotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VBgPetCardDotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root itself rather than parent, while parent still supplies
    // layout params. Attachment happens by hand on the next line, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.v_bg_pet_card_dot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VBgPetCardDotBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with its id so the error below names the missing view.
    int id;
    missingId: {
      id = R.id.v_dot;
      View vDot = ViewBindings.findChildViewById(rootView, id);
      if (vDot == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new VBgPetCardDotBinding((FrameLayout) rootView, vDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
