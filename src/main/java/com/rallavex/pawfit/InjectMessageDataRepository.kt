package com.rallavex.pawfit

import android.content.ComponentCallbacks
import com.rallavex.pawfit.mvp.model.source.message.MessageDataRepository
import org.koin.android.ext.android.ComponentCallbackExtKt
import org.koin.core.qualifier.Qualifier

class InjectMessageDataRepository(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> Any)?
) : Function0<MessageDataRepository> {
    /**
     * Each call repeats the lookup for MessageDataRepository with the stored qualifier and
     * parameters; nothing is cached here.
     */
    override fun invoke(): MessageDataRepository =
        ComponentCallbackExtKt.e(callbacks).y().t(MessageDataRepository::class, qualifier, parameters)
}
