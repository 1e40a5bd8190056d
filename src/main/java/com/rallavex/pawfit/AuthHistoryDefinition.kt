/*
 * Builds an AuthHistoryViewModel for Koin by resolving BindPetDataRepository from the calling
 * scope; definition parameters are ignored.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.bindpet.BindPetDataRepository
import com.rallavex.pawfit.mvp.viewmodel.AuthHistoryViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AuthHistoryDefinition : (Scope, DefinitionParameters) -> AuthHistoryViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AuthHistoryViewModel =
        AuthHistoryViewModel(scope.get<BindPetDataRepository>(null, null))
}
