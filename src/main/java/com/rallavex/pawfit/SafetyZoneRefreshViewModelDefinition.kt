/*
 * Supplies a Koin definition that creates a SafetyZoneRefreshViewModel, imported from the ui.view
 * package, backed by the SafeZoneDataRepository resolved from the scope.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.safezone.SafeZoneDataRepository
import com.rallavex.pawfit.mvp.ui.view.SafetyZoneRefreshViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class SafetyZoneRefreshViewModelDefinition : Function2<Scope, DefinitionParameters, SafetyZoneRefreshViewModel> {
    companion object {
        val instance = SafetyZoneRefreshViewModelDefinition()
    }

    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): SafetyZoneRefreshViewModel {
        // The definition parameters are ignored, and the repository is taken from the scope's
        // unqualified binding.
        return SafetyZoneRefreshViewModel(scope.get(SafeZoneDataRepository::class, null, null))
    }

}
