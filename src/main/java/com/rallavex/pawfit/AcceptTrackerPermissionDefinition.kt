/*
 * Koin definition function that builds an AcceptTrackerPermissionViewModel, resolving its one
 * constructor argument from the scope and ignoring the definition parameters.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.viewmodel.AcceptTrackerPermissionViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object AcceptTrackerPermissionDefinition : Function2<Scope, DefinitionParameters, AcceptTrackerPermissionViewModel> {
    override fun invoke(
        scope: Scope,
        params: DefinitionParameters
    ): AcceptTrackerPermissionViewModel {
        return AcceptTrackerPermissionViewModel(scope.get())
    }
}
