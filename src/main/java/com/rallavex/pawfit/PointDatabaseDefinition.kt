/*
 * Koin definition that builds the PointDatabase by resolving an Android Context from the scope and
 * handing it to a PointDatabaseCreator.
 */
package com.rallavex.pawfit

import android.content.Context
import com.rallavex.pawfit.mvp.PointDatabaseCreator
import com.rallavex.pawfit.mvp.db.PointDatabase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class PointDatabaseDefinition : Function2<Scope, DefinitionParameters, PointDatabase> {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): PointDatabase {
        // This lookup needs a Context binding in the Koin graph; without one, resolution of this
        // definition fails.
        val context = scope.get<Context>()
        val creator = PointDatabaseCreator(context)
        return creator.createDatabase()
    }
}
