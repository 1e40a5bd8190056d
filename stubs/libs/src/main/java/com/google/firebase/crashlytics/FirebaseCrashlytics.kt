// Plain stand-in for Firebase Crashlytics (a host service): writes what it is told to the log.
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {
    fun setCustomKey(key: String, value: String) = Log.i(TAG, "key $key=$value").let {}
    fun setCustomKey(key: String, value: Boolean) = setCustomKey(key, value.toString())
    fun setCustomKey(key: String, value: Int) = setCustomKey(key, value.toString())
    fun setUserId(identifier: String) = Log.i(TAG, "user $identifier").let {}
    fun log(message: String) = Log.i(TAG, message).let {}
    fun recordException(throwable: Throwable) = Log.w(TAG, "recorded", throwable).let {}

    companion object {
        private const val TAG = "Crashlytics"
        private val single by lazy { FirebaseCrashlytics() }

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = single
    }
}
