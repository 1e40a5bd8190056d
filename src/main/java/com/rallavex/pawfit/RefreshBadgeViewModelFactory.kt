/*
 * Builds a RefreshBadgeViewModel for Koin by fetching BadgeDataRepository from the scope with a
 * null qualifier and null parameters, then passing it as the only constructor argument.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.badge.BadgeDataRepository
import com.rallavex.pawfit.mvp.viewmodel.RefreshBadgeViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RefreshBadgeViewModelFactory : Function2<Scope,DefinitionParameters,RefreshBadgeViewModel>
{
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RefreshBadgeViewModel {
        return RefreshBadgeViewModel(scope.get(BadgeDataRepository::class, null, null))
    }
}
