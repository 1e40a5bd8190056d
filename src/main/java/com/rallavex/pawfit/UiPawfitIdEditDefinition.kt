/*
 * Koin definition producing a new PawfitIdEditUIViewModel with no dependencies;
 * UiViewModelModuleBlock registers it as a view-model factory.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.uiviewmodel.PawfitIdEditUIViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UiPawfitIdEditDefinition : (Scope, DefinitionParameters) -> PawfitIdEditUIViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PawfitIdEditUIViewModel =
        PawfitIdEditUIViewModel()
}
