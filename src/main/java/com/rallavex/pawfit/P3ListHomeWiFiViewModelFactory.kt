/*
 * Creates a P3ListHomeWiFiViewModel from the App found in the Koin scope; the DefinitionParameters
 * argument is not read.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.viewmodel.P3ListHomeWiFiViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object P3ListHomeWiFiViewModelFactory: Function2<Scope,DefinitionParameters,P3ListHomeWiFiViewModel> {
    override fun invoke(
        scope: Scope,
        parameter: DefinitionParameters
    ) = P3ListHomeWiFiViewModel(scope.get<App>())

}
