package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.tracker.TrackDataRepository
import com.rallavex.pawfit.mvp.viewmodel.PawfitVoiceViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PawfitVoiceViewModelFactory : Function2<Scope,DefinitionParameters,PawfitVoiceViewModel>
{
    override fun invoke(_scope: Scope, it: DefinitionParameters): PawfitVoiceViewModel {
        // Takes TrackDataRepository, unlike the tracker factories here that resolve
        // P3TrackerRepository instead.
        return PawfitVoiceViewModel(_scope.get(TrackDataRepository::class, null, null))
    }
}
