/*
 * Supplies a Koin definition that builds an ExportTripViewModel with no injected dependencies,
 * ignoring both the scope and the definition parameters.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.viewmodel.ExportTripViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class ExportTripViewModelDefinition : Function2<Scope, DefinitionParameters, ExportTripViewModel> {
    companion object {
        /**
         * The definition holds no state, so this one shared instance serves every invocation.
         */
        val instance = ExportTripViewModelDefinition()
    }

    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): ExportTripViewModel {
        return ExportTripViewModel()
    }

}
