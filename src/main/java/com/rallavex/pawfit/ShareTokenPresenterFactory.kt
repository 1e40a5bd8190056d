/*
 * Koin factory for ShareTokenPresenter, built from the view passed as a definition parameter and
 * the PetDataRepository found in the scope.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.contract.ShareTokenContract
import com.rallavex.pawfit.mvp.model.source.pet.PetDataRepository
import com.rallavex.pawfit.mvp.presenter.ShareTokenPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ShareTokenPresenterFactory :
    Function2<Scope, DefinitionParameters, ShareTokenContract.Presenter> {

    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): ShareTokenContract.Presenter {
        // The view is read by position, so the first parameter must be a ShareTokenContract.IView.
        val (iView: ShareTokenContract.IView) = parameters
        return ShareTokenPresenter(iView, scope.get<PetDataRepository>())
    }
}
