/*
 * Contract for deleting a saved payment method. The presenter takes a PaymentMethodRecord, and the
 * view combines status display with a loading dialog. Two event names are declared and mirrored on
 * Companion.
 */
package com.rallavex.pawfit.mvp.contract;

import com.rallavex.pawfit.common.base.BaseSimplePresenter;
import com.rallavex.pawfit.common.base.BaseSimpleView;
import com.rallavex.pawfit.common.base.ShowStatusView;
import com.rallavex.pawfit.mvp.model.room.record.PaymentMethodRecord;
import com.rallavex.pawfit.mvp.ui.view.ILoadingDialogView;

import org.jetbrains.annotations.NotNull;

public interface PaymentMethodDeleteContact {
    @NotNull
    String deleteSuccessEvent = "DeletePaymentMethodSuccess";

    @NotNull
    String deleteFailEvent = "DeletePaymentMethodFail";

    interface View extends BaseSimpleView<Presenter>, IView {

    }

    /**
     * Joins ShowStatusView and ILoadingDialogView, so any implementing screen must support both.
     */
    interface IView extends ShowStatusView, ILoadingDialogView {

    }

    interface Presenter extends BaseSimplePresenter {
        void deletePaymentMethod(@NotNull PaymentMethodRecord paymentMethod);
    }

    final class Companion {
        @NotNull
        public static final String deleteSuccessEvent = PaymentMethodDeleteContact.deleteSuccessEvent;

        @NotNull
        public static final String deleteFailEvent = PaymentMethodDeleteContact.deleteFailEvent;
        /**
         * The only instance, created once by Companion's own initializer and exposed through the
         * interface's companion field.
         */
        static final Companion instance = new Companion();

        private Companion() {

        }
    }

    @NotNull
    Companion companion = Companion.instance;
}
