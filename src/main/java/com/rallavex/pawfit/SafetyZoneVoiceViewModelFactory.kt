/*
 * Produces a SafetyZoneVoiceViewModel for Koin, injecting the NeoSafetyZoneDataRepository resolved
 * from the scope by class; the incoming definition parameters are ignored.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.safezone.NeoSafetyZoneDataRepository
import com.rallavex.pawfit.mvp.viewmodel.SafetyZoneVoiceViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SafetyZoneVoiceViewModelFactory : Function2<Scope,DefinitionParameters,SafetyZoneVoiceViewModel>
{
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SafetyZoneVoiceViewModel {
        return SafetyZoneVoiceViewModel(scope.get(NeoSafetyZoneDataRepository::class, null, null))
    }
}
