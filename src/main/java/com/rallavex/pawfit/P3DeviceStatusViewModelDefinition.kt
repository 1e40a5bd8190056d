/*
 * Supplies a Koin definition that creates a P3DeviceStatusViewModel from the App instance found in
 * the calling scope, without using the definition parameters.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.viewmodel.P3DeviceStatusViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class P3DeviceStatusViewModelDefinition : Function2<Scope, DefinitionParameters, P3DeviceStatusViewModel> {
    companion object {
        val instance = P3DeviceStatusViewModelDefinition()
    }

    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): P3DeviceStatusViewModel {
        // The App lookup is unqualified, so it resolves the scope's default App binding.
        return P3DeviceStatusViewModel(scope.get(App::class, null, null))
    }

}
