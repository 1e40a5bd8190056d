/*
 * Builds a P2ListHomeWiFiViewModel from the App instance registered in the Koin scope and ignores
 * the definition parameters.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.viewmodel.P2ListHomeWiFiViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object P2ListHomeWiFiViewModelFactory: Function2<Scope,DefinitionParameters,P2ListHomeWiFiViewModel> {
    override fun invoke(
        scope: Scope,
        parameter: DefinitionParameters
    ) = P2ListHomeWiFiViewModel(scope.get<App>())

}
