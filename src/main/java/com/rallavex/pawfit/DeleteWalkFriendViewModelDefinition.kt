/*
 * Koin definition for DeleteWalkFriendViewModel, wired to the walk data repository resolved from
 * the scope.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.walk.PawfitWalkDataRepository
import com.rallavex.pawfit.mvp.viewmodel.DeleteWalkFriendViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DeleteWalkFriendViewModelDefinition :
    Function2<Scope, DefinitionParameters, DeleteWalkFriendViewModel> {
    /**
     * Scope.get fails inside Koin when no PawfitWalkDataRepository definition is registered, so
     * that binding has to be declared in the module as well.
     */
    override fun invoke(scope: Scope, parameter: DefinitionParameters): DeleteWalkFriendViewModel =
        DeleteWalkFriendViewModel(scope.get<PawfitWalkDataRepository>())
}
