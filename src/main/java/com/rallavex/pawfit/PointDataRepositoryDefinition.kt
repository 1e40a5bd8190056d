/*
 * Koin definition that builds a new point repository from two point data sources of the same type,
 * told apart only by their ".Local" and ".Remote" qualifiers.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.point.PointDataRepository
import com.rallavex.pawfit.mvp.model.source.point.PointDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope
import org.koin.ext.getFullName

internal object PointDataRepositoryDefinition :
    Function2<Scope, DefinitionParameters, PointDataRepository> {
    override fun invoke(scope: Scope, params: DefinitionParameters): PointDataRepository {
        val local = scope.get<PointDataSource>(StringQualifier(PointDataSource::class.getFullName() + ".Local"))
        val remote = scope.get<PointDataSource>(StringQualifier(PointDataSource::class.getFullName() + ".Remote"))
        // Local goes first and remote second; both are typed as the same interface, so swapping
        // them would still compile but would change which source the repository treats as which.
        return PointDataRepository(local, remote)
    }
}
