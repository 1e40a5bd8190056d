/*
 * Builds the export-trips presenter for Koin.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.contract.ExportTripsContract
import com.rallavex.pawfit.mvp.presenter.ExportTripsPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ExportTripsPresenterFactory :
    Function2<Scope, DefinitionParameters, ExportTripsContract.Presenter> {

    /**
     * Only the first value the caller passes is read, and the second argument comes from the
     * scope, with its type inferred from the constructor.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters)
            : ExportTripsContract.Presenter = ExportTripsPresenter(params.component1(),
        scope.get())
}
