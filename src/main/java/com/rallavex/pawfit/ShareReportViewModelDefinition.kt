/*
 * Gives Koin a factory that builds a new ShareReportViewModel from the scope passed in, on each
 * invoke.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.walk.PawfitWalkDataRepository
import com.rallavex.pawfit.mvp.viewmodel.ShareReportViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * ShareReportViewModel has one dependency, the unqualified PawfitWalkDataRepository found in scope.
 */
object ShareReportViewModelDefinition : Function2<Scope, DefinitionParameters, ShareReportViewModel> {
    /**
     * The parameters argument is never read; a missing repository definition makes scope.get
     * throw, not return null.
     */
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): ShareReportViewModel =
        ShareReportViewModel(scope.get<PawfitWalkDataRepository>(null, null))
}
