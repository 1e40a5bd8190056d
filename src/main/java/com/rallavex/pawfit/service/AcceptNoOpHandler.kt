/*
 * Callback over a nullable Boolean result whose invocation does nothing, whatever value arrives.
 */
package com.rallavex.pawfit.service

private object AcceptNoOpHandler : (Boolean?) -> Unit {
    override fun invoke(success: Boolean?) {

    }
}
