/*
 * Supplies FirebaseMessageProxy by asking the component's Koin root scope on each invoke.
 */
package com.rallavex.pawfit

import android.content.ComponentCallbacks
import com.rallavex.pawfit.service.FirebaseMessageProxy
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class InjectFirebaseMessageProxy(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : Function0<FirebaseMessageProxy> {
    /**
     * Qualifier and parameters held at construction select the definition every time.
     */
    override fun invoke(): FirebaseMessageProxy =
        callbacks.getKoin().rootScope.get(FirebaseMessageProxy::class, qualifier, parameters)
}
