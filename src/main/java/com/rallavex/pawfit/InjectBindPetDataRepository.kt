/*
 * Function0 wrapper that resolves BindPetDataRepository from the component's Koin root scope each
 * time it is called.
 */
package com.rallavex.pawfit

import android.content.ComponentCallbacks
import com.rallavex.pawfit.mvp.model.source.bindpet.BindPetDataRepository
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class InjectBindPetDataRepository(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : Function0<BindPetDataRepository> {
    /**
     * Each call repeats the lookup; whether the instance is shared depends on the Koin definition.
     */
    override fun invoke(): BindPetDataRepository =
        callbacks.getKoin().rootScope.get(BindPetDataRepository::class, qualifier, parameters)
}
