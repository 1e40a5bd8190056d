/*
 * Supplies a Koin definition that creates an UpdateSafetyZoneViewModel, from the ui.view package,
 * backed by the PetDataRepository resolved from the scope.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.pet.PetDataRepository
import com.rallavex.pawfit.mvp.ui.view.UpdateSafetyZoneViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class UpdateSafetyZoneViewModelDefinition : Function2<Scope, DefinitionParameters, UpdateSafetyZoneViewModel> {
    companion object {
        val instance = UpdateSafetyZoneViewModelDefinition()
    }

    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): UpdateSafetyZoneViewModel {
        // PetDataRepository is resolved here, not the SafeZoneDataRepository used by the other
        // safety-zone view models.
        return UpdateSafetyZoneViewModel(scope.get(PetDataRepository::class, null, null))
    }

}
