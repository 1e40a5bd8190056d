/*
 * Supplies ShareWalkReportViewModel with the PawfitWalkDataRepository that scope resolves by type,
 * with no qualifier; each call constructs a fresh view model.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.walk.PawfitWalkDataRepository
import com.rallavex.pawfit.mvp.viewmodel.ShareWalkReportViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ShareWalkReportViewModelDefinition : Function2<Scope, DefinitionParameters, ShareWalkReportViewModel> {
    /**
     * The passed parameters are ignored, and a missing repository definition throws.
     */
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): ShareWalkReportViewModel =
        ShareWalkReportViewModel(scope.get<PawfitWalkDataRepository>(null,
                null))
}
