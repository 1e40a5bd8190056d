package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.walk.PawfitWalkDataRepository
import com.rallavex.pawfit.mvp.viewmodel.DeleteWalkPetViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * DeleteWalkPetViewModel receives the unqualified PawfitWalkDataRepository from p1, with a new
 * instance per call.
 */
object DeleteWalkPetViewModelDefinition : Function2<Scope, DefinitionParameters, DeleteWalkPetViewModel> {
    override operator fun invoke(p1: Scope, p2: DefinitionParameters): DeleteWalkPetViewModel =
        DeleteWalkPetViewModel(p1.get<PawfitWalkDataRepository>(null,
                null))
}
