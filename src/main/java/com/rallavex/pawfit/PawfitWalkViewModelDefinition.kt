/*
 * Assembles a PawfitWalkViewModel for Koin from three dependencies resolved in the same scope: the
 * walk and record data repositories plus an UploadFileViewModel.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.record.RecordDataRepository
import com.rallavex.pawfit.mvp.model.source.walk.PawfitWalkDataRepository
import com.rallavex.pawfit.mvp.viewmodel.PawfitWalkViewModel
import com.rallavex.pawfit.mvp.viewmodel.UploadFileViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PawfitWalkViewModelDefinition :
    Function2<Scope, DefinitionParameters, PawfitWalkViewModel> {
    /**
     * Arguments are positional, so the order walk, record, upload must match the constructor. The
     * UploadFileViewModel is itself obtained through Koin, so whatever definition Koin holds for
     * it has to resolve first.
     */
    override fun invoke(scope: Scope, parameter: DefinitionParameters): PawfitWalkViewModel =
        PawfitWalkViewModel(
            scope.get<PawfitWalkDataRepository>(),
            scope.get<RecordDataRepository>(),
            scope.get<UploadFileViewModel>()
        )
}
