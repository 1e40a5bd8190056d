/*
 * Supplies MessageGroupPresenter instances to Koin by combining the view given as the first
 * definition parameter with the scope's MessageDataRepository.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.contract.MessageGroupContract
import com.rallavex.pawfit.mvp.model.source.message.MessageDataRepository
import com.rallavex.pawfit.mvp.presenter.MessageGroupPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MessageGroupPresenterFactory :
    Function2<Scope, DefinitionParameters, MessageGroupContract.Presenter> {

    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): MessageGroupContract.Presenter {
        // The view is taken by position, so the caller must pass a MessageGroupContract.IView
        // first.
        val (iView: MessageGroupContract.IView) = parameters
        return MessageGroupPresenter(iView, scope.get<MessageDataRepository>())
    }
}
