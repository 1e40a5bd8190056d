/*
 * Binds the contact-us layout. inflate loads R.layout.activity_contact_us, and bind collects by id
 * the toolbar, the title and three text views for address, support email and website. llRoot is
 * not looked up; it is the root view itself, so it can never be the missing view. A missing child
 * throws a NullPointerException naming its resource id.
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

/**
 * 联系我们
 */
public final class ActivityContactUsBinding implements ViewBinding {
  @NonNull
  private final FixLinearLayout rootView;

  /**
   * The same object as rootView, exposed under its layout name; getRoot and this field are both
   * filled from the one cast root.
   */
  @NonNull
  public final FixLinearLayout llRoot;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvEmailSupport;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWebPawfit;

  private ActivityContactUsBinding(@NonNull FixLinearLayout rootView,
      @NonNull FixLinearLayout llRoot, @NonNull ToolbarCompat tbTitle,
      @NonNull TextView tvAddress, @NonNull TextView tvEmailSupport, @NonNull TextView tvTitle,
      @NonNull TextView tvWebPawfit) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.tbTitle = tbTitle;
    this.tvAddress = tvAddress;
    this.tvEmailSupport = tvEmailSupport;
    this.tvTitle = tvTitle;
    this.tvWebPawfit = tvWebPawfit;
  }

  @Override
  @NonNull
  public FixLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller adds getRoot() to the view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept false so that inflate returns the new root for bind. When attachToParent is true,
    // addView needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactUsBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      // The cast comes first, so a root that is not a FixLinearLayout throws ClassCastException
      // before any child lookup, instead of the missing-view NullPointerException.
      FixLinearLayout llRoot = (FixLinearLayout) rootView;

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

      id = R.id.tv_email_support;
      TextView tvEmailSupport = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailSupport == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_web_pawfit;
      TextView tvWebPawfit = ViewBindings.findChildViewById(rootView, id);
      if (tvWebPawfit == null) {
        break missingId;
      }

      // rootView and llRoot are passed as the same instance; this second cast repeats the first
      // one and cannot fail once that one passed.
      return new ActivityContactUsBinding((FixLinearLayout) rootView, llRoot, tbTitle, tvAddress,
          tvEmailSupport, tvTitle, tvWebPawfit);
    }
    // Example: if tv_web_pawfit is not in the layout, id still holds that id at the break and the
    // message ends with id/tv_web_pawfit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
