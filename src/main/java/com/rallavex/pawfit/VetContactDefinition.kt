/*
 * Koin definition creating a VetContactViewModel from the scope's NeoPetDataRepository; definition
 * parameters are ignored.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.pet.NeoPetDataRepository
import com.rallavex.pawfit.mvp.viewmodel.VetContactViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object VetContactDefinition : (Scope, DefinitionParameters) -> VetContactViewModel {
    /**
     * Unqualified lookup, so the default NeoPetDataRepository binding is used.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): VetContactViewModel =
        VetContactViewModel(scope.get<NeoPetDataRepository>(null, null))
}
