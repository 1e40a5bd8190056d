/*
 * Declares the view and presenter pair for signing out: logout takes no arguments, and the view
 * learns of success through showLoggedOut.
 */
package com.rallavex.pawfit.mvp.contract;

import com.rallavex.pawfit.common.base.BaseSimplePresenter;
import com.rallavex.pawfit.common.base.BaseSimpleView;

public interface LogoutContract {
    interface View extends BaseSimpleView<Presenter>, IView {
    }

    interface IView {
        /**
         * 显示退出成功
         */
        void showLoggedOut();
    }

    interface Presenter extends BaseSimplePresenter {

        void logout();
    }

}
