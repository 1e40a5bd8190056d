/*
 * Builds a P3BleDistanceViewModel from the scope's App instance, resolving it on each invoke and
 * ignoring the passed parameters.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.viewmodel.P3BleDistanceViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object P3BleDistanceViewModelFactory : Function2<Scope, DefinitionParameters, P3BleDistanceViewModel> {
    override fun invoke(
        scope: Scope,
        parameter: DefinitionParameters
    ) = P3BleDistanceViewModel(scope.get<App>())

}
