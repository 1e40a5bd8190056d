package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.safezone.SafeZoneDataRepository
import com.rallavex.pawfit.mvp.viewmodel.NeoSafetyZoneAddViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Resolves the unqualified SafeZoneDataRepository from scope; Koin throws if no such definition is
 * registered.
 */
object NeoSafetyZoneAddViewModelDefinition : Function2<Scope, DefinitionParameters, NeoSafetyZoneAddViewModel> {
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): NeoSafetyZoneAddViewModel =
        NeoSafetyZoneAddViewModel(scope.get<SafeZoneDataRepository>(null, null))
}
