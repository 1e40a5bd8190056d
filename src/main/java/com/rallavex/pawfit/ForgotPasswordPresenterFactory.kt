/*
 * Koin factory that turns the view passed as a definition parameter into a ForgotPasswordPresenter
 * backed by the scope's UserDataRepository.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.contract.ForgotPasswordContract
import com.rallavex.pawfit.mvp.model.source.user.UserDataRepository
import com.rallavex.pawfit.mvp.presenter.ForgotPasswordPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ForgotPasswordPresenterFactory :
    Function2<Scope, DefinitionParameters, ForgotPasswordContract.Presenter> {

    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): ForgotPasswordContract.Presenter {
        // Only the first parameter is read, and it must be the IView; any extra parameters are
        // ignored.
        val (iView: ForgotPasswordContract.IView) = parameters
        return ForgotPasswordPresenter(iView, scope.get<UserDataRepository>())
    }
}
