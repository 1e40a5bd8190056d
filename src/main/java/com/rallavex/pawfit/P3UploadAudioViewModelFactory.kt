/*
 * Creates a P3UploadAudioViewModel from the App and P3TrackerRepository resolved in the Koin
 * scope, passed in constructor order, and ignores the definition parameters.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.tracker.P3TrackerRepository
import com.rallavex.pawfit.mvp.viewmodel.P3UploadAudioViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object P3UploadAudioViewModelFactory: Function2<Scope,DefinitionParameters,P3UploadAudioViewModel> {
    override fun invoke(
        scope: Scope,
        parameter: DefinitionParameters
    ) = P3UploadAudioViewModel(scope.get<App>(),scope.get<P3TrackerRepository>())

}
