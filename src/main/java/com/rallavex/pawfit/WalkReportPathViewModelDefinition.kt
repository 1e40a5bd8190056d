package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.walk.PawfitWalkDataRepository
import com.rallavex.pawfit.mvp.viewmodel.WalkReportPathViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Creates a new instance per invocation, wired to whichever PawfitWalkDataRepository scope resolves
 * by type.
 */
object WalkReportPathViewModelDefinition : Function2<Scope, DefinitionParameters, WalkReportPathViewModel> {
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): WalkReportPathViewModel =
        WalkReportPathViewModel(scope.get<PawfitWalkDataRepository>(null, null))
}
