/*
 * Creates a P3WifiVerifyViewModel from the scope's App and WifiRepository, passed by position in
 * constructor order; the DefinitionParameters argument goes unused.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.WifiRepository
import com.rallavex.pawfit.mvp.viewmodel.P3WifiVerifyViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object P3WifiVerifyViewModelFactory : Function2<Scope, DefinitionParameters, P3WifiVerifyViewModel> {
    override fun invoke(
        scope: Scope,
        parameter: DefinitionParameters
    ) = P3WifiVerifyViewModel(scope.get<App>(),scope.get<WifiRepository>())

}
