/*
 * Builds the email presenter for Koin, passing the first value the caller supplies and one
 * dependency that the scope resolves by its inferred constructor type.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.contract.EmailContract
import com.rallavex.pawfit.mvp.presenter.EmailPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object EmailPresenterFactory :
    Function2<Scope, DefinitionParameters, EmailContract.Presenter> {

    override fun invoke(scope: Scope, params: DefinitionParameters)
            : EmailContract.Presenter = EmailPresenter(params.component1(), scope.get())
}
