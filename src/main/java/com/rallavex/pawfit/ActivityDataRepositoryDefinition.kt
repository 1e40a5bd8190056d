/*
 * Koin definition that builds the activity repository from two activity data sources, one resolved
 * under a local qualifier and one under a remote one.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.activity.ActivityDataRepository
import com.rallavex.pawfit.mvp.model.source.activity.ActivityDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope
import org.koin.ext.getFullName

internal object ActivityDataRepositoryDefinition : (Scope, DefinitionParameters) -> ActivityDataRepository {
    override fun invoke(scope: Scope, params: DefinitionParameters): ActivityDataRepository {
        // Both sources share one type, so only the qualifier (the interface's full name plus
        // ".Local" or ".Remote") tells them apart; local goes first, remote second, and a missing
        // qualified definition makes the lookup throw.
        return ActivityDataRepository(
            scope.get<ActivityDataSource>(StringQualifier(ActivityDataSource::class.getFullName() + ".Local")),
            scope.get<ActivityDataSource>(StringQualifier(ActivityDataSource::class.getFullName() + ".Remote"))
        )
    }

}
