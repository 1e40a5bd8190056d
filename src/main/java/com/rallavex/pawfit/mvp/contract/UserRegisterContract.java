/*
 * Declares the pair for registering a new user: registerUser takes a UserRegister object, and the
 * View extends the status and loading-dialog interfaces without adding members. The keys
 * userRegisterSuccess and userRegisterFail name the two outcomes.
 */
package com.rallavex.pawfit.mvp.contract;

import com.rallavex.pawfit.common.base.BaseSimplePresenter;
import com.rallavex.pawfit.common.base.BaseSimpleView;
import com.rallavex.pawfit.common.base.ShowStatusView;
import com.rallavex.pawfit.mvp.model.jsonbean.UserRegister;
import com.rallavex.pawfit.mvp.ui.view.ILoadingDialogView;

import org.jetbrains.annotations.NotNull;

///注册
public interface UserRegisterContract {
    @NotNull
    String userRegisterSuccess = "UserRegisterSuccess";
    @NotNull
    String userRegisterFail = "UserRegisterFail";
    interface IView extends ShowStatusView,ILoadingDialogView{

    }

    interface View extends BaseSimpleView<Presenter>, IView {


    }

    interface Presenter extends BaseSimplePresenter {
        void registerUser(@NotNull UserRegister newUser);
    }

    @NotNull
    Companion companion = Companion.instance;

    /**
     * The private constructor leaves instance, exposed as companion, as the only object; its
     * static fields copy the interface constants unchanged.
     */
    final class Companion {
        @NotNull
        public static final String userRegisterSuccess = UserRegisterContract.userRegisterSuccess;
        @NotNull
        public static final String userRegisterFail = UserRegisterContract.userRegisterFail;
        static final Companion instance = new Companion();

        private Companion() {

        }
    }
}
