/*
 * Factory that asks Koin for the PhoneListWifiViewModel scoped to the given lifecycle owner and
 * returns it with its concrete type. The qualifier defaults to null, so callers must supply only
 * the owner and the parameters.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import androidx.lifecycle.LifecycleOwner
import com.rallavex.pawfit.mvp.viewmodel.PhoneListWifiViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class PhoneListWifiViewModelProvider(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier? = null,
    private val parameters: ParametersDefinition?
) : () -> PhoneListWifiViewModel {

    override fun invoke(): PhoneListWifiViewModel {
        return owner.getViewModel(
            PhoneListWifiViewModel::class,
            qualifier,
            parameters
        )
    }


}
