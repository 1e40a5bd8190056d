/*
 * Koin factory for PawfitWalkBluetoothViewModel, which is built on the tracker data repository
 * resolved from the scope rather than on a walk repository.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.tracker.TrackDataRepository
import com.rallavex.pawfit.mvp.viewmodel.PawfitWalkBluetoothViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PawfitWalkBluetoothViewModelDefinition :
    Function2<Scope, DefinitionParameters, PawfitWalkBluetoothViewModel> {
    /**
     * The parameters argument is required by the Function2 signature but is never read.
     */
    override fun invoke(
        scope: Scope,
        parameter: DefinitionParameters
    ): PawfitWalkBluetoothViewModel =
        PawfitWalkBluetoothViewModel(scope.get<TrackDataRepository>())
}
