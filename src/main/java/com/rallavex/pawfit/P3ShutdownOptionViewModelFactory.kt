/*
 * Builds a P3ShutdownOptionViewModel for Koin from the scope's P3TrackerRepository, resolved by
 * class without a qualifier or parameters; invoke constructs a new view model on every call.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.tracker.P3TrackerRepository
import com.rallavex.pawfit.mvp.viewmodel.P3ShutdownOptionViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object P3ShutdownOptionViewModelFactory : Function2<Scope,DefinitionParameters,P3ShutdownOptionViewModel>
{
    override fun invoke(scope: Scope, parameters: DefinitionParameters): P3ShutdownOptionViewModel {
        return P3ShutdownOptionViewModel(scope.get(P3TrackerRepository::class, null, null))
    }
}
