package com.rallavex.pawfit.mvp.ui.activity

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.rallavex.pawfit.mvp.viewmodel.WalkReportPathViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves WalkReportPathViewModel through Koin's getViewModel on the given lifecycle owner,
 * forwarding the nullable qualifier and parameter definition as they are. The result is typed only
 * as ViewModel, so callers must cast it.
 */
private class WalkReportPathViewModelFactory(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
):()->ViewModel{
    override fun invoke(): ViewModel {
        return owner.getViewModel(WalkReportPathViewModel::class, qualifier, parameters)
    }

}
