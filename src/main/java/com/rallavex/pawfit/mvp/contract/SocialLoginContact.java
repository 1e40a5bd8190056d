/*
 * Covers social sign-in. The presenter starts a login either from a provider type string or from a
 * token plus an IThirdPartLoginContract, and each path reports through a Kotlin Boolean callback.
 * The view receives a SocialUser on both success and error.
 */
package com.rallavex.pawfit.mvp.contract;

import com.rallavex.pawfit.common.base.BaseSimplePresenter;
import com.rallavex.pawfit.common.base.BaseSimpleView;
import com.rallavex.pawfit.common.base.ShowStatusView;
import com.rallavex.pawfit.mvp.holder.IThirdPartLoginContract;
import com.rallavex.pawfit.mvp.model.jsonbean.SocialUser;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public interface SocialLoginContact {

    @NotNull
    String successEvent = "SocialLoginSuccess";
    @NotNull
    String failEvent = "SocialLoginFail";
    /**
     * Four names are fixed here, adding cancel and miss outcomes to success and failure.
     */
    @NotNull
    String cancelEvent = "SocialLoginCancel";
    @NotNull
    String missEvent = "SocialLoginMiss";


    interface IView extends ShowStatusView {
        void showSocialLoginSuccess(@NotNull SocialUser socialUser);
        /**
         * The error path also takes a non-null SocialUser, so user data is passed even on failure.
         */
        void showSocialLoginError(@NotNull SocialUser socialUser);

    }

    interface View extends BaseSimpleView<Presenter>, IView {
    }

    interface Presenter extends BaseSimplePresenter {
        /**
         * Function1 returning Unit is a Kotlin lambda taking a Boolean, and ? super allows a
         * lambda typed to a supertype of Boolean.
         */
        void loginWithSocial(@NotNull String type, @NotNull Function1<? super Boolean, Unit> callback);
        void loginWithThirdPart(@NotNull String token, @NotNull IThirdPartLoginContract contact, @NotNull Function1<? super Boolean, Unit> callback);
    }

}
