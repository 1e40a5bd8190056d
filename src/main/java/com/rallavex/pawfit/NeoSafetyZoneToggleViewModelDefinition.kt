package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.pet.PetDataRepository
import com.rallavex.pawfit.mvp.model.source.safezone.SafeZoneDataRepository
import com.rallavex.pawfit.mvp.viewmodel.NeoSafetyZoneToggleViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Each call builds a fresh view model; both repositories are looked up in p1 by type, with no
 * qualifier.
 */
object NeoSafetyZoneToggleViewModelDefinition : Function2<Scope, DefinitionParameters, NeoSafetyZoneToggleViewModel> {
    override operator fun invoke(p1: Scope, p2: DefinitionParameters): NeoSafetyZoneToggleViewModel =
        NeoSafetyZoneToggleViewModel(
            p1.get<PetDataRepository>(null, null),
            p1.get<SafeZoneDataRepository>(null, null)
        )
}
