package com.rallavex.pawfit

/**
 * The application's holder of HTTP settings, plus the flag that an audio upload result is waiting
 * to be shown.
 */
class AppHolder : BaseAppHolder() {

    private var pendingFlag: Boolean = false

    fun setPendingFlag(pending: Boolean) {
        pendingFlag = pending
    }
}
