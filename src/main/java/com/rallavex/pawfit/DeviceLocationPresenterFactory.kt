/*
 * Builds the device-location presenter for Koin from two values the caller supplies and one
 * dependency that the scope resolves.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.contract.DeviceLocationContract
import com.rallavex.pawfit.mvp.presenter.DeviceLocationPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DeviceLocationPresenterFactory :
    Function2<Scope, DefinitionParameters, DeviceLocationContract.Presenter> {

    /**
     * Argument order matters: component1() and component2() are the first and second values the
     * caller passes, and they sit on either side of the argument that the scope resolves.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters)
            : DeviceLocationContract.Presenter = DeviceLocationPresenter(params.component1(),
        scope.get(), params.component2())
}
