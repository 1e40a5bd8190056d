/*
 * Produces an AutomaticUpgradeViewModel for Koin from the scope's P3TrackerRepository; each invoke
 * constructs a new view model, and the caller's definition parameters are ignored.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.tracker.P3TrackerRepository
import com.rallavex.pawfit.mvp.viewmodel.AutomaticUpgradeViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AutomaticUpgradeViewModelFactory : Function2<Scope,DefinitionParameters,AutomaticUpgradeViewModel>
{
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AutomaticUpgradeViewModel {
        return AutomaticUpgradeViewModel(scope.get(P3TrackerRepository::class, null, null))
    }
}
