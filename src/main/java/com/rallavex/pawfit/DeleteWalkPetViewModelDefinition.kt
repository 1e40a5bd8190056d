package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.walk.PawfitWalkDataRepository
import com.rallavex.pawfit.mvp.viewmodel.DeleteWalkPetViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * DeleteWalkPetViewModel receives the unqualified PawfitWalkDataRepository from scope, with a new
 * instance per call.
 */
object DeleteWalkPetViewModelDefinition : Function2<Scope, DefinitionParameters, DeleteWalkPetViewModel> {
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): DeleteWalkPetViewModel =
        DeleteWalkPetViewModel(scope.get<PawfitWalkDataRepository>(null,
                null))
}
