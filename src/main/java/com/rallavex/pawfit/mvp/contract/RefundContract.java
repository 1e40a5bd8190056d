/*
 * Covers refund submission. The presenter takes a PaymentStatusRecord. The view joins status
 * display with ShowDataView typed to PaymentStatusRecord, so its data method receives that same
 * record type. Two constants fix the success and failure names.
 */
package com.rallavex.pawfit.mvp.contract;

import com.rallavex.pawfit.common.base.BaseSimplePresenter;
import com.rallavex.pawfit.common.base.BaseSimpleView;
import com.rallavex.pawfit.common.base.ShowDataView;
import com.rallavex.pawfit.common.base.ShowStatusView;
import com.rallavex.pawfit.mvp.model.room.record.PaymentStatusRecord;

import org.jetbrains.annotations.NotNull;

public interface RefundContract {

    @NotNull String successEvent = "RefundSuccess";
    @NotNull String failEvent = "RefundFail";

    interface IView extends ShowStatusView, ShowDataView<PaymentStatusRecord> {
    }

    interface View extends BaseSimpleView<Presenter>, IView {
    }

    interface Presenter extends BaseSimplePresenter {
        void submitRefund(@NotNull PaymentStatusRecord orderItem);
    }

}
