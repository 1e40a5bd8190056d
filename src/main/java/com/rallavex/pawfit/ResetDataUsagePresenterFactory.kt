/*
 * Builds a ResetDataUsagePresenter for Koin from the caller's view and a TrackDataRepository
 * obtained from the scope on each invoke.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.contract.ResetDataUsageContract
import com.rallavex.pawfit.mvp.model.source.tracker.TrackDataRepository
import com.rallavex.pawfit.mvp.presenter.ResetDataUsagePresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ResetDataUsagePresenterFactory :
    Function2<Scope, DefinitionParameters, ResetDataUsageContract.Presenter> {

    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): ResetDataUsageContract.Presenter {
        // This is a positional read, so the caller must supply the ResetDataUsageContract.IView as
        // its first parameter.
        val (iView: ResetDataUsageContract.IView) = parameters
        return ResetDataUsagePresenter(iView, scope.get<TrackDataRepository>())
    }
}
