/*
 * Koin factory for the pet last-setting presenter, where the view arrives as the first definition
 * parameter and the PetDataRepository is resolved from the scope.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.contract.PetLastSettingContract
import com.rallavex.pawfit.mvp.model.source.pet.PetDataRepository
import com.rallavex.pawfit.mvp.presenter.PetLastSettingPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PetLastSettingPresenterFactory :
    Function2<Scope, DefinitionParameters, PetLastSettingContract.Presenter> {

    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): PetLastSettingContract.Presenter {
        // Any later parameters are ignored, because only position zero is read.
        val (iView: PetLastSettingContract.IView) = parameters
        return PetLastSettingPresenter(iView, scope.get<PetDataRepository>())
    }
}
