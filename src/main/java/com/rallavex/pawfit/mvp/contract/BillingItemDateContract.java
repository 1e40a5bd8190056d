/*
 * Contract for loading and filtering billing-item data. The presenter loads the data or filters a
 * given list of billing items. The view shows a map from each billing item to an Integer.
 */
package com.rallavex.pawfit.mvp.contract;

import com.rallavex.pawfit.common.base.BaseSimplePresenter;
import com.rallavex.pawfit.common.base.BaseSimpleView;
import com.rallavex.pawfit.common.base.ShowStatusView;
import com.rallavex.pawfit.mvp.model.room.record.BillingItemRecord;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface BillingItemDateContract {

    /**
     * SUCCESS_TAG and DATA_SUCCESS_TAG hold the same string, so any code that matches tags by
     * value treats them as one tag.
     */
    @NotNull
    String SUCCESS_TAG = "QueryBillingItemDataSuccess";
    @NotNull
    String DATA_SUCCESS_TAG = "QueryBillingItemDataSuccess";

    interface IView extends ShowStatusView {

        /**
         * 显示数据。
         *
         * @param dateMap 数据
         */
        void showItemDates(@NotNull Map<BillingItemRecord, Integer> dateMap);

    }

    /**
     * loadItemDates takes no arguments, while filterBillingItems works on a list the caller passes
     * in.
     */
    interface Presenter extends BaseSimplePresenter {

        /**
         * 加载数据。
         */
        void loadItemDates();

        /**
         * 过滤账单。
         */
        void filterBillingItems(@NotNull List<? extends BillingItemRecord> billingItems);

    }

    interface View extends BaseSimpleView<Presenter>, IView {

    }

    /**
     * Companion repeats both constants with the same equal value; its private constructor leaves
     * INSTANCE as the only object.
     */
    final class Companion {
        static final Companion INSTANCE = new Companion();
        @NotNull
        public static final String SUCCESS_TAG = "QueryBillingItemDataSuccess";
        @NotNull
        public static final String DATA_SUCCESS_TAG = "QueryBillingItemDataSuccess";

        private Companion() {
        }
    }

    @NotNull
    Companion COMPANION = Companion.INSTANCE;
}
