/*
 * Koin definition that builds the trip repository from two dependencies.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.trip.TripDataRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TripDataRepositoryDefinition : (Scope, DefinitionParameters) -> TripDataRepository {
    override fun invoke(scope: Scope, params: DefinitionParameters): TripDataRepository {
        // Each get infers its type from the matching constructor parameter, with no qualifier.
        return TripDataRepository(scope.get(), scope.get())
    }
}
