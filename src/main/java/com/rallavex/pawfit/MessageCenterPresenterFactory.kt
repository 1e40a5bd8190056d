/*
 * On each invoke, creates a MessageCenterPresenter from the view passed in the definition
 * parameters and a MessageDataRepository resolved from the scope.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.contract.MessageCenterContract
import com.rallavex.pawfit.mvp.model.source.message.MessageDataRepository
import com.rallavex.pawfit.mvp.presenter.MessageCenterPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MessageCenterPresenterFactory :
    Function2<Scope, DefinitionParameters, MessageCenterContract.Presenter> {

    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): MessageCenterContract.Presenter {
        val (iView: MessageCenterContract.IView) = parameters
        // The repository is looked up on every call, so a missing definition fails when the
        // presenter is requested.
        return MessageCenterPresenter(iView, scope.get<MessageDataRepository>())
    }
}
