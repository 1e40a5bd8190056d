/*
 * Koin factory that builds a TemperatureSettingPresenter from the view supplied as the first
 * definition parameter and the TrackDataRepository held in the scope.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.contract.TemperatureSettingContract
import com.rallavex.pawfit.mvp.model.source.tracker.TrackDataRepository
import com.rallavex.pawfit.mvp.presenter.TemperatureSettingPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class TemperatureSettingPresenterFactory : Function2<Scope, DefinitionParameters, TemperatureSettingContract.Presenter> {
    override fun invoke(
            scope: Scope,
            parameterHolder: DefinitionParameters
    ): TemperatureSettingContract.Presenter {
        // Parameters are positional, so the temperature setting view must be the first value
        // passed when the presenter is injected.
        val iView = parameterHolder.component1<TemperatureSettingContract.IView>()
        return TemperatureSettingPresenter(
                iView,
                scope.get<TrackDataRepository>()

        )
    }
}
