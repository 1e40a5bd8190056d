/*
 * Builds the multi-home Wi-Fi presenter for Koin from one value the caller passes and two
 * dependencies resolved from the scope.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.contract.MultiHomeWifiContract
import com.rallavex.pawfit.mvp.presenter.MultiHomeWifiPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MultiHomeWifiPresenterFactory :
    Function2<Scope, DefinitionParameters, MultiHomeWifiContract.Presenter> {

    /**
     * Each scope.get() infers its own type from its constructor slot, so the two lookups can
     * return different definitions.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters)
            : MultiHomeWifiContract.Presenter = MultiHomeWifiPresenter(params.component1(),
        scope.get(), scope.get())
}
