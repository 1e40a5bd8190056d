/*
 * Function object that obtains DisconnectionRescueViewModel for a lifecycle owner through Koin's
 * view-model support, using the stored qualifier and parameters. The lookup goes through the
 * owner's ViewModel store, so repeated calls for the same owner return the existing instance while
 * that store lives.
 */
package com.rallavex.pawfit.mvp.ui.activity

import androidx.lifecycle.LifecycleOwner

import com.rallavex.pawfit.mvp.viewmodel.DisconnectionRescueViewModel

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class DisconnectionRescueViewModelProvider(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> DisconnectionRescueViewModel {
    override fun invoke(): DisconnectionRescueViewModel {
        return owner.getViewModel(
            DisconnectionRescueViewModel::class,
            qualifier,
            parameters
        )
    }
}
