package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.walk.PawfitWalkDataRepository
import com.rallavex.pawfit.mvp.viewmodel.CreateWalkFriendViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Wires CreateWalkFriendViewModel to PawfitWalkDataRepository from p1; Koin throws if that type
 * has no definition.
 */
object CreateWalkFriendViewModelDefinition : Function2<Scope, DefinitionParameters, CreateWalkFriendViewModel> {
    override operator fun invoke(p1: Scope, p2: DefinitionParameters): CreateWalkFriendViewModel =
        CreateWalkFriendViewModel(p1.get<PawfitWalkDataRepository>(null,
                null))
}
