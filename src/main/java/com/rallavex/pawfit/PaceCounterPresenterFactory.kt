/*
 * Koin factory that builds a PaceCounterPresenter, combining the view passed at injection time
 * with the scope's TrackDataRepository.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.contract.PaceCounterContract
import com.rallavex.pawfit.mvp.model.source.tracker.TrackDataRepository
import com.rallavex.pawfit.mvp.presenter.PaceCounterPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class PaceCounterPresenterFactory : Function2<Scope, DefinitionParameters, PaceCounterContract.Presenter> {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): PaceCounterContract.Presenter {
        // The view is read as the first positional parameter, so callers must supply it when
        // asking for this presenter.
        val iView = parametersHolder.component1<PaceCounterContract.IView>()
        return PaceCounterPresenter(
                iView,
                scope.get<TrackDataRepository>()

        )
    }
}
