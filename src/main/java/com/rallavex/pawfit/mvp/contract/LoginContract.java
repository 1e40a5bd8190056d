package com.rallavex.pawfit.mvp.contract;

import com.rallavex.pawfit.common.base.BaseSimplePresenter;
import com.rallavex.pawfit.common.base.BaseSimpleView;
import com.rallavex.pawfit.common.base.ShowStatusView;
import com.rallavex.pawfit.mvp.ui.view.ILoadingDialogView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Unlike the sibling contracts, the login status keys exist only in Companion, as private
 * constants read through getLoginSuccess and getLoginFail.
 */
public interface LoginContract {
    @NotNull
    Companion Companion = LoginContract.Companion.instance;

    interface View extends BaseSimpleView<Presenter>, IView {
    }

    interface IView extends ShowStatusView, ILoadingDialogView {
    }

    interface Presenter extends BaseSimplePresenter {

        /**
         * 社交登录
         */
        void socialLogin(@NotNull String type, @NotNull String id, @Nullable String email);

        /**
         * 登录
         */
        void login(@NotNull String email, @NotNull String password);

        public static final class DefaultImpls {
            /**
             * If mask bit 0x4 is set, email, the third argument, was omitted, and null is passed.
             * type and id always pass through. A non-null obj throws.
             */
            public static void socialLogin(Presenter presenter, String type, String id, String email, int mask, Object obj) {
                if (obj != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: socialLogin");
                }
                presenter.socialLogin(type, id, (mask & 4) != 0 ? null : email);
            }
        }
    }

    final class Companion {

        /**
         * This value contains a space, unlike the other status keys, so matching code must use the
         * exact text.
         */
        @NotNull
        private final static String loginSuccess = "Login Success";
        @NotNull
        private final static String loginFail = "Login Fail";
        static final Companion instance = new Companion();

        private Companion() {
        }

        @NotNull
        public final String getLoginSuccess() {
            return loginSuccess;
        }

        @NotNull
        public final String getLoginFail() {
            return loginFail;
        }
    }
}
