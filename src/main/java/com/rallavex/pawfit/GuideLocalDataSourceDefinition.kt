/*
 * Koin definition that returns a new local guide data source on each call; it takes nothing from
 * the scope and ignores the parameters.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.guide.app.GuideDataSource
import com.rallavex.pawfit.mvp.model.source.guide.app.local.GuideLocalDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GuideLocalDataSourceDefinition : Function2<Scope, DefinitionParameters, GuideDataSource> {
    override fun invoke(scope: Scope, params: DefinitionParameters): GuideDataSource = GuideLocalDataSource()
}
