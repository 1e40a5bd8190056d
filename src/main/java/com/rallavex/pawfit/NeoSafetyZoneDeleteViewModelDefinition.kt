package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.pet.PetDataRepository
import com.rallavex.pawfit.mvp.model.source.safezone.NeoSafetyZoneDataRepository
import com.rallavex.pawfit.mvp.model.source.safezone.SafeZoneDataRepository
import com.rallavex.pawfit.mvp.viewmodel.NeoSafetyZoneDeleteViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Arguments go in constructor order: PetDataRepository, SafeZoneDataRepository, then
 * NeoSafetyZoneDataRepository; each is resolved from scope by type without a qualifier.
 */
object NeoSafetyZoneDeleteViewModelDefinition : Function2<Scope, DefinitionParameters, NeoSafetyZoneDeleteViewModel> {
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): NeoSafetyZoneDeleteViewModel =
        NeoSafetyZoneDeleteViewModel(
            scope.get<PetDataRepository>(null, null),
            scope.get<SafeZoneDataRepository>(null, null),
            scope.get<NeoSafetyZoneDataRepository>(null, null)
        )
}
