package com.rallavex.pawfit.mvp.contract

import com.rallavex.pawfit.common.base.BaseSimplePresenter
import com.rallavex.pawfit.common.base.BaseSimpleView
import com.rallavex.pawfit.common.base.ShowStatusView
import com.rallavex.pawfit.mvp.ui.view.ILoadingDialogView

/**
 * Unlike the sibling contracts, the login status keys exist only in the companion.
 */
interface LoginContract {

    interface View : BaseSimpleView<Presenter>, IView

    interface IView : ShowStatusView, ILoadingDialogView

    interface Presenter : BaseSimplePresenter {

        /**
         * 社交登录
         * email may be left out, and is then null.
         */
        fun socialLogin(type: String, id: String, email: String? = null)

        /**
         * 登录
         */
        fun login(email: String, password: String)
    }

    companion object {
        /**
         * This value contains a space, unlike the other status keys, so matching code must use the
         * exact text.
         */
        const val loginSuccess = "Login Success"
        const val loginFail = "Login Fail"
    }
}
