/*
 * Builds a new AcceptLocationShareViewModel on each call, passing it the
 * ShareLocationDataRepository that scope resolves by type without a qualifier; the definition
 * parameters are never read.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.sharelocation.ShareLocationDataRepository
import com.rallavex.pawfit.mvp.viewmodel.AcceptLocationShareViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object AcceptLocationShareViewModelDefinition : Function2<Scope, DefinitionParameters, AcceptLocationShareViewModel> {
    /**
     * Koin throws at creation time if no ShareLocationDataRepository definition is registered.
     */
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): AcceptLocationShareViewModel =
        AcceptLocationShareViewModel(scope.get<ShareLocationDataRepository>(
            null, null))
}
