package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.pet.NeoPetDataRepository
import com.rallavex.pawfit.mvp.model.source.pet.PetDataRepository
import com.rallavex.pawfit.mvp.viewmodel.PetWeightViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Order matters: PetDataRepository goes first and NeoPetDataRepository second; both are resolved
 * from p1 without qualifiers.
 */
object PetWeightViewModelDefinition : Function2<Scope, DefinitionParameters, PetWeightViewModel> {
    override operator fun invoke(p1: Scope, p2: DefinitionParameters): PetWeightViewModel =
        PetWeightViewModel(p1.get<PetDataRepository>(null, null),
                p1.get<NeoPetDataRepository>(null, null))
}
