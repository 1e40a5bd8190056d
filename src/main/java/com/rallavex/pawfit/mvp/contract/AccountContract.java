/*
 * Contract in which the presenter supplies the account used for login, possibly null. The view
 * adds nothing beyond the base view bound to that presenter.
 */
package com.rallavex.pawfit.mvp.contract;

import com.rallavex.pawfit.common.base.BaseSimplePresenter;
import com.rallavex.pawfit.common.base.BaseSimpleView;
import com.rallavex.pawfit.mvp.model.jsonbean.LoginAccount;

import org.jetbrains.annotations.Nullable;

public interface AccountContract {

    interface IView {

    }

    interface Presenter extends BaseSimplePresenter {

        /**
         * 获取登录用的账号信息。
         *
         * @return LoginAccount?
         */
        @Nullable
        LoginAccount getLoginAccount();

    }

    interface View extends BaseSimpleView<Presenter>, IView {

    }
}
