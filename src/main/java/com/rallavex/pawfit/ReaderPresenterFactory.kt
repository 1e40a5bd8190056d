/*
 * Builds a ReaderPresenter from the view passed as the first definition parameter and a
 * MessageDataRepository resolved from the Koin scope.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.contract.ReaderContract
import com.rallavex.pawfit.mvp.model.source.message.MessageDataRepository
import com.rallavex.pawfit.mvp.presenter.ReaderPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Each call constructs a new presenter around that view.
 */
val ReaderPresenterFactory: Function2<Scope, DefinitionParameters, ReaderContract.Presenter> = { scope, parameters ->
    val view: ReaderContract.IView = parameters.component1()
    ReaderPresenter(
        view,
        scope.get<MessageDataRepository>()
    )
}
