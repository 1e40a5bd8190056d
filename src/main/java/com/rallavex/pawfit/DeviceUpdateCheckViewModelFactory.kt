/*
 * Assembles a DeviceUpdateCheckViewModel from three repositories looked up in the Koin scope.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.record.RecordDataRepository
import com.rallavex.pawfit.mvp.model.source.tracker.P3TrackerRepository
import com.rallavex.pawfit.mvp.model.source.tracker.TrackDataRepository
import com.rallavex.pawfit.mvp.viewmodel.DeviceUpdateCheckViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DeviceUpdateCheckViewModelFactory : Function2<Scope,DefinitionParameters,DeviceUpdateCheckViewModel>
{
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DeviceUpdateCheckViewModel {
        // Argument order is record, track data, then P3TrackerRepository; each is resolved by
        // class with a null qualifier and null parameters, so Koin throws if any of them is
        // unregistered.
        return DeviceUpdateCheckViewModel(scope.get(RecordDataRepository::class, null, null),scope.get(TrackDataRepository::class, null, null),scope.get(P3TrackerRepository::class, null, null))
    }
}
