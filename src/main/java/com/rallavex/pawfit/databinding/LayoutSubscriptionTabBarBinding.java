/*
 * Gives typed access to a tab bar layout whose root is a CardView holding four selection CardViews
 * and four FontFitTextView labels. The inflate overloads create the tree and hand it to bind,
 * which looks up the eight children by ID in a fixed order and throws on the first one missing.
 * The root itself is exposed twice, through getRoot and through the cardVp field.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FontFitTextView;

public final class LayoutSubscriptionTabBarBinding implements ViewBinding {
	@NonNull
	private final CardView rootView;

	@NonNull
	public final CardView cardSelectedBasic;

	@NonNull
	public final CardView cardSelectedGiftCode;

	@NonNull
	public final CardView cardSelectedPremium;

	@NonNull
	public final CardView cardSelectedTransfer;

	/**
	 * This is the same object as rootView, because bind assigns the root to it instead of
	 * searching for it.
	 */
	@NonNull
	public final CardView cardVp;

	@NonNull
	public final FontFitTextView tvBasic;

	@NonNull
	public final FontFitTextView tvGiftCode;

	@NonNull
	public final FontFitTextView tvPremium;

	@NonNull
	public final FontFitTextView tvTransfer;

	private LayoutSubscriptionTabBarBinding(@NonNull CardView rootView,
			@NonNull CardView cardSelectedBasic, @NonNull CardView cardSelectedGiftCode,
			@NonNull CardView cardSelectedPremium, @NonNull CardView cardSelectedTransfer,
			@NonNull CardView cardVp, @NonNull FontFitTextView tvBasic,
			@NonNull FontFitTextView tvGiftCode, @NonNull FontFitTextView tvPremium,
			@NonNull FontFitTextView tvTransfer) {
		this.rootView = rootView;
		this.cardSelectedBasic = cardSelectedBasic;
		this.cardSelectedGiftCode = cardSelectedGiftCode;
		this.cardSelectedPremium = cardSelectedPremium;
		this.cardSelectedTransfer = cardSelectedTransfer;
		this.cardVp = cardVp;
		this.tvBasic = tvBasic;
		this.tvGiftCode = tvGiftCode;
		this.tvPremium = tvPremium;
		this.tvTransfer = tvTransfer;
	}

	@Override
	@NonNull
	public CardView getRoot() {
		return rootView;
	}

	@NonNull
	public static LayoutSubscriptionTabBarBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static LayoutSubscriptionTabBarBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// If attachToParent is true with a null parent, the call fails at addView; otherwise the
		// parent only supplies layout params to the root.
		View root = inflater.inflate(R.layout.layout_subscription_tab_bar, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static LayoutSubscriptionTabBarBinding bind(@NonNull View rootView) {
		int id;
		// Each branch records the ID before searching, so after a break id still names the view
		// that was absent.
		missingId: {
			id = R.id.card_selected_basic;
			CardView cardSelectedBasic = ViewBindings.findChildViewById(rootView, id);
			if (cardSelectedBasic == null) {
				break missingId;
			}

			id = R.id.card_selected_gift_code;
			CardView cardSelectedGiftCode = ViewBindings.findChildViewById(rootView, id);
			if (cardSelectedGiftCode == null) {
				break missingId;
			}

			id = R.id.card_selected_premium;
			CardView cardSelectedPremium = ViewBindings.findChildViewById(rootView, id);
			if (cardSelectedPremium == null) {
				break missingId;
			}

			id = R.id.card_selected_transfer;
			CardView cardSelectedTransfer = ViewBindings.findChildViewById(rootView, id);
			if (cardSelectedTransfer == null) {
				break missingId;
			}

			// The root is taken directly instead of looked up because
			// ViewBindings.findChildViewById searches only the root's descendants, never the root
			// itself. If the root is not a CardView, this cast throws ClassCastException before
			// the label lookups run.
			CardView cardVp = (CardView) rootView;

			id = R.id.tv_basic;
			// The lookup's generic result is cast to FontFitTextView at this assignment, so a view
			// of another type under tv_basic throws ClassCastException rather than being reported
			// as a missing ID.
			FontFitTextView tvBasic = ViewBindings.findChildViewById(rootView, id);
			if (tvBasic == null) {
				break missingId;
			}

			id = R.id.tv_gift_code;
			FontFitTextView tvGiftCode = ViewBindings.findChildViewById(rootView, id);
			if (tvGiftCode == null) {
				break missingId;
			}

			id = R.id.tv_premium;
			FontFitTextView tvPremium = ViewBindings.findChildViewById(rootView, id);
			if (tvPremium == null) {
				break missingId;
			}

			id = R.id.tv_transfer;
			FontFitTextView tvTransfer = ViewBindings.findChildViewById(rootView, id);
			if (tvTransfer == null) {
				break missingId;
			}

			return new LayoutSubscriptionTabBarBinding((CardView) rootView, cardSelectedBasic,
					cardSelectedGiftCode, cardSelectedPremium, cardSelectedTransfer, cardVp, tvBasic,
					tvGiftCode, tvPremium, tvTransfer);
		}
		// If only tv_transfer is absent, for example, the seven earlier lookups succeed, id holds
		// R.id.tv_transfer, and the message ends with its resource name, package:id/tv_transfer.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
