/*
 * Builds a PhoneListWifiViewModel from the App object resolved in the Koin scope, so an App
 * definition must be registered there or the lookup throws.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.viewmodel.PhoneListWifiViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PhoneListWifiViewModelFactory : Function2<Scope,DefinitionParameters,PhoneListWifiViewModel>
{
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PhoneListWifiViewModel {
        return PhoneListWifiViewModel(scope.get(App::class, null, null))
    }
}
