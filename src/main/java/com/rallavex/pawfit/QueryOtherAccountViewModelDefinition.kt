/*
 * Builds a QueryOtherAccountViewModel for Koin around the PawfitWalkDataRepository resolved from
 * the scope. It creates a new view model per invoke and ignores definition parameters.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.walk.PawfitWalkDataRepository
import com.rallavex.pawfit.mvp.viewmodel.QueryOtherAccountViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object QueryOtherAccountViewModelDefinition :
    Function2<Scope, DefinitionParameters, QueryOtherAccountViewModel> {
    override fun invoke(scope: Scope, parameter: DefinitionParameters): QueryOtherAccountViewModel =
        QueryOtherAccountViewModel(scope.get<PawfitWalkDataRepository>())
}
