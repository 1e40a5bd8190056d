/*
 * Turns a Boolean? result into a plain callback: true, false and null all run the callback in the
 * same way, and the value is not looked at.
 */
package com.rallavex.pawfit.mvp.ui.activity

internal class PetProfileRxResultListener(
    private val callback: () -> Unit
) : (Boolean?) -> Unit {
    private fun onResult(result: Boolean?) {
        callback()
    }

    override fun invoke(result: Boolean?) {
        onResult(result)
    }
}
