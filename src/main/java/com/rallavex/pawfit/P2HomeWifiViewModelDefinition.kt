/*
 * Supplies a Koin definition that builds a P2HomeWifiViewModel from two repositories resolved in
 * the calling scope, pet data first and tracker data second; the parameters are ignored.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.pet.PetDataRepository
import com.rallavex.pawfit.mvp.model.source.tracker.TrackDataRepository
import com.rallavex.pawfit.mvp.viewmodel.P2HomeWifiViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class P2HomeWifiViewModelDefinition : Function2<Scope, DefinitionParameters, P2HomeWifiViewModel> {
    companion object {
        val instance = P2HomeWifiViewModelDefinition()
    }

    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): P2HomeWifiViewModel {
        // The argument order must match the view model constructor: PetDataRepository, then
        // TrackDataRepository.
        return P2HomeWifiViewModel(scope.get(PetDataRepository::class, null, null), scope.get(TrackDataRepository::class, null, null))
    }

}
