/*
 * Builds the safe-zone values presenter for Koin from the first value the caller passes and one
 * dependency that the scope resolves.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.contract.SafeZoneValuesContract
import com.rallavex.pawfit.mvp.presenter.SafeZoneValuesPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SafeZoneValuesPresenterFactory :
    Function2<Scope, DefinitionParameters, SafeZoneValuesContract.Presenter> {

    /**
     * The scope lookup takes its type from the second constructor parameter, and only the first
     * value the caller passes is used.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters)
            : SafeZoneValuesContract.Presenter = SafeZoneValuesPresenter(params.component1(),
        scope.get())
}
