/*
 * Koin definition that ignores its scope and parameters and returns the App instance it was
 * constructed with.
 */
package com.rallavex.pawfit

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class AppInstanceDefinition(
        private val app: App
) : Function2<Scope, DefinitionParameters, App> {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): App {
        return app
    }
}
