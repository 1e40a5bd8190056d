/*
 * Creates the device-version presenter as a Koin definition function.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.contract.DeviceVersionContract
import com.rallavex.pawfit.mvp.presenter.DeviceVersionPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DeviceVersionPresenterFactory :
    Function2<Scope, DefinitionParameters, DeviceVersionContract.Presenter> {

    /**
     * The first value the caller passes goes in first, and the second constructor argument is
     * resolved from the scope by its inferred type.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters)
            : DeviceVersionContract.Presenter = DeviceVersionPresenter(params.component1(),
        scope.get())
}
