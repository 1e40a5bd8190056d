/*
 * Supplies a Koin definition that builds a PetActivityWeightViewModel around the
 * NeoPetDataRepository resolved from the scope, leaving the definition parameters unused.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.pet.NeoPetDataRepository
import com.rallavex.pawfit.mvp.viewmodel.PetActivityWeightViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class PetActivityWeightViewModelDefinition : Function2<Scope, DefinitionParameters, PetActivityWeightViewModel> {
    companion object {
        val instance = PetActivityWeightViewModelDefinition()
    }

    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): PetActivityWeightViewModel {
        // NeoPetDataRepository is looked up here, not PetDataRepository; the two are resolved as
        // distinct types.
        return PetActivityWeightViewModel(scope.get(NeoPetDataRepository::class, null, null))
    }

}
