/*
 * Builds a GuideDataRepository from a GuideDataSource that is picked by name from the Koin scope,
 * so it relies on a matching named registration.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.guide.app.GuideDataRepository
import com.rallavex.pawfit.mvp.model.source.guide.app.GuideDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope
import org.koin.ext.getFullName

/**
 * The qualifier is the data source's full class name plus ".Local"; if nothing is registered under
 * exactly that name, resolution fails.
 */
internal val guideDataRepositoryFactory: Scope.(DefinitionParameters)->GuideDataRepository = {
    GuideDataRepository(get(StringQualifier(GuideDataSource::class.getFullName() + ".Local")))
}
