package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.pet.NeoPetDataRepository
import com.rallavex.pawfit.mvp.model.source.pet.PetDataRepository
import com.rallavex.pawfit.mvp.viewmodel.PetWeightViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Order matters: PetDataRepository goes first and NeoPetDataRepository second; both are resolved
 * from scope without qualifiers.
 */
object PetWeightViewModelDefinition : Function2<Scope, DefinitionParameters, PetWeightViewModel> {
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): PetWeightViewModel =
        PetWeightViewModel(scope.get<PetDataRepository>(null, null),
                scope.get<NeoPetDataRepository>(null, null))
}
