/*
 * Factory that, when invoked, asks Koin for the P3SetHomeWiFiViewModel scoped to the given
 * lifecycle owner, passing the optional qualifier and parameters on; callers get it back typed
 * only as ViewModel.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.rallavex.pawfit.mvp.viewmodel.P3SetHomeWiFiViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class P3SetHomeWiFiViewModelProvider(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?
) :
    () -> ViewModel {

    override fun invoke(): ViewModel {
        return owner.getViewModel(P3SetHomeWiFiViewModel::class,qualifier,function)
    }

}
