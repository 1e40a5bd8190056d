/*
 * Creates a DisconnectionRescueViewModel for Koin, supplying the P3TrackerRepository resolved from
 * the scope by type; nothing in the definition parameters is used, so callers cannot pass extra
 * values through them.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.tracker.P3TrackerRepository
import com.rallavex.pawfit.mvp.viewmodel.DisconnectionRescueViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DisconnectionRescueViewModelFactory : Function2<Scope,DefinitionParameters,DisconnectionRescueViewModel>
{
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DisconnectionRescueViewModel {
        return DisconnectionRescueViewModel(scope.get(P3TrackerRepository::class, null, null))
    }
}
