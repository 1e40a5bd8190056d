/*
 * Wraps a Koin lookup of ActivityGoalContract.Presenter in a no-argument function, so the
 * presenter can be created later through the Koin container reached from the given component.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import android.content.ComponentCallbacks
import com.rallavex.pawfit.mvp.contract.ActivityGoalContract
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class ActivityGoalPresenterProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
): () -> ActivityGoalContract.Presenter {
    override fun invoke(): ActivityGoalContract.Presenter {
        // Each call repeats the lookup with the stored qualifier and parameters, either of which
        // may be null.
        return callbacks.getKoin().get(ActivityGoalContract.Presenter::class, qualifier, parameters)
    }
}
