/*
 * Gives the walk settings screen typed, non-null handles to the views of
 * R.layout.activity_walk_settings, so callers read fields instead of searching by id. Either
 * inflate overload builds the view tree and passes its root to bind. bind resolves each child in a
 * fixed order, stops at the first one that is absent and throws, and otherwise hands all of them
 * to the private constructor. An instance therefore exists only when every required view was
 * found. The root is cast to FixLinearLayout and is exposed both through getRoot and as llRoot.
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
import com.rallavex.pawfit.mvp.ui.view.AppItemChooseView;
import com.rallavex.pawfit.mvp.ui.view.FixLinearLayout;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

public final class ActivityWalkSettingsBinding implements ViewBinding {
  /**
   * Holds the same object as llRoot, and is reached only through getRoot as the ViewBinding
   * contract requires.
   */
  @NonNull
  private final FixLinearLayout rootView;

  /**
   * Holds the included layout found under R.id.include_save wrapped in its own binding type rather
   * than as a raw view, so its inner views are reached through that nested binding.
   */
  @NonNull
  public final ViewSaveInToolbarBinding includeSave;

  @NonNull
  public final AppItemChooseView item20Sec;

  @NonNull
  public final AppItemChooseView item2Hours;

  @NonNull
  public final AppItemChooseView item40Sec;

  @NonNull
  public final AppItemChooseView item4Hours;

  @NonNull
  public final AppItemChooseView item6Hours;

  @NonNull
  public final AppItemChooseView itemAuto;

  /**
   * bind fills this by casting the root itself rather than by a child lookup, so it is the same
   * instance getRoot returns.
   */
  @NonNull
  public final FixLinearLayout llRoot;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final TextView tvTips20Sec;

  @NonNull
  public final TextView tvTips40Sec;

  @NonNull
  public final TextView tvTipsAuto;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleLocationUpdateRate;

  @NonNull
  public final TextView tvTitleMaxDuration;

  @NonNull
  public final View vDec2Hours;

  @NonNull
  public final View vDec40Sec;

  @NonNull
  public final View vDec4Hours;

  @NonNull
  public final View vDecAuto;

  /**
   * Private, so bind is the only way to create an instance, and it calls this only after every
   * argument has been checked non-null.
   */
  private ActivityWalkSettingsBinding(@NonNull FixLinearLayout rootView,
      @NonNull ViewSaveInToolbarBinding includeSave, @NonNull AppItemChooseView item20Sec,
      @NonNull AppItemChooseView item2Hours, @NonNull AppItemChooseView item40Sec,
      @NonNull AppItemChooseView item4Hours, @NonNull AppItemChooseView item6Hours,
      @NonNull AppItemChooseView itemAuto, @NonNull FixLinearLayout llRoot,
      @NonNull ToolbarCompat tbTitle, @NonNull TextView tvTips20Sec,
      @NonNull TextView tvTips40Sec, @NonNull TextView tvTipsAuto, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleLocationUpdateRate, @NonNull TextView tvTitleMaxDuration,
      @NonNull View vDec2Hours, @NonNull View vDec40Sec, @NonNull View vDec4Hours,
      @NonNull View vDecAuto) {
    this.rootView = rootView;
    this.includeSave = includeSave;
    this.item20Sec = item20Sec;
    this.item2Hours = item2Hours;
    this.item40Sec = item40Sec;
    this.item4Hours = item4Hours;
    this.item6Hours = item6Hours;
    this.itemAuto = itemAuto;
    this.llRoot = llRoot;
    this.tbTitle = tbTitle;
    this.tvTips20Sec = tvTips20Sec;
    this.tvTips40Sec = tvTips40Sec;
    this.tvTipsAuto = tvTipsAuto;
    this.tvTitle = tvTitle;
    this.tvTitleLocationUpdateRate = tvTitleLocationUpdateRate;
    this.tvTitleMaxDuration = tvTitleMaxDuration;
    this.vDec2Hours = vDec2Hours;
    this.vDec40Sec = vDec40Sec;
    this.vDec4Hours = vDec4Hours;
    this.vDecAuto = vDecAuto;
  }

  @Override
  @NonNull
  public FixLinearLayout getRoot() {
    // Narrows the View return type of the ViewBinding interface to FixLinearLayout, so callers get
    // the concrete root type without casting.
    return rootView;
  }

  @NonNull
  public static ActivityWalkSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root receives no parent-generated layout params and is attached nowhere;
    // the caller must add it itself, for example by passing getRoot() to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalkSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: a non-null parent still supplies layout params for the
    // root, and the manual addView below does the attaching, so the returned root is the layout's
    // own root and not the parent.
    View root = inflater.inflate(R.layout.activity_walk_settings, parent, false);
    // Passing true with a null parent makes addView throw NullPointerException, so a parent is
    // required whenever attachment is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so a missing view is reported only once the root is already
    // inside the parent.
    return bind(root);
  }

  /**
   * Accepts any root that already holds this layout, not only one built by inflate; the root must
   * be a FixLinearLayout or the casts below throw ClassCastException.
   */
  @NonNull
  public static ActivityWalkSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labelled block with id still set to the view that was
    // not found. The success path returns from inside the block, so control only falls past it on
    // a failure.
    missingId: {
      id = R.id.include_save;
      // findChildViewById searches the root's descendants and returns null when none has the id.
      // The match is cast to the declared type, so a view of another class under this id throws
      // ClassCastException rather than being treated as missing.
      View includeSave = ViewBindings.findChildViewById(rootView, id);
      if (includeSave == null) {
        break missingId;
      }
      // Runs only after the include itself was found, so the nested bind never receives null.
      ViewSaveInToolbarBinding binding_includeSave = ViewSaveInToolbarBinding.bind(includeSave);

      // Lookups run in a fixed order, so when several views are absent only the first is reported;
      // with both tv_tips_auto and v_dec_auto gone, for example, the message names tv_tips_auto.
      id = R.id.item_20_sec;
      AppItemChooseView item20Sec = ViewBindings.findChildViewById(rootView, id);
      if (item20Sec == null) {
        break missingId;
      }

      id = R.id.item_2_hours;
      AppItemChooseView item2Hours = ViewBindings.findChildViewById(rootView, id);
      if (item2Hours == null) {
        break missingId;
      }

      id = R.id.item_40_sec;
      AppItemChooseView item40Sec = ViewBindings.findChildViewById(rootView, id);
      if (item40Sec == null) {
        break missingId;
      }

      id = R.id.item_4_hours;
      AppItemChooseView item4Hours = ViewBindings.findChildViewById(rootView, id);
      if (item4Hours == null) {
        break missingId;
      }

      id = R.id.item_6_hours;
      AppItemChooseView item6Hours = ViewBindings.findChildViewById(rootView, id);
      if (item6Hours == null) {
        break missingId;
      }

      id = R.id.item_auto;
      AppItemChooseView itemAuto = ViewBindings.findChildViewById(rootView, id);
      if (itemAuto == null) {
        break missingId;
      }

      // This cast comes after the item lookups, so a missing item view is reported as a
      // NullPointerException before a root of the wrong type can throw ClassCastException here.
      FixLinearLayout llRoot = (FixLinearLayout) rootView;

      id = R.id.tb_title;
      ToolbarCompat tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tv_tips_20_sec;
      TextView tvTips20Sec = ViewBindings.findChildViewById(rootView, id);
      if (tvTips20Sec == null) {
        break missingId;
      }

      id = R.id.tv_tips_40_sec;
      TextView tvTips40Sec = ViewBindings.findChildViewById(rootView, id);
      if (tvTips40Sec == null) {
        break missingId;
      }

      id = R.id.tv_tips_auto;
      TextView tvTipsAuto = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsAuto == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_location_update_rate;
      TextView tvTitleLocationUpdateRate = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLocationUpdateRate == null) {
        break missingId;
      }

      id = R.id.tv_title_max_duration;
      TextView tvTitleMaxDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMaxDuration == null) {
        break missingId;
      }

      id = R.id.v_dec_2_hours;
      View vDec2Hours = ViewBindings.findChildViewById(rootView, id);
      if (vDec2Hours == null) {
        break missingId;
      }

      id = R.id.v_dec_40_sec;
      View vDec40Sec = ViewBindings.findChildViewById(rootView, id);
      if (vDec40Sec == null) {
        break missingId;
      }

      id = R.id.v_dec_4_hours;
      View vDec4Hours = ViewBindings.findChildViewById(rootView, id);
      if (vDec4Hours == null) {
        break missingId;
      }

      id = R.id.v_dec_auto;
      View vDecAuto = ViewBindings.findChildViewById(rootView, id);
      if (vDecAuto == null) {
        break missingId;
      }

      // Reached only when no lookup broke out. The root is cast again for the rootView argument,
      // which is the same object as llRoot.
      return new ActivityWalkSettingsBinding((FixLinearLayout) rootView, binding_includeSave,
          item20Sec, item2Hours, item40Sec, item4Hours, item6Hours, itemAuto, llRoot, tbTitle,
          tvTips20Sec, tvTips40Sec, tvTipsAuto, tvTitle, tvTitleLocationUpdateRate,
          tvTitleMaxDuration, vDec2Hours, vDec40Sec, vDec4Hours, vDecAuto);
    }
    // getResourceName turns the numeric id into its full name of the form package:id/entry, so the
    // message shows the view's id name rather than a bare integer. Labels and local variables live
    // in separate namespaces in Java, so this local does not clash with the block label of the
    // same name.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned when a required view is missing; callers that want to recover must
    // catch NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
