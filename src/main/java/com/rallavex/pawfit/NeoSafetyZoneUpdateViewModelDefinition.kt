/*
 * Supplies a Koin definition that creates a NeoSafetyZoneUpdateViewModel backed by the
 * SafeZoneDataRepository resolved from the calling scope; the definition parameters are unused.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.safezone.SafeZoneDataRepository
import com.rallavex.pawfit.mvp.viewmodel.NeoSafetyZoneUpdateViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class NeoSafetyZoneUpdateViewModelDefinition : Function2<Scope, DefinitionParameters, NeoSafetyZoneUpdateViewModel> {
    companion object {
        val instance = NeoSafetyZoneUpdateViewModelDefinition()
    }

    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): NeoSafetyZoneUpdateViewModel {
        // Each call builds a new view model, and the repository comes from whatever binding the
        // scope resolves for that type.
        return NeoSafetyZoneUpdateViewModel(scope.get(SafeZoneDataRepository::class, null, null))
    }

}
