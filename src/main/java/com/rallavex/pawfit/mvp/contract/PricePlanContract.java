/*
 * Price plan contract. The presenter loads price plans without taking any arguments, and the view,
 * which also shows loading and status, receives a list of PricePlanDataPair. A query success event
 * name and a query failure event name are mirrored on Companion.
 */
package com.rallavex.pawfit.mvp.contract;

import com.rallavex.pawfit.common.base.BaseSimplePresenter;
import com.rallavex.pawfit.common.base.BaseSimpleView;
import com.rallavex.pawfit.common.base.ShowDataView;
import com.rallavex.pawfit.common.base.ShowStatusView;
import com.rallavex.pawfit.mvp.model.jsonbean.PricePlanDataPair;
import com.rallavex.pawfit.mvp.ui.view.ILoadingDialogView;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface PricePlanContract {
    @NotNull
    String queryPlanSuccessEvent = "QueryPlanSuccess";

    @NotNull
    String queryPlanFailEvent = "QueryPlanFAIL";

    interface View extends BaseSimpleView<Presenter>, IView {

    }

    /**
     * The wildcard extends bound lets the view accept a list of any PricePlanDataPair subtype.
     */
    interface IView extends ILoadingDialogView, ShowStatusView, ShowDataView<List<? extends PricePlanDataPair>> {

    }

    interface Presenter extends BaseSimplePresenter {
        void loadPricePlans();
    }

    final class Companion {
        @NotNull
        public static final String queryPlanSuccessEvent = PricePlanContract.queryPlanSuccessEvent;

        @NotNull
        public static final String queryPlanFailEvent = PricePlanContract.queryPlanFailEvent;

        static final Companion instance = new Companion();

        private Companion() {

        }
    }

    /**
     * Public access point to the single Companion instance.
     */
    @NotNull
    Companion companion = Companion.instance;
}
