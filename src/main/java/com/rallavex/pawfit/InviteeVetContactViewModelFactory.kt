/*
 * Creates an InviteeVetContactViewModel with the NeoPetDataRepository from the Koin scope; the
 * lookup is by class only, so the unqualified definition of that type is the one used.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.pet.NeoPetDataRepository
import com.rallavex.pawfit.mvp.viewmodel.InviteeVetContactViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object InviteeVetContactViewModelFactory : Function2<Scope,DefinitionParameters,InviteeVetContactViewModel>
{
    override fun invoke(scope: Scope, parameters: DefinitionParameters): InviteeVetContactViewModel {
        return InviteeVetContactViewModel(scope.get(NeoPetDataRepository::class, null, null))
    }
}
