/*
 * Builds a PawfitWalkDataRepository, asking the Koin scope for all four constructor arguments,
 * each resolved by its own parameter type.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.walk.PawfitWalkDataRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val pawfitWalkDataRepositoryFactory: Scope.(DefinitionParameters)->PawfitWalkDataRepository = {
    PawfitWalkDataRepository(get(), get(), get(), get())
}
