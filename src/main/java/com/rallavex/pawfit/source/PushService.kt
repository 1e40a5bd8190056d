/*
 * On init, asks Firebase for the instance ID and logs its token when the request succeeds;
 * failures are not handled, and release does nothing.
 */
package com.rallavex.pawfit.source

import com.google.firebase.iid.FirebaseInstanceId
import com.rallavex.pawfit.App
import com.orhanobut.logger.Logger

object PushService {

    fun init(app: App) {
        FirebaseInstanceId.getInstance().instanceId
            .addOnSuccessListener { instanceIdResult -> Logger.d("FirebaseInstanceId OnSuccessListener: " + instanceIdResult.token) }
    }

    fun release(app:App){

    }
}
