/*
 * Contract for a list of billing items. The presenter queries the items, removes one by its string
 * id, and generates items for a plan id with an optional error callback. The view shows the
 * resulting list of billing records. SUCCESS_TAG and FAIL_TAG are status tags, also repeated on
 * Companion.
 */
package com.rallavex.pawfit.mvp.contract;

import com.rallavex.pawfit.common.base.BaseSimplePresenter;
import com.rallavex.pawfit.common.base.BaseSimpleView;
import com.rallavex.pawfit.common.base.ShowStatusView;
import com.rallavex.pawfit.mvp.model.room.record.BillingItemRecord;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BillingListContract {

    @NotNull
    String SUCCESS_TAG = "QueryItemsSuccess";

    @NotNull
    String FAIL_TAG = "QueryItemsFail";

    interface IView extends ShowStatusView {

        /**
         * 显示账单。
         *
         * @param items 账单
         */
        void showBillingItems(@NotNull List<? extends BillingItemRecord> items);
    }

    interface Presenter extends BaseSimplePresenter {

        /**
         * 查询账单。
         */
        void queryBillingItems();

        /**
         * 删除账单。
         *
         * @param id 账单id
         */
        void removeBillingItem(@NotNull String id);

        /**
         * 生成账单。
         *
         * @param planId   planId
         * @param callback 发生错误的回调
         */
        void makeBillingItems(@NotNull String planId, @Nullable Function1<? super Throwable, Unit> callback);

        /**
         * Holds the static helper that applies the default argument of makeBillingItems for Java
         * callers.
         */
        final class DefaultImpls {
            /**
             * Bit 2 of mask marks the callback as omitted. A non-null marker means a super call,
             * which is rejected.
             */
            public static void makeBillingItems$default(@NotNull BillingListContract.Presenter presenter, String id, Function1 callback, int mask, Object marker) {
                if (marker != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: makeBillingItems");
                } else {
                    // For example, mask 2 turns a call with any callback into makeBillingItems(id,
                    // null). With mask 0, the given callback is passed through unchanged.
                    if ((mask & 2) != 0) {
                        callback = null;
                    }

                    // The id is always passed as given, because only the callback has a default.
                    presenter.makeBillingItems(id, callback);
                }
            }
        }

    }

    interface View extends BaseSimpleView<Presenter>, IView {

    }

    final class Companion {
        static final Companion INSTANCE = new Companion();
        @NotNull
        public static final String SUCCESS_TAG = "QueryItemsSuccess";

        @NotNull
        public static final String FAIL_TAG = "QueryItemsFail";

        private Companion() {
        }
    }

    @NotNull
    Companion COMPANION = Companion.INSTANCE;
}
