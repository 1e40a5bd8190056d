/*
 * Builds an ActivityGoalViewModel from the ActivityDataRepository found in the Koin scope,
 * resolved by type with no qualifier; the parameters Koin passes in go unused.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.activity.ActivityDataRepository
import com.rallavex.pawfit.mvp.viewmodel.ActivityGoalViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ActivityGoalViewModelFactory : Function2<Scope,DefinitionParameters,ActivityGoalViewModel>
{
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ActivityGoalViewModel {
        return ActivityGoalViewModel(scope.get(ActivityDataRepository::class, null, null))
    }
}
