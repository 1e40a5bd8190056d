package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.walk.PawfitWalkDataRepository
import com.rallavex.pawfit.mvp.viewmodel.WalkPetReportViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Builds WalkPetReportViewModel from the PawfitWalkDataRepository that scope resolves by type, with
 * no qualifier.
 */
object WalkPetReportViewModelDefinition : Function2<Scope, DefinitionParameters, WalkPetReportViewModel> {
    override operator fun invoke(scope: Scope,
            parameters: DefinitionParameters): WalkPetReportViewModel = WalkPetReportViewModel(scope.get<PawfitWalkDataRepository>(
            null, null))
}
