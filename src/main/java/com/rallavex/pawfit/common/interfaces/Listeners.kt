/*
 * Add, remove and clear go straight to the exposed collection, so its type decides duplicates and
 * order.
 */
package com.rallavex.pawfit.common.interfaces

import java.util.AbstractCollection

interface Listeners<T> {

    val listeners: AbstractCollection<T>

    fun clearListeners() {
        listeners.clear()
    }

    fun removeListener(t: T) {
        listeners.remove(t)
    }

    fun addListener(t: T) {
        listeners.add(t)
    }
}
