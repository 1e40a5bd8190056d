/*
 * Supplies a Koin definition that creates a PetProfileBindStoreViewModel backed by the
 * RecordDataRepository resolved in the calling scope; the definition parameters are ignored.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.record.RecordDataRepository
import com.rallavex.pawfit.mvp.viewmodel.PetProfileBindStoreViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class PetProfileBindStoreViewModelDefinition : Function2<Scope, DefinitionParameters, PetProfileBindStoreViewModel> {
    companion object {
        val instance = PetProfileBindStoreViewModelDefinition()
    }

    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): PetProfileBindStoreViewModel {
        // Each call returns a new view model; whether the repository instance is shared depends on
        // how its binding is declared.
        return PetProfileBindStoreViewModel(scope.get(RecordDataRepository::class, null, null))
    }

}
