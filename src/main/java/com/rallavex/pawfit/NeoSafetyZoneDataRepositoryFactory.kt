/*
 * Builds a NeoSafetyZoneDataRepository from two arguments that the Koin scope resolves by their
 * declared parameter types.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.safezone.NeoSafetyZoneDataRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val neoSafetyZoneDataRepositoryFactory: Scope.(DefinitionParameters)->NeoSafetyZoneDataRepository = {
    NeoSafetyZoneDataRepository(get(), get())
}
