package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.user.UserDataRepository
import com.rallavex.pawfit.mvp.viewmodel.PawfitIdViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * PawfitIdViewModel takes only UserDataRepository, resolved from p1 by type with no qualifier.
 */
object PawfitIdViewModelDefinition : Function2<Scope, DefinitionParameters, PawfitIdViewModel> {
    override operator fun invoke(p1: Scope, p2: DefinitionParameters): PawfitIdViewModel =
        PawfitIdViewModel(p1.get<UserDataRepository>(null, null))
}
