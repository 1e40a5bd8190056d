/*
 * Gives typed access to the root, content frame and toolbar of the activity_pet_share_ensure
 * layout. inflate builds the tree and passes its root to bind, which casts the root and then looks
 * up the frame and toolbar. bind throws a NullPointerException naming whichever of the two is
 * absent first.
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
import com.rallavex.pawfit.mvp.ui.view.FixConstraintLayout;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

public final class ActivityPetShareEnsureBinding implements ViewBinding {
  @NonNull
  private final FixConstraintLayout rootView;

  /**
   * The same object as the private root returned by getRoot; bind assigns it from the cast root
   * rather than by lookup.
   */
  @NonNull
  public final FixConstraintLayout clRoot;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ToolbarCompat tbTitle;

  private ActivityPetShareEnsureBinding(@NonNull FixConstraintLayout rootView,
      @NonNull FixConstraintLayout clRoot, @NonNull FrameLayout flContent,
      @NonNull ToolbarCompat tbTitle) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.flContent = flContent;
    this.tbTitle = tbTitle;
  }

  @Override
  @NonNull
  public FixConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPetShareEnsureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPetShareEnsureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; attaching happens next when attachToParent is
    // true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_pet_share_ensure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPetShareEnsureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks out of this block with id still set, for example to R.id.tb_title when
    // only the toolbar is missing, and skips the return.
    missingId: {
      FixConstraintLayout clRoot = (FixConstraintLayout) rootView;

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

      return new ActivityPetShareEnsureBinding((FixConstraintLayout) rootView, clRoot, flContent,
          tbTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
