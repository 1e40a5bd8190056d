/*
 * Covers cancelling a subscription given a PaymentStatusRecord. The view inherits only status
 * display, and two constants fix the success and failure names.
 */
package com.rallavex.pawfit.mvp.contract;

import com.rallavex.pawfit.common.base.BaseSimplePresenter;
import com.rallavex.pawfit.common.base.BaseSimpleView;
import com.rallavex.pawfit.common.base.ShowStatusView;
import com.rallavex.pawfit.mvp.model.room.record.PaymentStatusRecord;

import org.jetbrains.annotations.NotNull;

public interface SubscriptionCancelContract {

    @NotNull String successEvent = "CancelSubscriptionSuccess";
    @NotNull String failEvent = "CancelSubscriptionFail";

    interface IView extends ShowStatusView {
    }

    interface View extends BaseSimpleView<Presenter>, IView {
    }

    interface Presenter extends BaseSimplePresenter {
        /**
         * This takes the same record type as submitRefund in RefundContract.
         */
        void cancelSubscription(@NotNull PaymentStatusRecord orderRecord);
    }

}
