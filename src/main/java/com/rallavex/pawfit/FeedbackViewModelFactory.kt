/*
 * Builds a FeedbackViewModel by resolving FeedbackRepository from the Koin scope with no qualifier
 * and no parameters, ignoring the parameters Koin passes into invoke.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.feedback.FeedbackRepository
import com.rallavex.pawfit.mvp.viewmodel.FeedbackViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FeedbackViewModelFactory : Function2<Scope,DefinitionParameters,FeedbackViewModel>
{
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FeedbackViewModel {
        return FeedbackViewModel(scope.get(FeedbackRepository::class, null, null))
    }
}
