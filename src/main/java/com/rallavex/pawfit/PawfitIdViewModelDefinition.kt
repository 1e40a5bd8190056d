package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.user.UserDataRepository
import com.rallavex.pawfit.mvp.viewmodel.PawfitIdViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * PawfitIdViewModel takes only UserDataRepository, resolved from scope by type with no qualifier.
 */
object PawfitIdViewModelDefinition : Function2<Scope, DefinitionParameters, PawfitIdViewModel> {
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): PawfitIdViewModel =
        PawfitIdViewModel(scope.get<UserDataRepository>(null, null))
}
