/*
 * Koin factory for DeviceUpdateCheckerPresenter that combines the first injection parameter with
 * the record and tracker repositories resolved from the scope.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.contract.DeviceUpdateCheckerContract
import com.rallavex.pawfit.mvp.model.source.record.RecordDataRepository
import com.rallavex.pawfit.mvp.model.source.tracker.TrackDataRepository
import com.rallavex.pawfit.mvp.presenter.DeviceUpdateCheckerPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DeviceUpdateCheckerPresenterFactory
    : Function2<Scope, DefinitionParameters, DeviceUpdateCheckerContract.Presenter> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): DeviceUpdateCheckerContract.Presenter {
        // The argument order follows the presenter's constructor: injection parameter, then
        // RecordDataRepository, then TrackDataRepository. Both repositories must be registered in
        // Koin, or resolution fails.
        return DeviceUpdateCheckerPresenter(
            parameters.component1(),
            scope.get<RecordDataRepository>(),
            scope.get<TrackDataRepository>(),
        )
    }
}
