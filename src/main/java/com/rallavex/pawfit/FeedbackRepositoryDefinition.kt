/*
 * Koin definition that builds the feedback repository from one dependency.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.feedback.FeedbackRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FeedbackRepositoryDefinition : (Scope, DefinitionParameters) -> FeedbackRepository {
    override fun invoke(scope: Scope, params: DefinitionParameters): FeedbackRepository {
        // The constructor's parameter type decides what is looked up, with no qualifier.
        return FeedbackRepository(scope.get())
    }
}
