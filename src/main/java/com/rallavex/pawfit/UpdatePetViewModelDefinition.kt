/*
 * Supplies a Koin definition that builds an UpdatePetViewModel from the PetDataRepository and the
 * NeoPetDataRepository resolved in the calling scope, ignoring the definition parameters.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.pet.NeoPetDataRepository
import com.rallavex.pawfit.mvp.model.source.pet.PetDataRepository
import com.rallavex.pawfit.mvp.viewmodel.UpdatePetViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class UpdatePetViewModelDefinition : Function2<Scope, DefinitionParameters, UpdatePetViewModel> {
    companion object {
        val instance = UpdatePetViewModelDefinition()
    }

    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): UpdatePetViewModel {
        // Both lookups are unqualified; they are passed positionally, legacy pet repository first
        // and Neo repository second.
        return UpdatePetViewModel(scope.get(PetDataRepository::class, null, null), scope.get(NeoPetDataRepository::class, null, null))
    }

}
