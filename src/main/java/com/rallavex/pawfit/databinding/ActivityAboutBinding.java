/*
 * Binds the about screen layout to typed fields: a toolbar, four profile item rows and three text
 * views, plus the root exposed twice, as the private rootView and as clRoot. inflate creates the
 * tree from the layout and passes it to bind. bind resolves the children one by one in field order
 * and builds the binding only when every one is found; otherwise it throws, naming the first
 * absent ID.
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
import com.rallavex.pawfit.mvp.ui.view.FixConstraintLayout;
import com.rallavex.pawfit.mvp.ui.view.TextProfileItemView;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final FixConstraintLayout rootView;

  /**
   * Same instance as rootView, so changes through either field affect the same view.
   */
  @NonNull
  public final FixConstraintLayout clRoot;

  @NonNull
  public final ToolbarCompat tbTitle;

  @NonNull
  public final TextProfileItemView tpivAccountControl;

  @NonNull
  public final TextProfileItemView tpivContactUs;

  @NonNull
  public final TextProfileItemView tpivPrivacyPolicy;

  @NonNull
  public final TextProfileItemView tpivTerms;

  @NonNull
  public final TextView tvCopyRight;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private, so instances come only from bind, which ensures every field is non-null.
   */
  private ActivityAboutBinding(@NonNull FixConstraintLayout rootView,
      @NonNull FixConstraintLayout clRoot, @NonNull ToolbarCompat tbTitle,
      @NonNull TextProfileItemView tpivAccountControl, @NonNull TextProfileItemView tpivContactUs,
      @NonNull TextProfileItemView tpivPrivacyPolicy, @NonNull TextProfileItemView tpivTerms,
      @NonNull TextView tvCopyRight, @NonNull TextView tvTitle, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.tbTitle = tbTitle;
    this.tpivAccountControl = tpivAccountControl;
    this.tpivContactUs = tpivContactUs;
    this.tpivPrivacyPolicy = tpivPrivacyPolicy;
    this.tpivTerms = tpivTerms;
    this.tvCopyRight = tvCopyRight;
    this.tvTitle = tvTitle;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public FixConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, so the returned root has no parent
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation. When attachToParent is true it is added
    // afterward with addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // clRoot needs no lookup because it is the root itself, so there is no missing-ID check for
      // it. The cast throws ClassCastException if the root is not a FixConstraintLayout.
      FixConstraintLayout clRoot = (FixConstraintLayout) rootView;

      // From here, each step stores the ID first and then searches, so a break carries the failing
      // ID out of the block. For example, if tpiv_terms is absent, the four lookups before it
      // succeed and the error names tpiv_terms.
      id = R.id.tb_title;
      ToolbarCompat tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tpiv_account_control;
      TextProfileItemView tpivAccountControl = ViewBindings.findChildViewById(rootView, id);
      if (tpivAccountControl == null) {
        break missingId;
      }

      id = R.id.tpiv_contact_us;
      TextProfileItemView tpivContactUs = ViewBindings.findChildViewById(rootView, id);
      if (tpivContactUs == null) {
        break missingId;
      }

      id = R.id.tpiv_privacy_policy;
      TextProfileItemView tpivPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tpivPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tpiv_terms;
      TextProfileItemView tpivTerms = ViewBindings.findChildViewById(rootView, id);
      if (tpivTerms == null) {
        break missingId;
      }

      id = R.id.tv_copy_right;
      TextView tvCopyRight = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      return new ActivityAboutBinding((FixConstraintLayout) rootView, clRoot, tbTitle,
          tpivAccountControl, tpivContactUs, tpivPrivacyPolicy, tpivTerms, tvCopyRight, tvTitle,
          tvVersion);
    }
    // Reached only after a break, with id holding the first ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
