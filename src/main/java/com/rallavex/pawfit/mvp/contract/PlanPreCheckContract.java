/*
 * Plan pre-check contract. The presenter checks a plan code against a PricePlanData, and the view,
 * which also shows loading and status, receives that plan paired with a PlanPayable. Only a
 * failure event name is declared, and it is mirrored on Companion.
 */
package com.rallavex.pawfit.mvp.contract;

import com.rallavex.pawfit.common.base.BaseSimplePresenter;
import com.rallavex.pawfit.common.base.BaseSimpleView;
import com.rallavex.pawfit.common.base.ShowStatusView;
import com.rallavex.pawfit.mvp.model.jsonbean.PlanPayable;
import com.rallavex.pawfit.mvp.model.jsonbean.PricePlanData;
import com.rallavex.pawfit.mvp.ui.view.ILoadingDialogView;

import org.jetbrains.annotations.NotNull;

public interface PlanPreCheckContract {
    @NotNull
    String preCheckFailEvent = "PreCheckFail";

    interface View extends BaseSimpleView<Presenter>, IView {

    }

    interface IView extends ILoadingDialogView, ShowStatusView {
        /**
         * Both arguments are annotated non-null, so no null check of either is expected.
         */
        void showPlanPreCheck(@NotNull PricePlanData pricePlan,
                              @NotNull PlanPayable planPayable);
    }

    interface Presenter extends BaseSimplePresenter {
        void preCheckPlan(@NotNull String planCode,
                          @NotNull PricePlanData pricePlan);
    }

    final class Companion {
        @NotNull
        public static final String preCheckFailEvent = PlanPreCheckContract.preCheckFailEvent;

        static final Companion instance = new Companion();

        private Companion() {

        }
    }

    @NotNull
    Companion companion = Companion.instance;
}
