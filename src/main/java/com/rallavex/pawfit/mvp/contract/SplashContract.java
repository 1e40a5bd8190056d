/*
 * Runs a splash-screen login check. The presenter starts the check, and the view receives a
 * boolean result and a separate finish call. Only a failure name is fixed here, with no success
 * counterpart.
 */
package com.rallavex.pawfit.mvp.contract;

import com.rallavex.pawfit.common.base.BaseSimplePresenter;
import com.rallavex.pawfit.common.base.BaseSimpleView;
import com.rallavex.pawfit.common.base.ShowStatusView;

import org.jetbrains.annotations.NotNull;

public interface SplashContract {
    @NotNull String failEvent = "SplashLoginFail";

    interface IView extends ShowStatusView {
        void showSplashLoginResult(boolean gotoOSS);
        void onSplashFinished();
    }

    interface View extends BaseSimpleView<Presenter>, IView {
    }

    interface Presenter extends BaseSimplePresenter {
        void checkSplashLogin();
    }

}
