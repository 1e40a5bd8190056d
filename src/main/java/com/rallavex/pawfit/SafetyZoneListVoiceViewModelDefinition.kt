/*
 * Supplies Koin with SafetyZoneListVoiceViewModel instances, each built from the
 * NeoSafetyZoneDataRepository found in the calling scope.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.safezone.NeoSafetyZoneDataRepository
import com.rallavex.pawfit.mvp.viewmodel.SafetyZoneListVoiceViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SafetyZoneListVoiceViewModelDefinition :
    Function2<Scope, DefinitionParameters, SafetyZoneListVoiceViewModel> {
    /**
     * Definition parameters are accepted to fit Koin's Function2 shape but are never read.
     */
    override fun invoke(
        scope: Scope,
        parameter: DefinitionParameters
    ): SafetyZoneListVoiceViewModel =
        SafetyZoneListVoiceViewModel(scope.get<NeoSafetyZoneDataRepository>())
}
