/*
 * Builds a RecordDataRepository whose only data source is looked up in the Koin scope by a name
 * qualifier rather than by type alone.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.record.RecordDataRepository
import com.rallavex.pawfit.mvp.model.source.record.RecordDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope
import org.koin.ext.getFullName

/**
 * The name is RecordDataSource's full class name followed by ".Local", and the lookup fails unless
 * a definition carries that exact name.
 */
internal val recordDataRepositoryFactory: Scope.(DefinitionParameters)->RecordDataRepository = {
    RecordDataRepository(get(StringQualifier(RecordDataSource::class.getFullName() + ".Local")))
}
