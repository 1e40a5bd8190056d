/*
 * Koin calls this function to create an AdViewModel. It passes in the ad data repository resolved
 * from the calling scope and does not use the parameters argument.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.ad.AdDataRepository
import com.rallavex.pawfit.mvp.viewmodel.AdViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object AdViewModelDefinition :
    Function2<Scope, DefinitionParameters, AdViewModel> {
    override fun invoke(
        scope: Scope,
        parameter: DefinitionParameters
    ): AdViewModel =
        AdViewModel(scope.get<AdDataRepository>())
}
