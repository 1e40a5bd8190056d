package com.rallavex.pawfit

/**
 * The application's holder of HTTP settings. Its enabled flag marks an audio upload result that
 * is waiting to be shown: set while the app is in the background, cleared when an activity is
 * resumed.
 */
class AppHolder : BaseAppHolder() {

    fun setPendingFlag(pending: Boolean) {
        isEnabled = pending
    }
}
