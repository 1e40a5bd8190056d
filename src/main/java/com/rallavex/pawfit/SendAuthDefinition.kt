/*
 * Builds a SendAuthViewModel for Koin using the BindPetDataRepository resolved from the scope; the
 * definition parameters are unused.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.bindpet.BindPetDataRepository
import com.rallavex.pawfit.mvp.viewmodel.SendAuthViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SendAuthDefinition : (Scope, DefinitionParameters) -> SendAuthViewModel {
    /**
     * Unqualified lookup, so the default repository binding is injected.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SendAuthViewModel =
        SendAuthViewModel(scope.get<BindPetDataRepository>(null, null))
}
