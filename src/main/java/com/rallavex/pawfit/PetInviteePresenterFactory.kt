/*
 * Creates PetInviteePresenter objects for Koin, wiring the view from the definition parameters to
 * the scope's PetDataRepository.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.contract.PetInviteeContract
import com.rallavex.pawfit.mvp.model.source.pet.PetDataRepository
import com.rallavex.pawfit.mvp.presenter.PetInviteePresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PetInviteePresenterFactory :
    Function2<Scope, DefinitionParameters, PetInviteeContract.Presenter> {

    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): PetInviteeContract.Presenter {
        val (iView: PetInviteeContract.IView) = parameters
        // This object holds no state: each call resolves the repository and builds a new
        // presenter.
        return PetInviteePresenter(iView, scope.get<PetDataRepository>())
    }
}
