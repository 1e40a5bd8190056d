/*
 * Koin factory that builds a WifiSettingPresenter from the view passed at injection time plus the
 * pet and tracker repositories resolved from the scope.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.contract.WifiSettingContract
import com.rallavex.pawfit.mvp.model.source.pet.PetDataRepository
import com.rallavex.pawfit.mvp.model.source.tracker.TrackDataRepository
import com.rallavex.pawfit.mvp.presenter.WifiSettingPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class WifiSettingPresenterFactory : Function2<Scope, DefinitionParameters, WifiSettingContract.Presenter> {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): WifiSettingContract.Presenter {
        // The view is taken from the first positional parameter, so it must be supplied when the
        // presenter is requested.
        val iView = parametersHolder.component1<WifiSettingContract.IView>()
        // PetDataRepository is passed before TrackDataRepository, in the order the presenter's
        // constructor expects.
        return WifiSettingPresenter(
                iView,
                scope.get<PetDataRepository>(),
                scope.get<TrackDataRepository>()

        )
    }
}
