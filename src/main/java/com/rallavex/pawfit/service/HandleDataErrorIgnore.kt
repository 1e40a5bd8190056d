/*
 * Error callback that discards any throwable it is given, leaving no log and no state change.
 */
package com.rallavex.pawfit.service

internal object HandleDataErrorIgnore : (Throwable) -> Unit {
    override operator fun invoke(e: Throwable) {
        //do nothing
    }
}
