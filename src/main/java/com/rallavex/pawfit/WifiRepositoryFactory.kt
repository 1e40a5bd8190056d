/*
 * Creates a WifiRepository with no arguments; neither the scope nor the definition parameters are
 * used.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.WifiRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val wifiRepositoryFactory:Scope.(DefinitionParameters)-> WifiRepository = {
    WifiRepository()
}
