/*
 * Koin factory for PowerSaveModeViewModel that combines TrackDataRepository and
 * P3TrackerRepository, both resolved from the scope.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.tracker.P3TrackerRepository
import com.rallavex.pawfit.mvp.model.source.tracker.TrackDataRepository
import com.rallavex.pawfit.mvp.viewmodel.PowerSaveModeViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PowerSaveModeViewModelDefinition :
    Function2<Scope, DefinitionParameters, PowerSaveModeViewModel> {
    /**
     * Both repositories are looked up on every invoke and passed in constructor order; definition
     * parameters are ignored.
     */
    override fun invoke(scope: Scope, parameter: DefinitionParameters): PowerSaveModeViewModel =
        PowerSaveModeViewModel(scope.get<TrackDataRepository>(), scope.get<P3TrackerRepository>())
}
