/*
 * Koin definition that assembles an InviteeManagerViewModel from the user, pet and walk
 * repositories found in the scope; the passed definition parameters go unused.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.pet.PetDataRepository
import com.rallavex.pawfit.mvp.model.source.user.UserDataRepository
import com.rallavex.pawfit.mvp.model.source.walk.PawfitWalkDataRepository
import com.rallavex.pawfit.mvp.viewmodel.InviteeManagerViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object InviteeManagerDefinition : (Scope, DefinitionParameters) -> InviteeManagerViewModel {
    /**
     * Arguments are resolved left to right, matching the constructor's parameter order.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): InviteeManagerViewModel =
        InviteeManagerViewModel(
            scope.get<UserDataRepository>(null, null),
            scope.get<PetDataRepository>(null, null),
            scope.get<PawfitWalkDataRepository>(null, null)
        )
}
