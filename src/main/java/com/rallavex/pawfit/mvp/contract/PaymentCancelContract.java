/*
 * Payment cancellation contract: the presenter cancels the payment described by a
 * PaymentStatusRecord, and the view only inherits status display. A success event name and a fail
 * event name are declared, and each is repeated on Companion.
 */
package com.rallavex.pawfit.mvp.contract;

import com.rallavex.pawfit.common.base.BaseSimplePresenter;
import com.rallavex.pawfit.common.base.BaseSimpleView;
import com.rallavex.pawfit.common.base.ShowStatusView;
import com.rallavex.pawfit.mvp.model.room.record.PaymentStatusRecord;

import org.jetbrains.annotations.NotNull;

public interface PaymentCancelContract {
    @NotNull
    String cancelSuccessEvent = "PaymentCancelSuccess";

    @NotNull
    String cancelFailEvent = "PaymentCancelFail";

    interface View extends BaseSimpleView<Presenter>, IView {

    }

    interface IView extends ShowStatusView {

    }

    interface Presenter extends BaseSimplePresenter {
        void cancelPayment(@NotNull PaymentStatusRecord paymentStatusRecord);
    }

    /**
     * Each field is initialized from the interface constant of the same name, so both spellings
     * always read the same string.
     */
    final class Companion {
        @NotNull
        public static final String cancelSuccessEvent = PaymentCancelContract.cancelSuccessEvent;

        @NotNull
        public static final String cancelFailEvent = PaymentCancelContract.cancelFailEvent;

        static final Companion instance = new Companion();

        private Companion() {

        }
    }

    @NotNull
    Companion companion = Companion.instance;
}
