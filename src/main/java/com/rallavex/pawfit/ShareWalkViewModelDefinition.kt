package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.walk.PawfitWalkDataRepository
import com.rallavex.pawfit.mvp.viewmodel.ShareWalkViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Single dependency: PawfitWalkDataRepository, looked up in scope by type; an absent definition
 * throws.
 */
object ShareWalkViewModelDefinition : Function2<Scope, DefinitionParameters, ShareWalkViewModel> {
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): ShareWalkViewModel =
        ShareWalkViewModel(scope.get<PawfitWalkDataRepository>(null, null))
}
