/*
 * Builds the FOTA upgrade presenter for Koin from the first value the caller passes and one
 * dependency resolved from the scope.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.contract.FotaUpgradeContract
import com.rallavex.pawfit.mvp.presenter.FotaUpgradePresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FotaUpgradePresenterFactory :
    Function2<Scope, DefinitionParameters, FotaUpgradeContract.Presenter> {

    /**
     * Any further values the caller passes are ignored, because only component1() is read.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters)
            : FotaUpgradeContract.Presenter = FotaUpgradePresenter(
        params.component1(), scope.get()
    )
}
