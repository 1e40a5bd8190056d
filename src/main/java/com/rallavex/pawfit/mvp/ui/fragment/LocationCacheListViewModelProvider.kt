/*
 * Wraps the Koin view-model lookup for LocationCacheListViewModel in a function object, so it can
 * be passed around and invoked lazily.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import androidx.lifecycle.LifecycleOwner
import com.rallavex.pawfit.mvp.viewmodel.LocationCacheListViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the view model for the lifecycle owner through Koin.
 */
class LocationCacheListViewModelProvider(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?
) : () -> LocationCacheListViewModel {
    override fun invoke(): LocationCacheListViewModel {
        // Each call asks the owner's ViewModelStore, so later calls return the same instance.
        return owner.getViewModel(LocationCacheListViewModel::class, qualifier, function)
    }
}
