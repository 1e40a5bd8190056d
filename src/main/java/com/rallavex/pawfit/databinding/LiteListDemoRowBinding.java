/*
 * Binds one row of the lite list demo: a LinearLayout root holding a MapView and a TextView. The
 * inflate overloads feed the inflated root to bind. bind fetches the map and then the text view,
 * returning a binding only when both are present and otherwise throwing with the id that was
 * missing.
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

import com.google.android.gms.maps.MapView;
import com.rallavex.pawfit.R;

public final class LiteListDemoRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MapView liteListrowMap;

  @NonNull
  public final TextView liteListrowText;

  private LiteListDemoRowBinding(@NonNull LinearLayout rootView,
      @NonNull MapView liteListrowMap, @NonNull TextView liteListrowText) {
    this.rootView = rootView;
    this.liteListrowMap = liteListrowMap;
    this.liteListrowText = liteListrowText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiteListDemoRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiteListDemoRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still gives the root LayoutParams from parent.
    // attachToParent true needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.lite_list_demo_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiteListDemoRowBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which the error below reports.
    int id;
    // The map is checked first, so if both views are missing, the error names lite_listrow_map.
    missingId: {
      id = R.id.lite_listrow_map;
      MapView liteListrowMap = ViewBindings.findChildViewById(rootView, id);
      if (liteListrowMap == null) {
        break missingId;
      }

      id = R.id.lite_listrow_text;
      TextView liteListrowText = ViewBindings.findChildViewById(rootView, id);
      if (liteListrowText == null) {
        break missingId;
      }

      // The LinearLayout cast runs only once both children are found, so a wrong root type
      // surfaces after the lookup checks.
      return new LiteListDemoRowBinding((LinearLayout) rootView, liteListrowMap, liteListrowText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
