/*
 * Contract for a billing item's payment history. The presenter's queryPaymentHistory takes one
 * billing item, and the view shows the list of payment records it yields.
 */
package com.rallavex.pawfit.mvp.contract;

import com.rallavex.pawfit.common.base.BaseSimplePresenter;
import com.rallavex.pawfit.common.base.BaseSimpleView;
import com.rallavex.pawfit.common.base.ShowStatusView;
import com.rallavex.pawfit.mvp.model.room.record.BillingItemRecord;
import com.rallavex.pawfit.mvp.model.room.record.PaymentRecord;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface BillingHistoryContract {

    /**
     * The two tag strings differ, so status handling can tell SUCCESS_TAG and HISTORY_TAG apart by
     * value; Companion repeats both.
     */
    @NotNull
    String SUCCESS_TAG = "QueryBillingHistorySuccess";
    @NotNull
    String HISTORY_TAG = "QueryBillingHistoryHistory";

    interface IView extends ShowStatusView {

        /**
         * 显示支付记录。
         *
         * @param payments 支付信息。
         */
        void showPayments(@NotNull List<? extends PaymentRecord> payments);

    }

    interface Presenter extends BaseSimplePresenter {

        /**
         * 查询支付记录。
         *
         * @param billingItem 账单
         */
        void queryPaymentHistory(@NotNull BillingItemRecord billingItem);
    }

    interface View extends BaseSimpleView<Presenter>, IView {

    }

    /**
     * The private constructor keeps INSTANCE as the only Companion object, and the interface
     * exposes it as COMPANION.
     */
    final class Companion {
        static final Companion INSTANCE = new Companion();
        @NotNull
        public static final String SUCCESS_TAG = "QueryBillingHistorySuccess";
        @NotNull
        public static final String HISTORY_TAG = "QueryBillingHistoryHistory";

        private Companion() {
        }
    }

    @NotNull
    Companion COMPANION = Companion.INSTANCE;
}
