/*
 * Lets Koin create a WalkFriendListViewModel. On each invoke it resolves PawfitWalkDataRepository
 * from the scope and passes it to the constructor; definition parameters are ignored.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.walk.PawfitWalkDataRepository
import com.rallavex.pawfit.mvp.viewmodel.WalkFriendListViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object WalkFriendListViewModelDefinition :
    Function2<Scope, DefinitionParameters, WalkFriendListViewModel> {
    override fun invoke(scope: Scope, parameter: DefinitionParameters): WalkFriendListViewModel =
        WalkFriendListViewModel(scope.get<PawfitWalkDataRepository>())
}
