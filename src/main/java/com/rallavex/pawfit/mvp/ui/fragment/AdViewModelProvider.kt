/*
 * Puts off fetching AdViewModel through Koin's getViewModel until the function is invoked, using
 * the stored owner, qualifier and parameters; the ViewModel is tied to that owner.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import androidx.lifecycle.LifecycleOwner
import com.rallavex.pawfit.mvp.viewmodel.AdViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class AdViewModelProvider(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> AdViewModel {
    override fun invoke(): AdViewModel {
        return owner.getViewModel(AdViewModel::class, qualifier, parameters)
    }
}
