/*
 * Koin definition that builds a new safe zone repository from two sources of the same interface,
 * fetched separately under the ".Local" and ".Remote" qualifiers.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.safezone.SafeZoneDataRepository
import com.rallavex.pawfit.mvp.model.source.safezone.SafeZoneDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope
import org.koin.ext.getFullName

internal object SafeZoneDataRepositoryDefinition : Function2<Scope, DefinitionParameters, SafeZoneDataRepository> {
    override fun invoke(scope: Scope, params: DefinitionParameters): SafeZoneDataRepository {
        // Both qualifiers are formed from the source type's full class name plus a suffix, so each
        // must match its registration exactly, or the lookup fails.
        val local = scope.get<SafeZoneDataSource>(StringQualifier(SafeZoneDataSource::class.getFullName() + ".Local"))
        val remote = scope.get<SafeZoneDataSource>(StringQualifier(SafeZoneDataSource::class.getFullName() + ".Remote"))
        // Local comes before remote; since both share one type, the compiler would not catch a
        // swap.
        return SafeZoneDataRepository(local, remote)
    }
}
