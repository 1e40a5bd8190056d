/*
 * Creates a RecordLocalDataSource with no dependencies and exposes it as a RecordDataSource; the
 * caller's definition parameters are not used.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.record.RecordDataSource
import com.rallavex.pawfit.mvp.model.source.record.local.RecordLocalDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val recordDataSourceFactory: Scope.(DefinitionParameters)->RecordDataSource = {
    RecordLocalDataSource()
}
