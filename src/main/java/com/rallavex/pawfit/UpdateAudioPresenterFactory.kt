/*
 * Koin factory that builds an UpdateAudioPresenter from the view given at injection time and the
 * TrackDataRepository resolved from the scope.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.contract.UpdateAudioContract
import com.rallavex.pawfit.mvp.model.source.tracker.TrackDataRepository
import com.rallavex.pawfit.mvp.presenter.UpdateAudioPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class UpdateAudioPresenterFactory : Function2<Scope, DefinitionParameters, UpdateAudioContract.Presenter> {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): UpdateAudioContract.Presenter {
        // The view is read positionally, so it must be the first parameter supplied when this
        // presenter is requested.
        val iView = parametersHolder.component1<UpdateAudioContract.IView>()
        return UpdateAudioPresenter(
                iView,
                scope.get<TrackDataRepository>()
        )
    }
}
