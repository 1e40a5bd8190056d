/*
 * Binds the pet-profile screen: a FixLinearLayout root with a toolbar, a title text and an
 * included profile-content layout. bind looks up the include first and wraps it via
 * ContentPetProfileBinding.bind. It then casts the root for llRoot and checks the toolbar and
 * title. The holder is created only after all of these succeed. A missing child produces a
 * NullPointerException carrying that child's resource name. inflate loads the layout and then
 * calls bind.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FixLinearLayout;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

public final class ActivityPetProfileBinding implements ViewBinding {
  @NonNull
  private final FixLinearLayout rootView;

  /**
   * Nested holder for the included profile content. Callers reach its views through this field.
   */
  @NonNull
  public final ContentPetProfileBinding includeContentProfile;

  /**
   * Refers to the same object as the private root returned by getRoot.
   */
  @NonNull
  public final FixLinearLayout llRoot;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final TextView tvTitle;

  private ActivityPetProfileBinding(@NonNull FixLinearLayout rootView,
      @NonNull ContentPetProfileBinding includeContentProfile, @NonNull FixLinearLayout llRoot,
      @NonNull ToolbarCompat tbTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.includeContentProfile = includeContentProfile;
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
  public static ActivityPetProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPetProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params only. With attachToRoot false, the value given to
    // bind is always the profile layout's root.
    View root = inflater.inflate(R.layout.activity_pet_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPetProfileBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    missingId: {
      id = R.id.include_content_profile;
      // include_content_profile is checked first, so when it is missing it is reported ahead of
      // tb_title or tv_title.
      View includeContentProfile = ViewBindings.findChildViewById(rootView, id);
      if (includeContentProfile == null) {
        break missingId;
      }
      // Runs only after the include was found. An exception from the nested bind escapes directly
      // and skips this method's message.
      ContentPetProfileBinding binding_includeContentProfile = ContentPetProfileBinding.bind(includeContentProfile);

      // The cast throws ClassCastException if the root is not a FixLinearLayout. By then the
      // include has already been bound.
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

      return new ActivityPetProfileBinding((FixLinearLayout) rootView,
          binding_includeContentProfile, llRoot, tbTitle, tvTitle);
    }
    // Reached only by a break. For example, a missing tv_title leaves id at R.id.tv_title, whose
    // full name becomes the message suffix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
