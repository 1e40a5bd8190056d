package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.walk.PawfitWalkDataRepository
import com.rallavex.pawfit.mvp.viewmodel.CreateWalkFriendViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Wires CreateWalkFriendViewModel to PawfitWalkDataRepository from scope; Koin throws if that type
 * has no definition.
 */
object CreateWalkFriendViewModelDefinition : Function2<Scope, DefinitionParameters, CreateWalkFriendViewModel> {
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): CreateWalkFriendViewModel =
        CreateWalkFriendViewModel(scope.get<PawfitWalkDataRepository>(null,
                null))
}
