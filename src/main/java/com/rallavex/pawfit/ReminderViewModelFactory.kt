/*
 * Creates a ReminderViewModel from NeoPetDataRepository, not PetDataRepository, resolved from the
 * Koin scope; the definition parameters are unused.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.pet.NeoPetDataRepository
import com.rallavex.pawfit.mvp.viewmodel.ReminderViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ReminderViewModelFactory : Function2<Scope, DefinitionParameters, ReminderViewModel> {
    override fun invoke(
        scope: Scope,
        parameter: DefinitionParameters
    ) = ReminderViewModel(scope.get<NeoPetDataRepository>())
}
