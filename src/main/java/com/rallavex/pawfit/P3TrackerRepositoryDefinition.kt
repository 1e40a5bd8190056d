/*
 * Koin definition that builds the tracker repository from two dependencies.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.tracker.P3TrackerRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object P3TrackerRepositoryDefinition : (Scope, DefinitionParameters) -> P3TrackerRepository {
    override fun invoke(scope: Scope, params: DefinitionParameters): P3TrackerRepository {
        // Each get infers its type from the matching constructor parameter, with no qualifier.
        return P3TrackerRepository(scope.get(), scope.get())
    }
}
