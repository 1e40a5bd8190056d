/*
 * Koin factory that builds GuidePresenter from the first injection parameter and the
 * GuideDataRepository found in the scope.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.contract.GuideContract
import com.rallavex.pawfit.mvp.model.source.guide.app.GuideDataRepository
import com.rallavex.pawfit.mvp.presenter.GuidePresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object GuidePresenterFactory : Function2<Scope, DefinitionParameters, GuideContract.Presenter> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): GuideContract.Presenter {
        // The caller must pass that parameter with parametersOf when injecting, because component1
        // reads the first position.
        return GuidePresenter(parameters.component1(), scope.get<GuideDataRepository>())
    }
}
