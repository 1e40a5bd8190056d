/*
 * Koin factory that builds a DownloadFilePresenter from the view given as the first definition
 * parameter.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.contract.DownloadFileContract
import com.rallavex.pawfit.mvp.presenter.DownloadFilePresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class DownloadFilePresenterFactory : Function2<Scope, DefinitionParameters, DownloadFileContract.Presenter> {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): DownloadFileContract.Presenter {
        // Nothing is resolved from the scope here; the view is the presenter's only dependency.
        val iView = parametersHolder.component1<DownloadFileContract.IView>()
        return DownloadFilePresenter(iView)
    }
}
