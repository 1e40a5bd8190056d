/*
 * Holds typed references to the month and year ScrollChoice views of the dialog_pet_birth layout,
 * whose root is a LinearLayout. The inflate overloads inflate the layout and then call bind, and
 * bind can also take a root inflated elsewhere; bind finds both views before building the binding.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.scroll_choice.ScrollChoice;

public final class DialogPetBirthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollChoice scMonth;

  @NonNull
  public final ScrollChoice scYear;

  private DialogPetBirthBinding(@NonNull LinearLayout rootView, @NonNull ScrollChoice scMonth,
      @NonNull ScrollChoice scYear) {
    this.rootView = rootView;
    this.scMonth = scMonth;
    this.scYear = scYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPetBirthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPetBirthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind gets the layout's root; adding it to parent is done
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_pet_birth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPetBirthBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Month is searched for first, so when both views are missing the error names sc_month.
      id = R.id.sc_month;
      ScrollChoice scMonth = ViewBindings.findChildViewById(rootView, id);
      if (scMonth == null) {
        break missingId;
      }

      id = R.id.sc_year;
      ScrollChoice scYear = ViewBindings.findChildViewById(rootView, id);
      if (scYear == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups, so a root that is not a LinearLayout
      // throws ClassCastException only when both children were found.
      return new DialogPetBirthBinding((LinearLayout) rootView, scMonth, scYear);
    }
    // id holds whichever lookup failed, and its resource name is put into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
