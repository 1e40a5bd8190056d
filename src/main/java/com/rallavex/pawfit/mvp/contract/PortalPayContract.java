/*
 * Portal payment contract. The presenter submits a JSON string with a pet id, a PayResult and a
 * redirect string, and the view shows status and String data. A success event name and a failure
 * event name are mirrored on Companion.
 */
package com.rallavex.pawfit.mvp.contract;

import com.rallavex.pawfit.common.base.BaseSimplePresenter;
import com.rallavex.pawfit.common.base.BaseSimpleView;
import com.rallavex.pawfit.common.base.ShowDataView;
import com.rallavex.pawfit.common.base.ShowStatusView;
import com.rallavex.pawfit.mvp.model.jsonbean.PayResult;

import org.jetbrains.annotations.NotNull;

public interface PortalPayContract {
    @NotNull
    String portalPaySuccessEvent = "PortalPaySuccess";

    @NotNull
    String portalPayFailEvent = "PortalPayFAIL";

    interface View extends BaseSimpleView<Presenter>, IView {

    }

    /**
     * ShowDataView is typed on String, so any data shown to this view arrives as a single String.
     */
    interface IView extends ShowStatusView, ShowDataView<String> {

    }

    interface Presenter extends BaseSimplePresenter {
        void submitPortalPay(@NotNull String json,
                             long petId,
                             @NotNull PayResult success,
                             @NotNull String redirect);
    }

    final class Companion {
        @NotNull
        public static final String portalPaySuccessEvent = PortalPayContract.portalPaySuccessEvent;

        @NotNull
        public static final String portalPayFailEvent = PortalPayContract.portalPayFailEvent;

        static final Companion instance = new Companion();

        private Companion() {

        }
    }

    @NotNull
    Companion companion = Companion.instance;
}
