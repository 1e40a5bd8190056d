/*
 * Gives typed access to the views of the fragment_add_card layout. inflate builds the view tree
 * and hands its root to bind. bind looks up twenty-four child views by id in a fixed order and
 * passes them, with the root cast to FixConstraintLayout, to the private constructor. A binding
 * therefore exists only when every one of those views was found. It holds only final references,
 * so callers read the fields directly, and getRoot returns the same root every time.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FixConstraintLayout;

public final class FragmentAddCardBinding implements ViewBinding {
  /**
   * The layout's root, kept private and exposed through getRoot. bind casts it to
   * FixConstraintLayout, so a layout whose root is another class fails there with
   * ClassCastException.
   */
  @NonNull
  private final FixConstraintLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final EditText etCardNumber;

  @NonNull
  public final EditText etContentCardName;

  /**
   * The card images and the warning icon are held as plain ImageViews. Nothing here changes what
   * they show or whether they are visible; that is up to whoever holds the binding.
   */
  @NonNull
  public final ImageView ivAmexCard;

  @NonNull
  public final ImageView ivMasterCard;

  @NonNull
  public final ImageView ivRemember;

  @NonNull
  public final ImageView ivVisaCard;

  @NonNull
  public final ImageView ivWarning;

  @NonNull
  public final TextView tvCardExpiryDate;

  @NonNull
  public final TextView tvCardName;

  @NonNull
  public final TextView tvCardNumber;

  @NonNull
  public final TextView tvContentCardExpiryDate;

  @NonNull
  public final TextView tvContentCardNumber;

  /**
   * Typed as EditText despite its tv prefix, so callers can edit its text like the other inputs.
   * bind's lookup fails with ClassCastException if the view with this id in the layout is not an
   * EditText.
   */
  @NonNull
  public final EditText tvContentCvvCvcCid;

  @NonNull
  public final TextView tvCvvCvcCid;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvRemember;

  @NonNull
  public final TextView tvSingle;

  @NonNull
  public final TextView tvWarningText;

  /**
   * The v-prefixed views are held as plain View, so a view of any class with these ids passes bind
   * without a cast failure.
   */
  @NonNull
  public final View vCardExpiryDate;

  @NonNull
  public final View vCardName;

  @NonNull
  public final View vCardNumber;

  @NonNull
  public final View vCvvCvcCid;

  @NonNull
  public final View vRememberStart;

  private FragmentAddCardBinding(@NonNull FixConstraintLayout rootView, @NonNull Button btnOk,
      @NonNull EditText etCardNumber, @NonNull EditText etContentCardName,
      @NonNull ImageView ivAmexCard, @NonNull ImageView ivMasterCard, @NonNull ImageView ivRemember,
      @NonNull ImageView ivVisaCard, @NonNull ImageView ivWarning,
      @NonNull TextView tvCardExpiryDate, @NonNull TextView tvCardName,
      @NonNull TextView tvCardNumber, @NonNull TextView tvContentCardExpiryDate,
      @NonNull TextView tvContentCardNumber, @NonNull EditText tvContentCvvCvcCid,
      @NonNull TextView tvCvvCvcCid, @NonNull TextView tvDelete, @NonNull TextView tvRemember,
      @NonNull TextView tvSingle, @NonNull TextView tvWarningText, @NonNull View vCardExpiryDate,
      @NonNull View vCardName, @NonNull View vCardNumber, @NonNull View vCvvCvcCid,
      @NonNull View vRememberStart) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.etCardNumber = etCardNumber;
    this.etContentCardName = etContentCardName;
    this.ivAmexCard = ivAmexCard;
    this.ivMasterCard = ivMasterCard;
    this.ivRemember = ivRemember;
    this.ivVisaCard = ivVisaCard;
    this.ivWarning = ivWarning;
    this.tvCardExpiryDate = tvCardExpiryDate;
    this.tvCardName = tvCardName;
    this.tvCardNumber = tvCardNumber;
    this.tvContentCardExpiryDate = tvContentCardExpiryDate;
    this.tvContentCardNumber = tvContentCardNumber;
    this.tvContentCvvCvcCid = tvContentCvvCvcCid;
    this.tvCvvCvcCid = tvCvvCvcCid;
    this.tvDelete = tvDelete;
    this.tvRemember = tvRemember;
    this.tvSingle = tvSingle;
    this.tvWarningText = tvWarningText;
    this.vCardExpiryDate = vCardExpiryDate;
    this.vCardName = vCardName;
    this.vCardNumber = vCardNumber;
    this.vCvvCvcCid = vCvvCvcCid;
    this.vRememberStart = vRememberStart;
  }

  /**
   * Returns the root with its FixConstraintLayout type, narrowing ViewBinding's View return type
   * so callers need no cast.
   */
  @Override
  @NonNull
  public FixConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes yield no LayoutParams until the view
   * is added somewhere.
   */
  @NonNull
  public static FragmentAddCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams from the root's layout
    // attributes. Attaching is done by hand afterwards because inflating with attach set to true
    // returns the parent, and bind must receive the inflated root instead.
    View root = inflater.inflate(R.layout.fragment_add_card, parent, false);
    // attachToParent set to true requires a non-null parent, since parent.addView would otherwise
    // throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree already holding this layout, not only one built by inflate. Lookups run
   * in the listed order, and the first missing id ends the search.
   */
  @NonNull
  public static FragmentAddCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in "id" for the error message.
    int id;
    // Each step stores the id before its lookup, so on a break id names the absent view. For
    // example, if btn_ok is found but et_card_number is not, id holds R.id.et_card_number and no
    // later lookup runs.
    missingId: {
      id = R.id.btn_ok;
      // findChildViewById is generic, so its result is cast to the declared type on assignment. A
      // view with this id but a different class throws ClassCastException here instead of being
      // reported as missing.
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.et_card_number;
      EditText etCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (etCardNumber == null) {
        break missingId;
      }

      id = R.id.et_content_card_name;
      EditText etContentCardName = ViewBindings.findChildViewById(rootView, id);
      if (etContentCardName == null) {
        break missingId;
      }

      id = R.id.iv_amex_card;
      ImageView ivAmexCard = ViewBindings.findChildViewById(rootView, id);
      if (ivAmexCard == null) {
        break missingId;
      }

      id = R.id.iv_master_card;
      ImageView ivMasterCard = ViewBindings.findChildViewById(rootView, id);
      if (ivMasterCard == null) {
        break missingId;
      }

      id = R.id.iv_remember;
      ImageView ivRemember = ViewBindings.findChildViewById(rootView, id);
      if (ivRemember == null) {
        break missingId;
      }

      id = R.id.iv_visa_card;
      ImageView ivVisaCard = ViewBindings.findChildViewById(rootView, id);
      if (ivVisaCard == null) {
        break missingId;
      }

      id = R.id.iv_warning;
      ImageView ivWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivWarning == null) {
        break missingId;
      }

      id = R.id.tv_card_expiry_date;
      TextView tvCardExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCardExpiryDate == null) {
        break missingId;
      }

      id = R.id.tv_card_name;
      TextView tvCardName = ViewBindings.findChildViewById(rootView, id);
      if (tvCardName == null) {
        break missingId;
      }

      id = R.id.tv_card_number;
      TextView tvCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNumber == null) {
        break missingId;
      }

      id = R.id.tv_content_card_expiry_date;
      TextView tvContentCardExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (tvContentCardExpiryDate == null) {
        break missingId;
      }

      id = R.id.tv_content_card_number;
      TextView tvContentCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvContentCardNumber == null) {
        break missingId;
      }

      id = R.id.tv_content_cvv_cvc_cid;
      EditText tvContentCvvCvcCid = ViewBindings.findChildViewById(rootView, id);
      if (tvContentCvvCvcCid == null) {
        break missingId;
      }

      id = R.id.tv_cvv_cvc_cid;
      TextView tvCvvCvcCid = ViewBindings.findChildViewById(rootView, id);
      if (tvCvvCvcCid == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_remember;
      TextView tvRemember = ViewBindings.findChildViewById(rootView, id);
      if (tvRemember == null) {
        break missingId;
      }

      id = R.id.tv_single;
      TextView tvSingle = ViewBindings.findChildViewById(rootView, id);
      if (tvSingle == null) {
        break missingId;
      }

      id = R.id.tv_warning_text;
      TextView tvWarningText = ViewBindings.findChildViewById(rootView, id);
      if (tvWarningText == null) {
        break missingId;
      }

      id = R.id.v_card_expiry_date;
      View vCardExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (vCardExpiryDate == null) {
        break missingId;
      }

      id = R.id.v_card_name;
      View vCardName = ViewBindings.findChildViewById(rootView, id);
      if (vCardName == null) {
        break missingId;
      }

      id = R.id.v_card_number;
      View vCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (vCardNumber == null) {
        break missingId;
      }

      id = R.id.v_cvv_cvc_cid;
      View vCvvCvcCid = ViewBindings.findChildViewById(rootView, id);
      if (vCvvCvcCid == null) {
        break missingId;
      }

      id = R.id.v_remember_start;
      View vRememberStart = ViewBindings.findChildViewById(rootView, id);
      if (vRememberStart == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups succeeded. The root cast happens here, after the
      // children, so a missing child is reported before a wrong root type.
      return new FragmentAddCardBinding((FixConstraintLayout) rootView, btnOk, etCardNumber,
          etContentCardName, ivAmexCard, ivMasterCard, ivRemember, ivVisaCard, ivWarning,
          tvCardExpiryDate, tvCardName, tvCardNumber, tvContentCardExpiryDate, tvContentCardNumber,
          tvContentCvvCvcCid, tvCvvCvcCid, tvDelete, tvRemember, tvSingle, tvWarningText,
          vCardExpiryDate, vCardName, vCardNumber, vCvvCvcCid, vRememberStart);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // reads like Missing required view with ID: <package>:id/et_card_number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
