/*
 * Binds the temperature-setting layout, whose root is a FixLinearLayout. inflate loads it and
 * passes the root to bind, which finds a content FrameLayout, an included save view, a toolbar and
 * a title text by id. The included view is bound through ViewSaveInToolbarBinding, so includeSave
 * exposes that nested binding and not the raw view. The first lookup that returns null ends
 * binding with a NullPointerException naming its id.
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

public final class ActivityTemperatureSettingBinding implements ViewBinding {
  @NonNull
  private final FixLinearLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  /**
   * Nested binding built from the view at R.id.include_save; that view's own children are reached
   * through this field.
   */
  @NonNull
  public final ViewSaveInToolbarBinding includeSave;

  /**
   * Same object as rootView, filled by casting the root rather than by an id search.
   */
  @NonNull
  public final FixLinearLayout llRoot;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final TextView tvTitle;

  private ActivityTemperatureSettingBinding(@NonNull FixLinearLayout rootView,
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
  public static ActivityTemperatureSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTemperatureSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; attaching is done with addView, which throws if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_temperature_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTemperatureSettingBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leads to the exception below.
    int id;
    // A failed lookup breaks out to the throw below with id set to the failing id; a successful
    // pass returns from inside the block.
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.include_save;
      View includeSave = ViewBindings.findChildViewById(rootView, id);
      if (includeSave == null) {
        break missingId;
      }
      // Runs as soon as include_save is found, so anything the nested bind throws ends this bind
      // before tb_title is searched.
      ViewSaveInToolbarBinding binding_includeSave = ViewSaveInToolbarBinding.bind(includeSave);

      // The root cast comes after the fl_content and include_save lookups, so if both the root
      // type is wrong and fl_content is missing, the NullPointerException for fl_content is thrown
      // first.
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

      return new ActivityTemperatureSettingBinding((FixLinearLayout) rootView, flContent,
          binding_includeSave, llRoot, tbTitle, tvTitle);
    }
    // getResourceName turns the failing id into a readable name, for example a message ending in
    // id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
