package com.rallavex.pawfit

import android.content.ComponentCallbacks
import com.rallavex.pawfit.mvp.model.source.pet.PetDataRepository
import org.koin.android.ext.android.ComponentCallbackExtKt
import org.koin.core.qualifier.Qualifier

class InjectPetDataRepository(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> Any)?
) : Function0<PetDataRepository> {
    /**
     * Each call repeats the lookup for PetDataRepository with the stored qualifier and parameters;
     * nothing is cached here.
     */
    override fun invoke(): PetDataRepository =
        ComponentCallbackExtKt.e(callbacks).y().t(PetDataRepository::class, qualifier, parameters)
}
