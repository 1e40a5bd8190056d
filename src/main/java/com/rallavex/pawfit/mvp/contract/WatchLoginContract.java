/*
 * Declares the pair for logging in a watch by its sn string: the Presenter has the single action
 * loginWatch, and the View extends ShowStatusView without adding members. The constants
 * watchLoginSuccess and watchLoginFail name the two outcomes, and Companion copies them as static
 * fields reachable through the companion instance.
 */
package com.rallavex.pawfit.mvp.contract;

import com.rallavex.pawfit.common.base.BaseSimplePresenter;
import com.rallavex.pawfit.common.base.BaseSimpleView;
import com.rallavex.pawfit.common.base.ShowStatusView;

import org.jetbrains.annotations.NotNull;

public interface WatchLoginContract {
    @NotNull
    String watchLoginSuccess = "WatchLoginSuccess";
    @NotNull
    String watchLoginFail = "WatchLoginFail";
    interface IView extends ShowStatusView {
    }

    interface View extends BaseSimpleView<Presenter>, IView {
    }

    interface Presenter extends BaseSimplePresenter {
        void loginWatch(@NotNull String sn);

    }

    @NotNull
    Companion companion = Companion.instance;

    final class Companion {
        @NotNull
        public static final String watchLoginSuccess = WatchLoginContract.watchLoginSuccess;
        @NotNull
        public static final String watchLoginFail = WatchLoginContract.watchLoginFail;
        static final Companion instance = new Companion();

        private Companion() {
        }
    }
}
