/*
 * Koin factory that builds a TrackerLocationPresenter from the caller's view and two
 * scope-resolved repositories, one for pets and one for tracker data.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.contract.TrackerLocationContract
import com.rallavex.pawfit.mvp.model.source.pet.PetDataRepository
import com.rallavex.pawfit.mvp.model.source.tracker.TrackDataRepository
import com.rallavex.pawfit.mvp.presenter.TrackerLocationPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class TrackerLocationPresenterFactory : Function2<Scope, DefinitionParameters, TrackerLocationContract.Presenter> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): TrackerLocationContract.Presenter {
        // The view comes from the first positional parameter, so callers must pass it when
        // requesting the presenter.
        val iView = parameters.component1<TrackerLocationContract.IView>()
        // Repositories are passed pet first, then tracker, in the order the presenter's
        // constructor takes them.
        return TrackerLocationPresenter(
                iView,
                scope.get<PetDataRepository>(),
                scope.get<TrackDataRepository>()
        )
    }
}
