package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.walk.PawfitWalkDataRepository
import com.rallavex.pawfit.mvp.viewmodel.ShareWalkViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Single dependency: PawfitWalkDataRepository, looked up in p1 by type; an absent definition
 * throws.
 */
object ShareWalkViewModelDefinition : Function2<Scope, DefinitionParameters, ShareWalkViewModel> {
    override operator fun invoke(p1: Scope, p2: DefinitionParameters): ShareWalkViewModel =
        ShareWalkViewModel(p1.get<PawfitWalkDataRepository>(null, null))
}
