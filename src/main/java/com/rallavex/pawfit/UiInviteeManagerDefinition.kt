/*
 * Koin definition producing a new InviteeManagerUIViewModel with no dependencies;
 * UiViewModelModuleBlock registers it as a view-model factory.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.uiviewmodel.InviteeManagerUIViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UiInviteeManagerDefinition : (Scope, DefinitionParameters) -> InviteeManagerUIViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): InviteeManagerUIViewModel =
        InviteeManagerUIViewModel()
}
