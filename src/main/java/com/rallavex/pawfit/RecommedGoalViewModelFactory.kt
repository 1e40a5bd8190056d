/*
 * Creates a RecommedGoalViewModel from the NeoPetDataRepository found in the Koin scope by type
 * alone; the parameters given to invoke are not passed on.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.pet.NeoPetDataRepository
import com.rallavex.pawfit.mvp.viewmodel.RecommedGoalViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RecommedGoalViewModelFactory : Function2<Scope,DefinitionParameters,RecommedGoalViewModel>
{
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RecommedGoalViewModel {
        return RecommedGoalViewModel(scope.get(NeoPetDataRepository::class, null, null))
    }
}
