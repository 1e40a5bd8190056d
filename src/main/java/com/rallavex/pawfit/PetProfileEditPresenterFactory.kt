/*
 * Builds the pet-profile edit presenter for Koin.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.contract.PetProfileEditContract
import com.rallavex.pawfit.mvp.presenter.PetProfileEditPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PetProfileEditPresenterFactory :
    Function2<Scope, DefinitionParameters, PetProfileEditContract.Presenter> {

    /**
     * The first value the caller passes is read through component1(), and the second argument is
     * resolved from the scope by the presenter's second constructor parameter type.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters)
            : PetProfileEditContract.Presenter = PetProfileEditPresenter(params.component1(),
        scope.get())
}
