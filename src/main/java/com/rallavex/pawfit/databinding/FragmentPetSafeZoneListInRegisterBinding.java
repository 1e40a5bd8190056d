/*
 * Binds the safe zone list used during registration to a typed holder: a ConstraintLayout with a
 * RecyclerViewHeader, a RecyclerView and a text view. inflate builds the tree and hands it to
 * bind, which requires all three children and otherwise throws, naming the first missing one.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bartoszlipinski.recyclerviewheader2.RecyclerViewHeader;
import com.rallavex.pawfit.R;

public final class FragmentPetSafeZoneListInRegisterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A view with R.id.header of another class would fail the implicit cast on assignment in bind
   * with ClassCastException.
   */
  @NonNull
  public final RecyclerViewHeader header;

  @NonNull
  public final RecyclerView rvZoneList;

  @NonNull
  public final TextView textView4;

  private FragmentPetSafeZoneListInRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerViewHeader header, @NonNull RecyclerView rvZoneList,
      @NonNull TextView textView4) {
    this.rootView = rootView;
    this.header = header;
    this.rvZoneList = rvZoneList;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPetSafeZoneListInRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPetSafeZoneListInRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation lets parent supply layout parameters only; addView then attaches, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_pet_safe_zone_list_in_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPetSafeZoneListInRegisterBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go header, rv_zone_list, textView4; with header and textView4 both absent, the block
    // exits at header and only that id is reported.
    missingId: {
      id = R.id.header;
      RecyclerViewHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.rv_zone_list;
      RecyclerView rvZoneList = ViewBindings.findChildViewById(rootView, id);
      if (rvZoneList == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      return new FragmentPetSafeZoneListInRegisterBinding((ConstraintLayout) rootView, header,
          rvZoneList, textView4);
    }
    // Reached only by a break, so id is the missing view's id; getResourceName turns it into a
    // readable package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
