/*
 * Turns each property-change callback into a pet refresh signal by posting Unit to the view
 * model's walkPetsRefreshEvent.
 */
package com.rallavex.pawfit.mvp.viewmodel

import com.rallavex.pawfit.ext.setValue
import com.rallavex.pawfit.mvp.model.jsonbean.PropertyChangeEventWrapper

internal class PawfitWalkPropertyListener(
    private val viewModel: PawfitWalkViewModel,
) :
    Function1<PropertyChangeEventWrapper, Unit> {
    override fun invoke(wrapper: PropertyChangeEventWrapper) {
        notifyChanged(wrapper)
    }

    /**
     * The wrapper's content is never read, so every change triggers the same refresh.
     */
    fun notifyChanged(wrapper: PropertyChangeEventWrapper) {
        viewModel.walkPetsRefreshEvent.setValue(Unit)
    }
}
