/*
 * Covers the email steps of sign-up: checking whether an address is already registered,
 * registering a user and checking a verification code. The view shows status through
 * ShowStatusView and learns the registration state through showEmailExist. Seven string keys name
 * outcomes, from sending a code to querying the email. Each key appears on the interface and again
 * on Companion with the same value, so both spellings compare equal.
 */
package com.rallavex.pawfit.mvp.contract;

import com.rallavex.pawfit.common.base.BaseSimplePresenter;
import com.rallavex.pawfit.common.base.BaseSimpleView;
import com.rallavex.pawfit.common.base.ShowStatusView;
import com.rallavex.pawfit.mvp.model.jsonbean.UserRegister;

import org.jetbrains.annotations.NotNull;

public interface EmailContract {
    @NotNull
    String sendCodeSuccess = "SendCodeSuccess";
    @NotNull
    String sendCodeFail = "SendCodeFail";
    @NotNull
    String emailNotExist = "EmailNotExist";
    @NotNull
    String emailExist = "EmailExist";
    @NotNull
    String codeEquals = "CodeEquals";
    @NotNull
    String codeDifferent = "CodeDifferent";
    @NotNull
    String queryEmailFail = "QueryEmailFail";
    @NotNull
    EmailContract.Companion Companion = EmailContract.Companion.instance;

    public interface View extends BaseSimpleView<Presenter>, IView {
    }

    public interface IView extends ShowStatusView {
        /**
         * Receives whether the queried address already exists.
         */
        void showEmailExist(boolean exist);
    }

    public interface Presenter extends  BaseSimplePresenter {

        void queryEmail(@NotNull String email);

        /**
         * Takes a whole UserRegister record rather than separate fields.
         */
        void register(@NotNull UserRegister userReg);

        /**
         * Takes the email along with the code, so the check is made per address.
         */
        void verifyCode(@NotNull String email, @NotNull String verifyCode);
    }

    public static final class Companion {
        /**
         * 发送验证码成功
         */
        @NotNull
        public static final String sendCodeSuccess = "SendCodeSuccess";
        /**
         * 发送验证码失败
         */
        @NotNull
        public static final String sendCodeFail = "SendCodeFail";
        /**
         * 邮箱未注册
         */
        @NotNull
        public static final String emailNotExist = "EmailNotExist";
        /**
         * 邮箱已经注册
         */
        @NotNull
        public static final String emailExist = "EmailExist";
        /**
         * 验证码相同
         */
        @NotNull
        public static final String codeEquals = "CodeEquals";
        /**
         * 验证码不同
         */
        @NotNull
        public static final String codeDifferent = "CodeDifferent";
        /**
         * 查询邮箱失败
         */
        @NotNull
        public static final String queryEmailFail = "QueryEmailFail";

        /**
         * The one shared instance behind the interface's Companion field; the private constructor
         * blocks any other.
         */
        static final EmailContract.Companion instance = new EmailContract.Companion();

        private Companion() {
        }
    }
}
