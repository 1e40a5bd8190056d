/*
 * Supplies a TrackLocalDataSource, typed as TrackDataSource, built on the UserDao that Koin
 * resolves from the scope.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.dao.UserDao
import com.rallavex.pawfit.mvp.model.source.tracker.TrackDataSource
import com.rallavex.pawfit.mvp.model.source.tracker.local.TrackLocalDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object TrackLocalDataSourceFactory : Function2<Scope, DefinitionParameters, TrackDataSource> {
    /**
     * Each invocation constructs a new instance. The UserDao lookup uses no qualifier, so the
     * unnamed definition is used.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): TrackDataSource =
        TrackLocalDataSource(
            scope.get<UserDao>()
        )
}
