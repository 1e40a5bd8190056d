/*
 * Contract for listing payment methods. The presenter loads methods for a payment id or refreshes
 * them, in both cases driving the ILoadingDialogView it is given, and it exposes its current
 * Disposable. Four event names cover success, an empty list, failure and setting a default, and
 * each is mirrored on Companion.
 */
package com.rallavex.pawfit.mvp.contract;

import com.rallavex.pawfit.common.base.BaseSimplePresenter;
import com.rallavex.pawfit.common.base.BaseSimpleView;
import com.rallavex.pawfit.common.base.ShowStatusView;
import com.rallavex.pawfit.mvp.ui.view.ILoadingDialogView;

import io.reactivex.disposables.Disposable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PaymentMethodListContract {
    @NotNull
    String listSuccessEvent = "PaymentMethodListSuccess";

    /**
     * Kept separate from listSuccessEvent, so an empty result can be told apart from a loaded
     * list.
     */
    @NotNull
    String listEmptyEvent = "PaymentMethodListEmpty";

    @NotNull
    String listFailEvent = "PaymentMethodListFail";

    @NotNull
    String setDefaultSuccessEvent = "SetDefaultMethodSuccess";

    interface View extends BaseSimpleView<Presenter>, IView {

    }

    interface IView extends ShowStatusView {

    }

    interface Presenter extends BaseSimplePresenter {
        /**
         * The loading dialog view is passed in on each call rather than taken from this contract's
         * View type.
         */
        void loadPaymentMethods(@NotNull ILoadingDialogView loadingDialogView, long payId);
        void refreshPaymentMethods(@NotNull ILoadingDialogView loadingDialogView);
        /**
         * The result is nullable, so a caller must check it before calling dispose on it.
         */
        @Nullable
        Disposable currentDisposable();
    }

    final class Companion {
        @NotNull
        public static final String listSuccessEvent = PaymentMethodListContract.listSuccessEvent;

        @NotNull
        public static final String listEmptyEvent = PaymentMethodListContract.listEmptyEvent;

        @NotNull
        public static final String listFailEvent = PaymentMethodListContract.listFailEvent;

        @NotNull
        public static final String setDefaultSuccessEvent = PaymentMethodListContract.setDefaultSuccessEvent;

        static final Companion instance = new Companion();

        private Companion() {

        }
    }

    @NotNull
    Companion companion = Companion.instance;
}
