/*
 * Builds a DeviceUpdateCheckProfileViewModel for Koin from two repositories resolved out of the
 * given scope, RecordDataRepository first and P3TrackerRepository second, matching the constructor
 * order.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.record.RecordDataRepository
import com.rallavex.pawfit.mvp.model.source.tracker.P3TrackerRepository
import com.rallavex.pawfit.mvp.viewmodel.DeviceUpdateCheckProfileViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DeviceUpdateCheckProfileDefinition : (Scope, DefinitionParameters) -> DeviceUpdateCheckProfileViewModel {
    /**
     * Both lookups are unqualified; an unbound type fails resolution before construction.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DeviceUpdateCheckProfileViewModel =
        DeviceUpdateCheckProfileViewModel(
            scope.get<RecordDataRepository>(null, null),
            scope.get<P3TrackerRepository>(null, null)
        )
}
