/*
 * Declares the gift-code redemption contract between a view and its presenter. The presenter takes
 * a non-null gift code and pet id. The view shows status and PaymentStatusRecord data. The four
 * tag strings are reachable both as interface constants and through the Companion singleton that
 * mirrors them.
 */
package com.rallavex.pawfit.mvp.presenter;

import com.rallavex.pawfit.common.base.BaseSimplePresenter;
import com.rallavex.pawfit.common.base.BaseSimpleView;
import com.rallavex.pawfit.common.base.ShowDataView;
import com.rallavex.pawfit.common.base.ShowStatusView;
import com.rallavex.pawfit.mvp.model.room.record.PaymentStatusRecord;

import org.jetbrains.annotations.NotNull;

public interface GiftCodeContract {
    @NotNull
    String SUCCESS_TAG = "GiftCodeSuccess";
    @NotNull
    String ERROR_TAG = "GiftCodeError";
    @NotNull
    String EXPIRE_TAG = "GiftCodeExpire";
    @NotNull
    String ONCE_TAG = "GiftCodeOnce";
    @NotNull
    Companion COMPANION = Companion.INSTANCE;

    /**
     * Holds the same four tag values as the interface constants, so both access paths yield
     * identical strings. Its private constructor keeps INSTANCE as the only instance.
     */
    final class Companion {
        @NotNull
        public static final String SUCCESS_TAG = GiftCodeContract.SUCCESS_TAG;
        @NotNull
        public static final String ERROR_TAG = GiftCodeContract.ERROR_TAG;
        @NotNull
        public static final String EXPIRE_TAG = GiftCodeContract.EXPIRE_TAG;
        @NotNull
        public static final String ONCE_TAG = GiftCodeContract.ONCE_TAG;
        static final Companion INSTANCE = new Companion();

        private Companion() {

        }
    }

    interface IView extends ShowStatusView, ShowDataView<PaymentStatusRecord> {
    }

    interface Presenter extends BaseSimplePresenter {
        void redeemGiftCode(@NotNull String giftCode, @NotNull String petId);
    }

    interface View extends BaseSimpleView<Presenter>, IView {
    }
}
