/*
 * Koin definition that creates a ShareTokenViewModel over the scope's PetDataRepository, taking
 * nothing from the definition parameters.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.pet.PetDataRepository
import com.rallavex.pawfit.mvp.viewmodel.ShareTokenViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ShareTokenDefinition : (Scope, DefinitionParameters) -> ShareTokenViewModel {
    /**
     * Both nulls request the unqualified binding with no parameters.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ShareTokenViewModel =
        ShareTokenViewModel(scope.get<PetDataRepository>(null, null))
}
