/*
 * Builds a ProfileBindSettingViewModel around the PetDataRepository resolved from the Koin scope
 * each time Koin invokes this definition; the parameters are ignored.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.pet.PetDataRepository
import com.rallavex.pawfit.mvp.viewmodel.ProfileBindSettingViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ProfileBindSettingViewModelFactory : Function2<Scope, DefinitionParameters, ProfileBindSettingViewModel> {
    override fun invoke(
        scope: Scope,
        parameter: DefinitionParameters
    ) = ProfileBindSettingViewModel(scope.get<PetDataRepository>())
}
