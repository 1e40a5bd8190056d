package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.walk.PawfitWalkDataRepository
import com.rallavex.pawfit.mvp.viewmodel.ShareReportViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * ShareReportViewModel has one dependency, the unqualified PawfitWalkDataRepository found in p1.
 */
object ShareReportViewModelDefinition : Function2<Scope, DefinitionParameters, ShareReportViewModel> {
    override operator fun invoke(p1: Scope, p2: DefinitionParameters): ShareReportViewModel =
        ShareReportViewModel(p1.get<PawfitWalkDataRepository>(null, null))
}
