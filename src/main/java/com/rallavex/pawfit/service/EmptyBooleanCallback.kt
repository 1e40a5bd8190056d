/*
 * Singleton callback that ignores every Boolean result, null included.
 */
package com.rallavex.pawfit.service

object EmptyBooleanCallback : (Boolean?) -> Unit {
    override fun invoke(success: Boolean?) {
        // do nothing
    }
}
