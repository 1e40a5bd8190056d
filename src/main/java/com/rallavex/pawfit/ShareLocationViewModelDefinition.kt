/*
 * Koin definition that constructs a ShareLocationViewModel from the ShareLocationDataRepository
 * resolved in the given scope.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.sharelocation.ShareLocationDataRepository
import com.rallavex.pawfit.mvp.viewmodel.ShareLocationViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ShareLocationViewModelDefinition :
    Function2<Scope, DefinitionParameters, ShareLocationViewModel> {
    /**
     * Each call returns a new view model, and nothing is taken from the parameters.
     */
    override fun invoke(
        scope: Scope,
        parameter: DefinitionParameters
    ): ShareLocationViewModel =
        ShareLocationViewModel(scope.get<ShareLocationDataRepository>())
}
