/*
 * Builds an AcceptSharingViewModel for Koin by resolving the user and pet repositories from the
 * given scope and passing them to its constructor in that order; the definition parameters are
 * never read.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.pet.PetDataRepository
import com.rallavex.pawfit.mvp.model.source.user.UserDataRepository
import com.rallavex.pawfit.mvp.viewmodel.AcceptSharingViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AcceptSharingViewModelFactory : Function2<Scope,DefinitionParameters,AcceptSharingViewModel>
{
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AcceptSharingViewModel {
        return AcceptSharingViewModel(scope.get(UserDataRepository::class, null, null),scope.get(PetDataRepository::class, null, null))
    }
}
