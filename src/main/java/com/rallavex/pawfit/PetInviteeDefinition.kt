/*
 * Koin definition producing a PetInviteeViewModel backed by the scope's PetDataRepository;
 * definition parameters are ignored.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.pet.PetDataRepository
import com.rallavex.pawfit.mvp.viewmodel.PetInviteeViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PetInviteeDefinition : (Scope, DefinitionParameters) -> PetInviteeViewModel {
    /**
     * Null qualifier and null parameters fetch the default PetDataRepository.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PetInviteeViewModel =
        PetInviteeViewModel(scope.get<PetDataRepository>(null, null))
}
