/*
 * Koin definition producing a new PetShareQrcodeUIViewModel with no dependencies;
 * UiViewModelModuleBlock registers it as a view-model factory.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.uiviewmodel.PetShareQrcodeUIViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UiPetShareQrcodeDefinition : (Scope, DefinitionParameters) -> PetShareQrcodeUIViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PetShareQrcodeUIViewModel =
        PetShareQrcodeUIViewModel()
}
