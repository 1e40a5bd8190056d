/*
 * Function0 wrapper fetching PetDataRepository from the Koin root scope of the given component on
 * each call.
 */
package com.rallavex.pawfit

import android.content.ComponentCallbacks
import com.rallavex.pawfit.mvp.model.source.pet.PetDataRepository
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class InjectPetDataRepository(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : Function0<PetDataRepository> {
    /**
     * Instance sharing is decided by the Koin definition, not by this wrapper.
     */
    override fun invoke(): PetDataRepository =
        callbacks.getKoin().rootScope.get(PetDataRepository::class, qualifier, parameters)
}
