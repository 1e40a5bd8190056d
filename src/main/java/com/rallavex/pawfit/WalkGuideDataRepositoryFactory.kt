/*
 * Creates a WalkGuideDataRepository directly with no arguments, so it draws nothing from the Koin
 * scope or the parameters.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.guide.walk.WalkGuideDataRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val walkGuideDataRepositoryFactory: Scope.(DefinitionParameters)->WalkGuideDataRepository = {
    WalkGuideDataRepository()
}
