/*
 * Holds two payment calls. createPayment takes a PricePlanData, a long id, an auto-renew flag and
 * a token. submitPayment takes a sign string and reports through two Kotlin lambdas, one receiving
 * a BillingItemRecord and one a Throwable. The view shows PayResult data plus status.
 */
package com.rallavex.pawfit.mvp.contract;

import com.rallavex.pawfit.common.base.BaseSimplePresenter;
import com.rallavex.pawfit.common.base.BaseSimpleView;
import com.rallavex.pawfit.common.base.ShowDataView;
import com.rallavex.pawfit.common.base.ShowStatusView;
import com.rallavex.pawfit.mvp.model.jsonbean.PayResult;
import com.rallavex.pawfit.mvp.model.jsonbean.PricePlanData;
import com.rallavex.pawfit.mvp.model.room.record.BillingItemRecord;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public interface SubmitPayContract {
    @NotNull String successEvent = "PaySuccess";
    @NotNull String failEvent = "PayFail";

    interface IView extends ShowStatusView, ShowDataView<PayResult> {
    }

    interface View extends BaseSimpleView<Presenter>, IView {
    }

    interface Presenter extends BaseSimplePresenter {
        void createPayment(@NotNull PricePlanData plan, long phoneId, boolean autoRenew, @NotNull String token);

        /**
         * Success and failure arrive through separate lambdas rather than the view, so the caller
         * that supplies them decides what follows each outcome.
         */
        void submitPayment(@NotNull String paySign,
                           @NotNull Function1<? super BillingItemRecord, Unit> success,
                           @NotNull Function1<? super Throwable, Unit> error);
    }

}
