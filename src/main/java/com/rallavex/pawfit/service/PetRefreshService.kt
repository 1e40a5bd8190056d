/*
 * Fetches the current user's pets from the remote source once per start request and reports the
 * outcome through RefreshPetMessenger. onCreate must run first so the repository is set before
 * onStartCommand uses it. Each start adds one subscription, and that start id is stopped on
 * success or error; pending queries are disposed when the service is destroyed.
 */
package com.rallavex.pawfit.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.pawfit.common.base.ISubscriptioner
import com.rallavex.pawfit.common.base.Subscriptioner
import com.rallavex.pawfit.ext.app
import com.rallavex.pawfit.mvp.model.exceptions.NotImplements
import com.rallavex.pawfit.mvp.model.source.pet.PetDataRepository
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.ui.messenger.RefreshPetMessenger
import com.rallavex.pawfit.mvp.ui.messenger.message.RefreshPetMsg

@Deprecated("")
class PetRefreshService : Service() {

    companion object {

        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, PetRefreshService::class.java)
        }
    }

    /**
     * Holds every in-flight query so onDestroy can dispose them together.
     */
    private val subscriptioner: ISubscriptioner = Subscriptioner()
    private lateinit var petDataRepository: PetDataRepository
    override fun onBind(intent: Intent?): IBinder {
        throw NotImplements.create()
    }


    override fun onCreate() {
        super.onCreate()
        petDataRepository = app.petDataRepository
    }


    override fun onDestroy() {
        subscriptioner.dispose()
        super.onDestroy()
    }

    /**
     * The result arrives on the main thread. stopSelf(startId) stops the service only if no newer
     * start request has arrived since, so overlapping refreshes each finish before the service
     * ends.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        subscriptioner.addSubscription(petDataRepository
            .queryRemotePets(AppUser.getCurrentUser()!!)
            .observeOnMainThread()
            .subscribe(
                {
                    RefreshPetMessenger.INSTANCE.dispatch(RefreshPetMsg(true))
                    stopSelf(startId)
                },
                {
                    RefreshPetMessenger.INSTANCE.dispatch(RefreshPetMsg(false))
                    stopSelf(startId)
                }
            )
        )
        // The system does not restart the service if it is killed, and any pending query is
        // dropped.
        return START_NOT_STICKY
    }
}
