/*
 * Builds a P3PawfitVoiceViewModel from the App, the P3 tracker and safety-zone repositories and an
 * S3 TransferUtility, all resolved from the Koin scope.
 */
package com.rallavex.pawfit

import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.rallavex.pawfit.mvp.model.source.safezone.NeoSafetyZoneDataRepository
import com.rallavex.pawfit.mvp.model.source.tracker.P3TrackerRepository
import com.rallavex.pawfit.mvp.viewmodel.P3PawfitVoiceViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object P3PawfitVoiceViewModelFactory : Function2<Scope, DefinitionParameters, P3PawfitVoiceViewModel> {
    /**
     * The TransferUtility is fetched, not created, so the scope must already define one.
     */
    override fun invoke(
        scope: Scope,
        parameter: DefinitionParameters
    ) = P3PawfitVoiceViewModel(
        scope.get<App>(),
        scope.get<P3TrackerRepository>(),
        scope.get<NeoSafetyZoneDataRepository>(),
        scope.get<TransferUtility>()
    )
}
