/*
 * Koin factory that builds a PetBreedsPresenter from the view passed at injection time and the
 * PetBreedRepository found in the scope.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.contract.PetBreedsContract
import com.rallavex.pawfit.mvp.model.source.breed.PetBreedRepository
import com.rallavex.pawfit.mvp.presenter.PetBreedsPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PetBreedsPresenterFactory :
    Function2<Scope, DefinitionParameters, PetBreedsContract.Presenter> {

    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): PetBreedsContract.Presenter {
        // This must be the first definition parameter, typed as PetBreedsContract.IView.
        val (iView: PetBreedsContract.IView) = parameters
        return PetBreedsPresenter(iView, scope.get<PetBreedRepository>())
    }
}
