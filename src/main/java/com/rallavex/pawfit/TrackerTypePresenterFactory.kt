/*
 * Builds the tracker-type presenter from the view passed as a parameter and the tracker repository
 * resolved from the Koin scope, making a new one per call.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.contract.TrackerTypeContract
import com.rallavex.pawfit.mvp.model.source.tracker.TrackDataRepository
import com.rallavex.pawfit.mvp.presenter.TrackerTypePresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class TrackerTypePresenterFactory private constructor() :
    (Scope, DefinitionParameters) -> TrackerTypeContract.Presenter {
    companion object {
        /**
         * Sole instance, because the constructor is private.
         */
        val instance = TrackerTypePresenterFactory()
    }

    override fun invoke(
        scope: Scope,
        parameter: DefinitionParameters,
    ): TrackerTypeContract.Presenter {
        // Callers must place the view first among the definition parameters.
        val view = parameter.component1<TrackerTypeContract.IView>()
        return TrackerTypePresenter(
            view,
            scope.get<TrackDataRepository>(),
        )
    }
}
