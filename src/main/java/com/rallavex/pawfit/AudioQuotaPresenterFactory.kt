/*
 * Koin factory for the audio quota screen that builds an AudioQuotaPresenter from the caller's
 * view and the TrackDataRepository resolved from the scope.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.contract.AudioQuotaContract
import com.rallavex.pawfit.mvp.model.source.tracker.TrackDataRepository
import com.rallavex.pawfit.mvp.presenter.AudioQuotaPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class AudioQuotaPresenterFactory : Function2<Scope, DefinitionParameters, AudioQuotaContract.Presenter> {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): AudioQuotaContract.Presenter {
        // The view must be passed as the first parameter when the presenter is requested, since it
        // is read positionally.
        val iView = parametersHolder.component1<AudioQuotaContract.IView>()
        return AudioQuotaPresenter(
                iView,
                scope.get<TrackDataRepository>()
        )
    }
}
