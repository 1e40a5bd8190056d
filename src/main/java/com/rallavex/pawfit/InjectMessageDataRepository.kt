/*
 * Resolves MessageDataRepository from the Koin root scope reached through the given component,
 * once per invoke.
 */
package com.rallavex.pawfit

import android.content.ComponentCallbacks
import com.rallavex.pawfit.mvp.model.source.message.MessageDataRepository
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class InjectMessageDataRepository(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : Function0<MessageDataRepository> {
    /**
     * Uses the same qualifier and parameter supplier for each lookup it performs.
     */
    override fun invoke(): MessageDataRepository =
        callbacks.getKoin().rootScope.get(MessageDataRepository::class, qualifier, parameters)
}
