/*
 * Lets Koin build a CreateWalkPetViewModel. Invoke resolves PawfitWalkDataRepository from the
 * passed scope and constructs a fresh view model around it, leaving the parameters unused.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.walk.PawfitWalkDataRepository
import com.rallavex.pawfit.mvp.viewmodel.CreateWalkPetViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object CreateWalkPetViewModelDefinition :
    Function2<Scope, DefinitionParameters, CreateWalkPetViewModel> {
    override fun invoke(scope: Scope, parameter: DefinitionParameters): CreateWalkPetViewModel =
        CreateWalkPetViewModel(scope.get<PawfitWalkDataRepository>())
}
