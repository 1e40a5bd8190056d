/*
 * Result callback that ignores the boolean it receives and does nothing.
 */
package com.rallavex.pawfit.service

internal object PetShareResultCallback : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {}
}
