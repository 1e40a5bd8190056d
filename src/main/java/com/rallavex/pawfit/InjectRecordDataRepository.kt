/*
 * Provides RecordDataRepository by resolving it from the component's Koin root scope every time it
 * is invoked.
 */
package com.rallavex.pawfit

import android.content.ComponentCallbacks
import com.rallavex.pawfit.mvp.model.source.record.RecordDataRepository
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class InjectRecordDataRepository(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : Function0<RecordDataRepository> {
    /**
     * The parameter supplier, when not null, is handed to Koin on each lookup.
     */
    override fun invoke(): RecordDataRepository =
        callbacks.getKoin().rootScope.get(RecordDataRepository::class, qualifier, parameters)
}
