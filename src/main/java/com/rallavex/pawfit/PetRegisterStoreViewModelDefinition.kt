/*
 * Supplies a Koin definition that builds a PetRegisterStoreViewModel on top of the
 * RecordDataRepository resolved from the scope, ignoring the definition parameters.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.record.RecordDataRepository
import com.rallavex.pawfit.mvp.viewmodel.PetRegisterStoreViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class PetRegisterStoreViewModelDefinition : Function2<Scope, DefinitionParameters, PetRegisterStoreViewModel> {
    companion object {
        val instance = PetRegisterStoreViewModelDefinition()
    }

    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): PetRegisterStoreViewModel {
        // The lookup is unqualified and passes no parameters, so the default RecordDataRepository
        // binding is used.
        return PetRegisterStoreViewModel(scope.get(RecordDataRepository::class, null, null))
    }

}
