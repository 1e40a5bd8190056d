package com.rallavex.pawfit.mvp.contract;

import com.rallavex.pawfit.common.base.BaseSimplePresenter;
import com.rallavex.pawfit.common.base.BaseSimpleView;
import com.rallavex.pawfit.common.base.ShowStatusView;
import com.rallavex.pawfit.mvp.model.room.record.PaymentStatusRecord;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public interface BillingItemCheckContract {

    /**
     * These three tags are duplicated in Companion; edit each pair together.
     */
    @NotNull
    String OUT_SIZE_TAG = "OutSize";
    @NotNull
    String PENDING_TAG = "Pending";
    @NotNull
    String RECURRING_TAG = "Recurring";

    interface IView extends ShowStatusView {

    }

    /**
     * Every method is void and reports only through a non-null callback. checkPendingItem also
     * needs a change string its doc does not list, and confirmRecurring's callback receives a
     * Boolean and a String together.
     */
    interface Presenter extends BaseSimplePresenter {

        /**
         * 查询付款的状态。
         *
         * @param id       账单id
         * @param type     类型
         * @param callback 回调
         */
        void queryPaymentStatus(@NotNull String id, int type, @NotNull Function1<? super PaymentStatusRecord, Unit> callback);

        /**
         * 检查订单等待结果。
         *
         * @param id            订单id
         * @param countDownTime 剩余时间
         * @param callback      回调
         */
        void checkPendingItem(@NotNull String id, long countDownTime, @NotNull String change, @NotNull Function1<? super Boolean, Unit> callback);

        /**
         * 查询等待的周期订单。
         *
         * @param id       细分id
         * @param subId    子id
         * @param callback 回调
         */
        void queryRecurringItem(@NotNull String id, long subId, @NotNull Function1<? super String, Unit> callback);

        /**
         * 检查是否超出范围。
         *
         * @param id       账单
         * @param callback 结果回调
         */
        void checkOutOfSize(@NotNull String id, @NotNull Function1<? super Boolean, Unit> callback);

        /**
         * 同步确认。
         *
         * @param id       账单细化id
         * @param accept   接受
         * @param callback 回调
         */
        void confirmRecurring(@NotNull String id, boolean accept, @NotNull Function2<? super Boolean, ? super String, Unit> callback);
    }

    interface View extends BaseSimpleView<Presenter>, IView {

    }

    /**
     * Holds the same tag values as the interface fields.
     */
    final class Companion {
        static final Companion INSTANCE = new Companion();
        @NotNull
        public static final String OUT_SIZE_TAG = "OutSize";
        @NotNull
        public static final String PENDING_TAG = "Pending";
        @NotNull
        public static final String RECURRING_TAG = "Recurring";

        private Companion() {
        }
    }

    @NotNull
    Companion COMPANION = Companion.INSTANCE;
}
