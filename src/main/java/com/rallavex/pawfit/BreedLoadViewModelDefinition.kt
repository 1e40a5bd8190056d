/*
 * Koin factory for BreedLoadViewModel, built with its no-argument constructor, so it needs nothing
 * from the scope or the definition parameters.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.viewmodel.BreedLoadViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object BreedLoadViewModelDefinition : Function2<Scope, DefinitionParameters, BreedLoadViewModel> {
    override fun invoke(scope: Scope, parameter: DefinitionParameters): BreedLoadViewModel =
        BreedLoadViewModel()
}
