/*
 * Koin definition creating an AuthInfoViewModel around the scope's BindPetDataRepository; the
 * passed definition parameters are never read.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.bindpet.BindPetDataRepository
import com.rallavex.pawfit.mvp.viewmodel.AuthInfoViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AuthInfoDefinition : (Scope, DefinitionParameters) -> AuthInfoViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AuthInfoViewModel =
        AuthInfoViewModel(scope.get<BindPetDataRepository>(null, null))
}
