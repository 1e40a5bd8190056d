/*
 * Koin factory that builds a TogglePresenter from the caller's view plus two repositories,
 * ToggleDataRepository and RecordDataRepository, both resolved from the scope.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.contract.ToggleContract
import com.rallavex.pawfit.mvp.model.source.record.RecordDataRepository
import com.rallavex.pawfit.mvp.model.source.toggle.ToggleDataRepository
import com.rallavex.pawfit.mvp.presenter.TogglePresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class TogglePresenterFactory : Function2<Scope, DefinitionParameters, ToggleContract.Presenter> {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): ToggleContract.Presenter {
        val iView = parametersHolder.component1<ToggleContract.IView>()
        // Argument order matters: view first, then the toggle repository, then the record
        // repository, matching the presenter's constructor.
        return TogglePresenter(iView, scope.get<ToggleDataRepository>(),scope.get<RecordDataRepository>())
    }
}
