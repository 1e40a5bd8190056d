/*
 * Koin definition creating a MessageCenterViewModel that wraps the scope's MessageDataRepository;
 * the definition parameters are not used.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.message.MessageDataRepository
import com.rallavex.pawfit.mvp.viewmodel.MessageCenterViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MessageCenterDefinition : (Scope, DefinitionParameters) -> MessageCenterViewModel {
    /**
     * Resolved without a qualifier, so the default binding is injected.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MessageCenterViewModel =
        MessageCenterViewModel(scope.get<MessageDataRepository>(null, null))
}
