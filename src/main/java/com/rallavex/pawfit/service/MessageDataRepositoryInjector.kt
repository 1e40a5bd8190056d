/*
 * Resolves MessageDataRepository from Koin's root scope using the given component's Koin instance,
 * so an instance of this class can be passed around as a plain factory function.
 */
package com.rallavex.pawfit.service

import android.content.ComponentCallbacks
import com.rallavex.pawfit.mvp.model.source.message.MessageDataRepository
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class MessageDataRepositoryInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : () -> MessageDataRepository {
    override fun invoke(): MessageDataRepository {
        // The lookup is repeated on every call, with the stored qualifier and parameter builder
        // passed through unchanged; null means none.
        return callbacks.getKoin().rootScope.get(MessageDataRepository::class, qualifier, parameters)
    }
}
