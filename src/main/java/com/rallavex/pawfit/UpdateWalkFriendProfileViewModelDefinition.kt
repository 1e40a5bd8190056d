package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.walk.PawfitWalkDataRepository
import com.rallavex.pawfit.mvp.viewmodel.UpdateWalkFriendProfileViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Resolves PawfitWalkDataRepository unqualified from scope and passes it in; a missing definition
 * throws at creation time.
 */
object UpdateWalkFriendProfileViewModelDefinition : Function2<Scope, DefinitionParameters, UpdateWalkFriendProfileViewModel> {
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): UpdateWalkFriendProfileViewModel =
        UpdateWalkFriendProfileViewModel(scope.get<PawfitWalkDataRepository>(
            null, null))
}
