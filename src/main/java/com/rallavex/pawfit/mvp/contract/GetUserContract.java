/*
 * Declares the view and presenter pair for loading the current user. Four keys name the outcomes:
 * success, failure, no user, and session expired. The presenter takes a callback type and a
 * timeout object. DefaultImpls supplies a fresh HttpTimeOut when the caller omits the timeout.
 */
package com.rallavex.pawfit.mvp.contract;

import com.rallavex.pawfit.common.base.BaseSimplePresenter;
import com.rallavex.pawfit.common.base.BaseSimpleView;
import com.rallavex.pawfit.common.base.ShowStatusView;
import com.rallavex.pawfit.mvp.model.jsonbean.HttpTimeOut;

import org.jetbrains.annotations.NotNull;

public interface GetUserContract {

    @NotNull
    String queryUserSuccess = "QueryUserSuccess";
    @NotNull
    String queryUserFail = "QueryUserFail";
    @NotNull
    String queryUserNone = "QueryUserNone";
    @NotNull
    String queryUserOutSession = "QueryUserOutSession";
    @NotNull
    GetUserContract.Companion Companion = GetUserContract.Companion.instance;

    interface View extends BaseSimpleView<Presenter>, IView {}

    interface IView extends ShowStatusView {}

    interface Presenter extends BaseSimplePresenter {

        /**
         * callbackType is passed through as given; its values are not defined in this contract.
         */
        void queryCurrentUser(int callbackType, @NotNull HttpTimeOut httpTimeOut);

        public static final class DefaultImpls {
            /**
             * Bit 2 of mask marks httpTimeOut as omitted. With mask 2 the timeout is replaced by
             * new HttpTimeOut(), while mask 0 passes the given one. Bit 1 is not read, so
             * callbackType always passes through unchanged. A non-null obj throws before the call
             * is made.
             */
            public static void queryCurrentUser(GetUserContract.Presenter presenter, int callbackType, HttpTimeOut httpTimeOut, int mask, Object obj) {
                if (obj != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: queryCurrentUser");
                }
                presenter.queryCurrentUser(callbackType, (mask & 2) != 0 ? new HttpTimeOut() : httpTimeOut);
            }
        }
    }

    final class Companion {
        @NotNull
        public static final String queryUserSuccess = "QueryUserSuccess";
        @NotNull
        public static final String queryUserFail = "QueryUserFail";
        @NotNull
        public static final String queryUserNone = "QueryUserNone";
        @NotNull
        public static final String queryUserOutSession = "QueryUserOutSession";

        static final GetUserContract.Companion instance = new GetUserContract.Companion();

        private Companion() {
        }
    }
}
