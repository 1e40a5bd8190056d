/*
 * Binds the dialog_edit_name layout: a two-button dialog with a nickname EditText, a content label
 * and a guideline. inflate creates the view tree, optionally adds it to a parent, and passes the
 * root to bind. bind resolves each child by id in a fixed order and then builds the instance. A
 * layout lacking any of these ids fails at bind time with a NullPointerException that names the
 * id, rather than failing later when a field is used.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;

public final class DialogEditNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNegative;

  @NonNull
  public final TextView btnPositive;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final EditText etNickname;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final TextView tvContent;

  private DialogEditNameBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnNegative,
      @NonNull TextView btnPositive, @NonNull ConstraintLayout clRoot,
      @NonNull EditText etNickname, @NonNull Guideline guideline2, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.clRoot = clRoot;
    this.etNickname = etNickname;
    this.guideline2 = guideline2;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the inflater from attaching the root. The parent still shapes its layout
    // params, and the addView below does the attaching, so a null parent with attachToParent set
    // would fail there.
    View root = inflater.inflate(R.layout.dialog_edit_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditNameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each search, so on a break it holds the view that was not found;
    // searching stops at the first miss.
    missingId: {
      id = R.id.btn_negative;
      TextView btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      TextView btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      // Unlike the other views, this one is the root cast directly, so it cannot be missing, but a
      // root of another type throws ClassCastException.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.et_nickname;
      EditText etNickname = ViewBindings.findChildViewById(rootView, id);
      if (etNickname == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new DialogEditNameBinding((ConstraintLayout) rootView, btnNegative, btnPositive,
          clRoot, etNickname, guideline2, tvContent);
    }
    // For instance, a layout with both buttons but no et_nickname leaves id at R.id.et_nickname,
    // and the message ends with that resource's package:id/et_nickname name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
