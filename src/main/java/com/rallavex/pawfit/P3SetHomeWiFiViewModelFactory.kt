/*
 * Supplies a P3SetHomeWiFiViewModel built from the scope's App and P3TrackerRepository, resolved
 * anew on each invoke; the parameters argument is not used.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.tracker.P3TrackerRepository
import com.rallavex.pawfit.mvp.viewmodel.P3SetHomeWiFiViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object P3SetHomeWiFiViewModelFactory: Function2<Scope,DefinitionParameters,P3SetHomeWiFiViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ) = P3SetHomeWiFiViewModel(
        scope.get<App>(),
        scope.get<P3TrackerRepository>(),
    )
}
