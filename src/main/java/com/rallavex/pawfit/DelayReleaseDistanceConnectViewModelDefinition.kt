/*
 * Supplies a Koin definition that builds a DelayReleaseDistanceConnectViewModel from the App
 * instance resolved in the calling scope, and ignores the definition parameters.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.viewmodel.DelayReleaseDistanceConnectViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class DelayReleaseDistanceConnectViewModelDefinition : Function2<Scope, DefinitionParameters, DelayReleaseDistanceConnectViewModel> {
    companion object {
        val instance = DelayReleaseDistanceConnectViewModelDefinition()
    }

    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): DelayReleaseDistanceConnectViewModel {
        // The lookup uses no qualifier and no parameters, so a single unnamed App binding must be
        // visible from this scope.
        return DelayReleaseDistanceConnectViewModel(scope.get(App::class, null, null))
    }

}
