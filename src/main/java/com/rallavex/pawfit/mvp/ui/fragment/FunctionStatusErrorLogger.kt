/*
 * An error handler that logs the message of a failed function-status update, then prints its stack
 * trace.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.orhanobut.logger.Logger

private object FunctionStatusErrorLogger : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        Logger.e("updateFunctionStatus: ${error.message}")
        error.printStackTrace()
    }
}
