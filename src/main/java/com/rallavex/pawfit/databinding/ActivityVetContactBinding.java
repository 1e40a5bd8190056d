/*
 * Inflates the activity_vet_contact layout and collects its views into final fields, so callers
 * reach each one by field rather than by id lookup. Both inflate overloads end in bind. bind
 * resolves every required id beneath the root, binds the included save block through its own
 * binding, and only then calls the private constructor. A binding is therefore either complete or
 * never created, because the first id that is not found ends bind with a NullPointerException
 * naming that id. The root is exposed twice: as rootView, which getRoot returns, and as the public
 * llRoot field.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FixConstraintLayout;
import com.rallavex.pawfit.mvp.ui.view.FloatingErrorView;
import com.rallavex.pawfit.mvp.ui.view.PetEditorItemView;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

/**
 * Instances come only from bind, so every field was found beneath the same root view at bind time;
 * the references are final and are never refreshed if the hierarchy changes later.
 */
public final class ActivityVetContactBinding implements ViewBinding {
  /**
   * Backing value for getRoot; bind also stores the same object in llRoot, so both fields point at
   * one FixConstraintLayout.
   */
  @NonNull
  private final FixConstraintLayout rootView;

  /**
   * Each public view field is filled in bind from the id with the matching snake_case name, for
   * example clAddress from R.id.cl_address, and none can be null because bind throws before
   * construction if any id is missing.
   */
  @NonNull
  public final ConstraintLayout clAddress;

  @NonNull
  public final ConstraintLayout clEmail;

  @NonNull
  public final ConstraintLayout clItemInput;

  @NonNull
  public final ConstraintLayout clItemShow;

  @NonNull
  public final ConstraintLayout clPhoneNumber;

  @NonNull
  public final ConstraintLayout clUserName;

  @NonNull
  public final AppCompatAutoCompleteTextView etVetContact;

  @NonNull
  public final FloatingErrorView fevInfo;

  /**
   * Not a view but a nested binding, built by passing the view found for R.id.include_save to
   * ViewSaveInToolbarBinding.bind; the included block's children are reached through it.
   */
  @NonNull
  public final ViewSaveInToolbarBinding includeSave;

  @NonNull
  public final ConstraintLayout itemUserName;

  @NonNull
  public final ImageView ivAddress;

  @NonNull
  public final ImageView ivCallPhone;

  @NonNull
  public final ImageView ivSendEmail;

  @NonNull
  public final ImageView ivUserInputClearEdit;

  @NonNull
  public final ImageView ivWarning;

  /**
   * Refers to the root itself rather than to a child, because bind fills it by casting rootView,
   * so it is the same object that getRoot returns.
   */
  @NonNull
  public final FixConstraintLayout llRoot;

  @NonNull
  public final NestedScrollView nvContent;

  @NonNull
  public final PetEditorItemView peivContactMail;

  @NonNull
  public final PetEditorItemView peivUserAddress;

  @NonNull
  public final PetEditorItemView peivUserPhoneNumber;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvHintEmail;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvSingle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVetContact;

  @NonNull
  public final TextView tvWarningText;

  @NonNull
  public final View vDecLineEtAddress;

  @NonNull
  public final View vDecLineEtEmail;

  @NonNull
  public final View vDecLineEtName;

  @NonNull
  public final View vDecLineEtPhone;

  @NonNull
  public final View vDecLineTvEmail;

  @NonNull
  public final View vDecLineTvName;

  @NonNull
  public final View vDecLineTvPhone;

  @NonNull
  public final View vLoading;

  @NonNull
  public final View vTouchAddress;

  /**
   * Private so that bind is the only path that builds a binding; it stores each argument as given
   * and does no checks of its own.
   */
  private ActivityVetContactBinding(@NonNull FixConstraintLayout rootView,
      @NonNull ConstraintLayout clAddress, @NonNull ConstraintLayout clEmail,
      @NonNull ConstraintLayout clItemInput, @NonNull ConstraintLayout clItemShow,
      @NonNull ConstraintLayout clPhoneNumber, @NonNull ConstraintLayout clUserName,
      @NonNull AppCompatAutoCompleteTextView etVetContact, @NonNull FloatingErrorView fevInfo,
      @NonNull ViewSaveInToolbarBinding includeSave, @NonNull ConstraintLayout itemUserName,
      @NonNull ImageView ivAddress, @NonNull ImageView ivCallPhone, @NonNull ImageView ivSendEmail,
      @NonNull ImageView ivUserInputClearEdit, @NonNull ImageView ivWarning,
      @NonNull FixConstraintLayout llRoot, @NonNull NestedScrollView nvContent,
      @NonNull PetEditorItemView peivContactMail, @NonNull PetEditorItemView peivUserAddress,
      @NonNull PetEditorItemView peivUserPhoneNumber, @NonNull ToolbarCompat tbTitle,
      @NonNull TextView tvAddress, @NonNull TextView tvDelete, @NonNull TextView tvEmail,
      @NonNull TextView tvEmpty, @NonNull TextView tvHintEmail, @NonNull TextView tvPhoneNumber,
      @NonNull TextView tvSingle, @NonNull TextView tvTitle, @NonNull TextView tvVetContact,
      @NonNull TextView tvWarningText, @NonNull View vDecLineEtAddress,
      @NonNull View vDecLineEtEmail, @NonNull View vDecLineEtName, @NonNull View vDecLineEtPhone,
      @NonNull View vDecLineTvEmail, @NonNull View vDecLineTvName, @NonNull View vDecLineTvPhone,
      @NonNull View vLoading, @NonNull View vTouchAddress) {
    this.rootView = rootView;
    this.clAddress = clAddress;
    this.clEmail = clEmail;
    this.clItemInput = clItemInput;
    this.clItemShow = clItemShow;
    this.clPhoneNumber = clPhoneNumber;
    this.clUserName = clUserName;
    this.etVetContact = etVetContact;
    this.fevInfo = fevInfo;
    this.includeSave = includeSave;
    this.itemUserName = itemUserName;
    this.ivAddress = ivAddress;
    this.ivCallPhone = ivCallPhone;
    this.ivSendEmail = ivSendEmail;
    this.ivUserInputClearEdit = ivUserInputClearEdit;
    this.ivWarning = ivWarning;
    this.llRoot = llRoot;
    this.nvContent = nvContent;
    this.peivContactMail = peivContactMail;
    this.peivUserAddress = peivUserAddress;
    this.peivUserPhoneNumber = peivUserPhoneNumber;
    this.tbTitle = tbTitle;
    this.tvAddress = tvAddress;
    this.tvDelete = tvDelete;
    this.tvEmail = tvEmail;
    this.tvEmpty = tvEmpty;
    this.tvHintEmail = tvHintEmail;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvSingle = tvSingle;
    this.tvTitle = tvTitle;
    this.tvVetContact = tvVetContact;
    this.tvWarningText = tvWarningText;
    this.vDecLineEtAddress = vDecLineEtAddress;
    this.vDecLineEtEmail = vDecLineEtEmail;
    this.vDecLineEtName = vDecLineEtName;
    this.vDecLineEtPhone = vDecLineEtPhone;
    this.vDecLineTvEmail = vDecLineTvEmail;
    this.vDecLineTvName = vDecLineTvName;
    this.vDecLineTvPhone = vDecLineTvPhone;
    this.vLoading = vLoading;
    this.vTouchAddress = vTouchAddress;
  }

  /**
   * Returns the root that bind cast, narrowing the ViewBinding return type so callers need no cast
   * of their own.
   */
  @Override
  @NonNull
  public FixConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater cannot build layout params for the root from its layout_
   * attributes; this suits a caller that attaches the root itself, such as
   * setContentView(binding.getRoot()).
   */
  @NonNull
  public static ActivityVetContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false so that LayoutInflater returns the layout's own root
   * rather than the parent, which is the view bind needs; attaching, when requested, happens by
   * hand afterwards.
   */
  @NonNull
  public static ActivityVetContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent still lets the inflater create layout params that match the parent's type,
    // even though nothing is attached yet.
    View root = inflater.inflate(R.layout.activity_vet_contact, parent, false);
    // attachToParent true with a null parent reaches parent.addView and throws
    // NullPointerException, so a parent is required whenever attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the required ids in a fixed order and keeps the current one in id, so when a lookup
   * returns null the break leaves id naming exactly the missing view. For example, if cl_address
   * is found but cl_email is not, id still holds R.id.cl_email when control jumps past the block,
   * and the exception text ends with that id's name.
   */
  @NonNull
  public static ActivityVetContactBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after it; the only
    // normal way out is the return at its end.
    missingId: {
      id = R.id.cl_address;
      // findChildViewById searches the descendants of rootView and returns null when no view
      // carries the id; the result is cast to the variable's type, so a view of another class
      // fails with ClassCastException instead of producing null.
      ConstraintLayout clAddress = ViewBindings.findChildViewById(rootView, id);
      if (clAddress == null) {
        break missingId;
      }

      id = R.id.cl_email;
      ConstraintLayout clEmail = ViewBindings.findChildViewById(rootView, id);
      if (clEmail == null) {
        break missingId;
      }

      id = R.id.cl_item_input;
      ConstraintLayout clItemInput = ViewBindings.findChildViewById(rootView, id);
      if (clItemInput == null) {
        break missingId;
      }

      id = R.id.cl_item_show;
      ConstraintLayout clItemShow = ViewBindings.findChildViewById(rootView, id);
      if (clItemShow == null) {
        break missingId;
      }

      id = R.id.cl_phone_number;
      ConstraintLayout clPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (clPhoneNumber == null) {
        break missingId;
      }

      id = R.id.cl_user_name;
      ConstraintLayout clUserName = ViewBindings.findChildViewById(rootView, id);
      if (clUserName == null) {
        break missingId;
      }

      id = R.id.et_vet_contact;
      AppCompatAutoCompleteTextView etVetContact = ViewBindings.findChildViewById(rootView, id);
      if (etVetContact == null) {
        break missingId;
      }

      id = R.id.fev_info;
      FloatingErrorView fevInfo = ViewBindings.findChildViewById(rootView, id);
      if (fevInfo == null) {
        break missingId;
      }

      id = R.id.include_save;
      // Looked up as a plain View because it is handed to the nested binding instead of being
      // stored directly.
      View includeSave = ViewBindings.findChildViewById(rootView, id);
      if (includeSave == null) {
        break missingId;
      }
      // Runs only after the include root is known to exist; the nested binding then resolves its
      // own children from that view.
      ViewSaveInToolbarBinding binding_includeSave = ViewSaveInToolbarBinding.bind(includeSave);

      id = R.id.item_user_name;
      ConstraintLayout itemUserName = ViewBindings.findChildViewById(rootView, id);
      if (itemUserName == null) {
        break missingId;
      }

      id = R.id.iv_address;
      ImageView ivAddress = ViewBindings.findChildViewById(rootView, id);
      if (ivAddress == null) {
        break missingId;
      }

      id = R.id.iv_call_phone;
      ImageView ivCallPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivCallPhone == null) {
        break missingId;
      }

      id = R.id.iv_send_email;
      ImageView ivSendEmail = ViewBindings.findChildViewById(rootView, id);
      if (ivSendEmail == null) {
        break missingId;
      }

      id = R.id.iv_user_input_clear_edit;
      ImageView ivUserInputClearEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivUserInputClearEdit == null) {
        break missingId;
      }

      id = R.id.iv_warning;
      ImageView ivWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivWarning == null) {
        break missingId;
      }

      // No lookup here, because the root is cast instead; a root of another class throws
      // ClassCastException at this point, after the ids above have all been found but before
      // nv_content is checked.
      FixConstraintLayout llRoot = (FixConstraintLayout) rootView;

      id = R.id.nv_content;
      NestedScrollView nvContent = ViewBindings.findChildViewById(rootView, id);
      if (nvContent == null) {
        break missingId;
      }

      id = R.id.peiv_contact_mail;
      PetEditorItemView peivContactMail = ViewBindings.findChildViewById(rootView, id);
      if (peivContactMail == null) {
        break missingId;
      }

      id = R.id.peiv_user_address;
      PetEditorItemView peivUserAddress = ViewBindings.findChildViewById(rootView, id);
      if (peivUserAddress == null) {
        break missingId;
      }

      id = R.id.peiv_user_phone_number;
      PetEditorItemView peivUserPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (peivUserPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tb_title;
      ToolbarCompat tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_hint_email;
      TextView tvHintEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvHintEmail == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_single;
      TextView tvSingle = ViewBindings.findChildViewById(rootView, id);
      if (tvSingle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_vet_contact;
      TextView tvVetContact = ViewBindings.findChildViewById(rootView, id);
      if (tvVetContact == null) {
        break missingId;
      }

      id = R.id.tv_warning_text;
      TextView tvWarningText = ViewBindings.findChildViewById(rootView, id);
      if (tvWarningText == null) {
        break missingId;
      }

      id = R.id.v_dec_line_et_address;
      View vDecLineEtAddress = ViewBindings.findChildViewById(rootView, id);
      if (vDecLineEtAddress == null) {
        break missingId;
      }

      id = R.id.v_dec_line_et_email;
      View vDecLineEtEmail = ViewBindings.findChildViewById(rootView, id);
      if (vDecLineEtEmail == null) {
        break missingId;
      }

      id = R.id.v_dec_line_et_name;
      View vDecLineEtName = ViewBindings.findChildViewById(rootView, id);
      if (vDecLineEtName == null) {
        break missingId;
      }

      id = R.id.v_dec_line_et_phone;
      View vDecLineEtPhone = ViewBindings.findChildViewById(rootView, id);
      if (vDecLineEtPhone == null) {
        break missingId;
      }

      id = R.id.v_dec_line_tv_email;
      View vDecLineTvEmail = ViewBindings.findChildViewById(rootView, id);
      if (vDecLineTvEmail == null) {
        break missingId;
      }

      id = R.id.v_dec_line_tv_name;
      View vDecLineTvName = ViewBindings.findChildViewById(rootView, id);
      if (vDecLineTvName == null) {
        break missingId;
      }

      id = R.id.v_dec_line_tv_phone;
      View vDecLineTvPhone = ViewBindings.findChildViewById(rootView, id);
      if (vDecLineTvPhone == null) {
        break missingId;
      }

      id = R.id.v_loading;
      View vLoading = ViewBindings.findChildViewById(rootView, id);
      if (vLoading == null) {
        break missingId;
      }

      id = R.id.v_touch_address;
      View vTouchAddress = ViewBindings.findChildViewById(rootView, id);
      if (vTouchAddress == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so all arguments are non-null; rootView is cast
      // again, which cannot fail here because the same cast already succeeded for llRoot.
      return new ActivityVetContactBinding((FixConstraintLayout) rootView, clAddress, clEmail,
          clItemInput, clItemShow, clPhoneNumber, clUserName, etVetContact, fevInfo,
          binding_includeSave, itemUserName, ivAddress, ivCallPhone, ivSendEmail,
          ivUserInputClearEdit, ivWarning, llRoot, nvContent, peivContactMail, peivUserAddress,
          peivUserPhoneNumber, tbTitle, tvAddress, tvDelete, tvEmail, tvEmpty, tvHintEmail,
          tvPhoneNumber, tvSingle, tvTitle, tvVetContact, tvWarningText, vDecLineEtAddress,
          vDecLineEtEmail, vDecLineEtName, vDecLineEtPhone, vDecLineTvEmail, vDecLineTvName,
          vDecLineTvPhone, vLoading, vTouchAddress);
    }
    // Reached only through a break, with id still set to the lookup that failed; getResourceName
    // gives the full package:type/entry form, such as a name ending in id/cl_email, so the message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and of both inflate overloads get
    // either a complete binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
