package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.walk.PawfitWalkDataRepository
import com.rallavex.pawfit.mvp.viewmodel.LiveShareViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Every call yields a new LiveShareViewModel backed by the PawfitWalkDataRepository resolved from
 * scope.
 */
object LiveShareViewModelDefinition : Function2<Scope, DefinitionParameters, LiveShareViewModel> {
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): LiveShareViewModel =
        LiveShareViewModel(scope.get<PawfitWalkDataRepository>(null, null))
}
