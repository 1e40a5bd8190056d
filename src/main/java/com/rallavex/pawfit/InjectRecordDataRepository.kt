package com.rallavex.pawfit

import android.content.ComponentCallbacks
import com.rallavex.pawfit.mvp.model.source.record.RecordDataRepository
import org.koin.android.ext.android.ComponentCallbackExtKt
import org.koin.core.qualifier.Qualifier

class InjectRecordDataRepository(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> Any)?
) : Function0<RecordDataRepository> {
    /**
     * Each call repeats the lookup for RecordDataRepository with the stored qualifier and
     * parameters; nothing is cached here.
     */
    override fun invoke(): RecordDataRepository =
        ComponentCallbackExtKt.e(callbacks).y().t(RecordDataRepository::class, qualifier, parameters)
}
