package com.rallavex.pawfit.mvp.ui.adapter

/**
 * An adapter that holds clean-up work for its rows (listeners, loads) and runs it all at once.
 */
interface IClearAdapter {
    val callbacks: HashSet<() -> Unit>

    /**
     * Runs the registered callbacks; ClearAdapterImpl also empties the set afterwards.
     */
    fun clear()
}
