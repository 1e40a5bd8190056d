/*
 * Koin factory that builds a delete-pet presenter from a caller-supplied view and pet id plus the
 * scope's PetDataRepository, creating a new one on each invoke.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.contract.DeletePetContract
import com.rallavex.pawfit.mvp.model.source.pet.PetDataRepository
import com.rallavex.pawfit.mvp.presenter.DeletePetPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DeletePetPresenterFactory :
    Function2<Scope, DefinitionParameters, DeletePetContract.Presenter> {

    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): DeletePetContract.Presenter {
        // Parameters are read by position, so the caller passes the view first and then the pet id
        // as a Long.
        val (iView: DeletePetContract.IView, petId: Long) = parameters
        return DeletePetPresenter(iView, petId, scope.get<PetDataRepository>())
    }
}
