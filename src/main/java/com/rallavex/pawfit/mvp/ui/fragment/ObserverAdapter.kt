/*
 * Turns a plain function into a LiveData Observer that passes each new value straight to it, with
 * equality and hashing taken from that function.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import androidx.lifecycle.Observer

internal class ObserverAdapter(
    private val function: (Any?) -> Unit
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    // Adapters wrapping the same function are equal
    override fun equals(other: Any?): Boolean {
        return other is ObserverAdapter && function == other.function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
