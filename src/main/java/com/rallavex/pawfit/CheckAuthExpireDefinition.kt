/*
 * Koin definition returning a new CheckAuthExpireViewModel on each call; it needs nothing from the
 * scope and ignores the parameters.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.viewmodel.CheckAuthExpireViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CheckAuthExpireDefinition : (Scope, DefinitionParameters) -> CheckAuthExpireViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CheckAuthExpireViewModel =
        CheckAuthExpireViewModel()
}
