/*
 * Builds a ShareLocationDataRepository, resolving its single constructor argument from the Koin
 * scope by the parameter's declared type.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.sharelocation.ShareLocationDataRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val shareLocationDataRepositoryFactory: Scope.(DefinitionParameters)->ShareLocationDataRepository = {
    ShareLocationDataRepository(get())
}
