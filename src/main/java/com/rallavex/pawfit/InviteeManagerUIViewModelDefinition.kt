/*
 * Koin definition that creates a new InviteeManagerUIViewModel with no arguments and ignores both
 * the scope and any injection parameters.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.uiviewmodel.InviteeManagerUIViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object InviteeManagerUIViewModelDefinition : Function2<Scope, DefinitionParameters, InviteeManagerUIViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): InviteeManagerUIViewModel = InviteeManagerUIViewModel()
}
