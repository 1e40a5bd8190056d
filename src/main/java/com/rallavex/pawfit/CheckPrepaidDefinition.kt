/*
 * Koin definition function creating a CheckPrepaidViewModel with one dependency resolved from the
 * scope; the definition parameters go unused.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.viewmodel.CheckPrepaidViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object CheckPrepaidDefinition : Function2<Scope, DefinitionParameters, CheckPrepaidViewModel> {

    override fun invoke(scope: Scope, params: DefinitionParameters): CheckPrepaidViewModel {
        return CheckPrepaidViewModel(scope.get())
    }

}
