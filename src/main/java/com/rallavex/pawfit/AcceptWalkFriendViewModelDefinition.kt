/*
 * Supplies Koin with a factory for AcceptWalkFriendViewModel. Each invoke looks up the walk data
 * repository in the given scope and passes it in, ignoring any definition parameters.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.walk.PawfitWalkDataRepository
import com.rallavex.pawfit.mvp.viewmodel.AcceptWalkFriendViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object AcceptWalkFriendViewModelDefinition :
    Function2<Scope, DefinitionParameters, AcceptWalkFriendViewModel> {
    override fun invoke(scope: Scope, parameter: DefinitionParameters): AcceptWalkFriendViewModel =
        AcceptWalkFriendViewModel(scope.get<PawfitWalkDataRepository>())
}
