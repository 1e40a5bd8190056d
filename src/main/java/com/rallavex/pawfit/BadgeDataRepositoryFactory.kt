/*
 * Builds a BadgeDataRepository, resolving both constructor arguments from the Koin scope by type;
 * the definition parameters go unused.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.badge.BadgeDataRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val badgeDataRepositoryFactory: Scope.(DefinitionParameters)->BadgeDataRepository = {
    BadgeDataRepository(get(), get())
}
