/*
 * Binds the layout activity_wifi_choose_location, whose root is a FixLinearLayout, to typed fields
 * for a content frame, an included save view, a toolbar and a title text. inflate produces the
 * view tree and hands it to bind. bind resolves each child by id in a fixed order and throws as
 * soon as one is missing. The included view is not stored as a raw View but wrapped in a
 * ViewSaveInToolbarBinding, so callers reach its children through includeSave.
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

public final class ActivityWifiChooseLocationBinding implements ViewBinding {
  @NonNull
  private final FixLinearLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ViewSaveInToolbarBinding includeSave;

  @NonNull
  public final FixLinearLayout llRoot;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final TextView tvTitle;

  private ActivityWifiChooseLocationBinding(@NonNull FixLinearLayout rootView,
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
  public static ActivityWifiChooseLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWifiChooseLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is created unattached, and only the explicit addView attaches it. Passing
    // attachToParent true with a null parent therefore fails at addView.
    View root = inflater.inflate(R.layout.activity_wifi_choose_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWifiChooseLocationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.include_save;
      // The include's id is fetched as a plain View first. It is then handed to
      // ViewSaveInToolbarBinding.bind, which builds the nested binding kept in includeSave.
      View includeSave = ViewBindings.findChildViewById(rootView, id);
      if (includeSave == null) {
        break missingId;
      }
      ViewSaveInToolbarBinding binding_includeSave = ViewSaveInToolbarBinding.bind(includeSave);

      // The root itself serves as llRoot, so no id lookup is done for it. The cast fails with
      // ClassCastException if the root is of another type.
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

      return new ActivityWifiChooseLocationBinding((FixLinearLayout) rootView, flContent,
          binding_includeSave, llRoot, tbTitle, tvTitle);
    }
    // The missing-id path is reached only by a break. id still holds the lookup that failed, and
    // its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
