package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.tracker.TrackDataRepository
import com.rallavex.pawfit.mvp.model.source.tracker.TrackDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope
import org.koin.ext.getFullName

internal object TrackDataRepositoryDefinition : (Scope, DefinitionParameters) -> TrackDataRepository {
    override fun invoke(scope: Scope, params: DefinitionParameters): TrackDataRepository {
        // Both sources share one type, so only the qualifier tells them apart, e.g.
        // "com.rallavex.pawfit.mvp.model.source.tracker.TrackDataSource.Local"; local comes first,
        // remote second.
        return TrackDataRepository(scope.get<TrackDataSource>(StringQualifier(TrackDataSource::class.getFullName() + ".Local")),
            scope.get<TrackDataSource>(StringQualifier(TrackDataSource::class.getFullName() + ".Remote")))
    }

}
