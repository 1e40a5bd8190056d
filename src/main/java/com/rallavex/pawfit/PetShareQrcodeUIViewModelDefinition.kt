/*
 * Koin definition that creates a new PetShareQrcodeUIViewModel with no arguments and ignores both
 * the scope and any injection parameters.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.uiviewmodel.PetShareQrcodeUIViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PetShareQrcodeUIViewModelDefinition : Function2<Scope, DefinitionParameters, PetShareQrcodeUIViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PetShareQrcodeUIViewModel = PetShareQrcodeUIViewModel()
}
