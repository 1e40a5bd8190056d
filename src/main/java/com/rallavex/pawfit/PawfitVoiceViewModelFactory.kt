/*
 * Supplies a PawfitVoiceViewModel to Koin, built from the TrackDataRepository resolved in the
 * given scope; the definition parameters argument is accepted to fit Function2 but never read.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.tracker.TrackDataRepository
import com.rallavex.pawfit.mvp.viewmodel.PawfitVoiceViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PawfitVoiceViewModelFactory : Function2<Scope,DefinitionParameters,PawfitVoiceViewModel>
{
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PawfitVoiceViewModel {
        return PawfitVoiceViewModel(scope.get(TrackDataRepository::class, null, null))
    }
}
