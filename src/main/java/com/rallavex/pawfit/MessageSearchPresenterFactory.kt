/*
 * Koin definition body for the message search screen: it reads the view from the parameters, looks
 * up MessageDataRepository in the scope and returns a fresh MessageSearchPresenter.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.contract.MessageSearchContract
import com.rallavex.pawfit.mvp.model.source.message.MessageDataRepository
import com.rallavex.pawfit.mvp.presenter.MessageSearchPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MessageSearchPresenterFactory :
    Function2<Scope, DefinitionParameters, MessageSearchContract.Presenter> {

    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): MessageSearchContract.Presenter {
        val (iView: MessageSearchContract.IView) = parameters
        // A new presenter is made per request, and nothing is cached in this object.
        return MessageSearchPresenter(iView, scope.get<MessageDataRepository>())
    }
}
