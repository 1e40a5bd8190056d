/*
 * Turns a Koin scope and its definition parameters into an activity-goal presenter. Each call
 * builds a new presenter from the view the caller passes in and the activity repository resolved
 * from the scope.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.contract.ActivityGoalContract
import com.rallavex.pawfit.mvp.model.source.activity.ActivityDataRepository
import com.rallavex.pawfit.mvp.presenter.ActivityGoalPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class ActivityGoalPresenterFactory private constructor() :
    (Scope, DefinitionParameters) -> ActivityGoalContract.Presenter {
    companion object {
        /**
         * Shared instance: the constructor is private, and the factory keeps no state between
         * calls.
         */
        val instance = ActivityGoalPresenterFactory()
    }

    override fun invoke(
        scope: Scope,
        parameter: DefinitionParameters,
    ): ActivityGoalContract.Presenter {
        // The caller must pass the view as the first definition parameter, because it is read by
        // position.
        val view = parameter.component1<ActivityGoalContract.IView>()
        return ActivityGoalPresenter(
            view,
            scope.get<ActivityDataRepository>(),
        )
    }
}
