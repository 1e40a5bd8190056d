/*
 * Koin factory that pairs the caller's data usage view with the scope's TrackDataRepository to
 * build a DataUsagePresenter.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.contract.DataUsageContract
import com.rallavex.pawfit.mvp.model.source.tracker.TrackDataRepository
import com.rallavex.pawfit.mvp.presenter.DataUsagePresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class DataUsagePresenterFactory : Function2<Scope, DefinitionParameters, DataUsageContract.Presenter> {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): DataUsageContract.Presenter {
        // The view is taken positionally, so it has to be the first parameter supplied at
        // injection time.
        val iView = parametersHolder.component1<DataUsageContract.IView>()
        return DataUsagePresenter(
                iView,
                scope.get<TrackDataRepository>()
        )
    }
}
