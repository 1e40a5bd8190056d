/*
 * Koin definition that builds a MainActivityViewModel around the scope's ActivityDataRepository,
 * looked up afresh on each invoke; the DefinitionParameters argument goes unused.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.activity.ActivityDataRepository
import com.rallavex.pawfit.mvp.viewmodel.MainActivityViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MainActivityViewModelFactory : Function2<Scope, DefinitionParameters, MainActivityViewModel> {
    override fun invoke(
        scope: Scope,
        parameter: DefinitionParameters
    ) = MainActivityViewModel(scope.get<ActivityDataRepository>())
}
