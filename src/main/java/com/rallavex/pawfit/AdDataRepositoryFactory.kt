/*
 * Builds an AdDataRepository from one dependency, which the Koin scope resolves by its constructor
 * parameter type.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.ad.AdDataRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val adDataRepositoryFactory: Scope.(DefinitionParameters)->AdDataRepository = {
    AdDataRepository(get())
}
