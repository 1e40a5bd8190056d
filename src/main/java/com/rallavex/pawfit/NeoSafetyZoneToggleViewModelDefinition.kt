package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.pet.PetDataRepository
import com.rallavex.pawfit.mvp.model.source.safezone.SafeZoneDataRepository
import com.rallavex.pawfit.mvp.viewmodel.NeoSafetyZoneToggleViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Each call builds a fresh view model; both repositories are looked up in scope by type, with no
 * qualifier.
 */
object NeoSafetyZoneToggleViewModelDefinition : Function2<Scope, DefinitionParameters, NeoSafetyZoneToggleViewModel> {
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): NeoSafetyZoneToggleViewModel =
        NeoSafetyZoneToggleViewModel(
            scope.get<PetDataRepository>(null, null),
            scope.get<SafeZoneDataRepository>(null, null)
        )
}
