/*
 * Supplies a Koin definition that builds a RecommendedWeightViewModel from the
 * NeoPetDataRepository resolved in the calling scope, with the definition parameters left unused.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.pet.NeoPetDataRepository
import com.rallavex.pawfit.mvp.viewmodel.RecommendedWeightViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class RecommendedWeightViewModelDefinition : Function2<Scope, DefinitionParameters, RecommendedWeightViewModel> {
    companion object {
        val instance = RecommendedWeightViewModelDefinition()
    }

    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): RecommendedWeightViewModel {
        // The repository is resolved at creation time, so a missing binding shows up only when
        // this view model is first requested.
        return RecommendedWeightViewModel(scope.get(NeoPetDataRepository::class, null, null))
    }

}
