/*
 * Supplies a Koin definition that builds a RegisterPetViewModel from two pet repositories resolved
 * in the calling scope; the definition parameters are not read.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.pet.NeoPetDataRepository
import com.rallavex.pawfit.mvp.model.source.pet.PetDataRepository
import com.rallavex.pawfit.mvp.viewmodel.RegisterPetViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class RegisterPetViewModelDefinition : Function2<Scope, DefinitionParameters, RegisterPetViewModel> {
    companion object {
        val instance = RegisterPetViewModelDefinition()
    }

    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): RegisterPetViewModel {
        // The order matters: PetDataRepository comes first and NeoPetDataRepository second,
        // matching the constructor's positional arguments.
        return RegisterPetViewModel(scope.get(PetDataRepository::class, null, null), scope.get(NeoPetDataRepository::class, null, null))
    }

}
