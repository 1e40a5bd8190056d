/*
 * Declares the view and presenter pair for resetting a password with an email and a verification
 * code. The view also implements ILoadingDialogView, so it can show a loading dialog as well as
 * status messages. Two keys name success and failure and are held both on the interface and on
 * Companion.
 */
package com.rallavex.pawfit.mvp.contract;

import com.rallavex.pawfit.common.base.BaseSimplePresenter;
import com.rallavex.pawfit.common.base.BaseSimpleView;
import com.rallavex.pawfit.common.base.ShowStatusView;
import com.rallavex.pawfit.mvp.ui.view.ILoadingDialogView;

import org.jetbrains.annotations.NotNull;

public interface ForgotPasswordContract {
    @NotNull
    String resetPasswordSuccess = "ResetPasswordSuccess";
    @NotNull
    String resetPasswordFail = "ResetPasswordFail";
    @NotNull
    ForgotPasswordContract.Companion Companion = ForgotPasswordContract.Companion.instance;

    interface View extends BaseSimpleView<Presenter>, IView {
    }

    interface IView extends ShowStatusView, ILoadingDialogView {
    }

    interface Presenter extends BaseSimplePresenter {

        /**
         * Email, code and new password all go in one call; this contract has no separate
         * code-check step.
         */
        void resetPassword(@NotNull String email, @NotNull String verifyCode, @NotNull String password);

    }

    final class Companion {
        /**
         * 重置密码成功
         */
        @NotNull
        public static final String resetPasswordSuccess = "ResetPasswordSuccess";
        /**
         * 重置密码失败
         */
        @NotNull
        public static final String resetPasswordFail = "ResetPasswordFail";

        /**
         * The one shared instance behind the interface's Companion field; the private constructor
         * blocks any other.
         */
        static final ForgotPasswordContract.Companion instance = new ForgotPasswordContract.Companion();

        private Companion() {
        }
    }

}
