// Plain stand-in for Firebase Instance ID (a host service): no push token can be had here.
package com.google.firebase.iid

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

interface InstanceIdResult {
    val id: String
    val token: String
}

class FirebaseInstanceId private constructor() {
    val instanceId: Task<InstanceIdResult>
        get() = Tasks.forException(IllegalStateException("Firebase is not available"))

    fun deleteInstanceId() {}

    /** No token is ever generated here, so it stays null. */
    val token: String?
        get() = null

    companion object {
        private val single by lazy { FirebaseInstanceId() }

        @JvmStatic
        fun getInstance(): FirebaseInstanceId = single
    }
}
