/*
 * Creates an AddWalkFriendViewModel for Koin from the walk data repository found in the scope.
 * Every invoke builds a new instance, and definition parameters are not read.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.walk.PawfitWalkDataRepository
import com.rallavex.pawfit.mvp.viewmodel.AddWalkFriendViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object AddWalkFriendViewModelDefinition :
    Function2<Scope, DefinitionParameters, AddWalkFriendViewModel> {
    override fun invoke(scope: Scope, parameter: DefinitionParameters): AddWalkFriendViewModel =
        AddWalkFriendViewModel(scope.get<PawfitWalkDataRepository>())
}
