/*
 * Contract whose presenter looks up a pending payment id for a pet and checks a payment's status,
 * returning the id as a nullable Long; the view side adds no methods.
 */
package com.rallavex.pawfit.mvp.contract;

import com.rallavex.pawfit.common.base.BaseSimplePresenter;
import com.rallavex.pawfit.common.base.BaseSimpleView;

import org.jetbrains.annotations.Nullable;

public interface PaymentPendingContract {
    interface View extends BaseSimpleView<Presenter>, IView {

    }

    interface IView {

    }

    interface Presenter extends BaseSimplePresenter {
        @Nullable
        Long findPendingPaymentId(long petId);
        void checkPaymentStatus(long payId);
    }
}
