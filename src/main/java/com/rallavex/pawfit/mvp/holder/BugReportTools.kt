/*
 * Connects the app's bug-report interface to Firebase Crashlytics. flush tags reports with the OS
 * type from VersionAction, setAppStatus sets the Crashlytics user id, and reportThrowable records
 * a non-fatal exception. start and pushErr have empty bodies, and isFrontEnd always returns true.
 */
package com.rallavex.pawfit.mvp.holder

import android.app.Application
import android.content.Context
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.rallavex.base.utils.IBugReportTools

class BugReportTools(app: Application) :  IBugReportTools {

    private val enabled = true
    private val application: Application = app


    override fun isFrontEnd(): Boolean {
        return enabled
    }


    override fun start(context: Context, tag: String, message: String?) {
    }

    override fun flush() {
        Firebase.crashlytics.setCustomKey("ostype", VersionAction.getOsType())
    }

    override fun setAppStatus(userId: String) {
        Firebase.crashlytics.setUserId(userId)
    }

    override fun pushErr(err: Throwable, tag: String?) {
    }

    override fun reportThrowable(err: Throwable) {
        Firebase.crashlytics.recordException(err)
    }

}
