/*
 * Produces a new ListWalkViewModel each time Koin invokes it. It injects the
 * PawfitWalkDataRepository taken from the scope and disregards definition parameters.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.walk.PawfitWalkDataRepository
import com.rallavex.pawfit.mvp.viewmodel.ListWalkViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ListWalkViewModelDefinition :
    Function2<Scope, DefinitionParameters, ListWalkViewModel> {
    override fun invoke(scope: Scope, parameter: DefinitionParameters): ListWalkViewModel =
        ListWalkViewModel(scope.get<PawfitWalkDataRepository>())
}
