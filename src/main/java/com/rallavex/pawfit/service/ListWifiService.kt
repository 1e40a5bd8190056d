/*
 * Runs a started service that, for one tracker id, sends a request through the track repository
 * and relays progress or errors to EventBus as ListWifiMessage posts. onStartCommand reads the
 * tid, resets the page count and starts a 30-second timeout alongside the request, while results
 * arrive through a local QueryWifiBroadcast registered in onCreate. Each successful broadcast
 * posts progress and counts a page. A failed broadcast, a request error or the timeout posts an
 * error and calls stopSelf, and onDestroy disposes the subscriptions and unregisters the receiver.
 */
package com.rallavex.pawfit.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.pawfit.R
import com.rallavex.pawfit.broadcast.QueryWifiBroadcast
import com.rallavex.pawfit.common.base.ISubscriptioner
import com.rallavex.pawfit.common.base.Subscriptioner
import com.rallavex.pawfit.ext.app
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.findTrackerByTid
import com.rallavex.pawfit.mvp.model.exceptions.NotImplements
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.source.tracker.TrackDataRepository
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.ui.messenger.message.ListWifiMessage

import io.reactivex.Observable

import java.util.concurrent.TimeUnit

import kotlin.properties.Delegates

import org.greenrobot.eventbus.EventBus

@Deprecated("")
class ListWifiService:Service() {

    companion object {
        private const val TID_EXTRA = "tid"
        @JvmStatic
        fun createIntent(context: Context, tid:Long):Intent{
            return Intent(context, ListWifiService::class.java).apply {
                this.putExtra(TID_EXTRA,tid)
            }
        }

        private const val TAG = "ListWifiService"

        private const val WIFI_LIST_TAG = "ts_get_wifi_list"
    }

    private val localBroadcastManager by lazy {
        LocalBroadcastManager.getInstance(this)
    }
    private val queryWifiBroadcast by lazy {
        QueryWifiBroadcast()
    }

    private val subscriptioner: ISubscriptioner = Subscriptioner()

    /**
     * Reading tid before onStartCommand assigns it throws IllegalStateException, so the listener
     * and senders rely on a start command having run first.
     */
    private var tid: Long by Delegates.notNull()

    private lateinit var trackDataRepository:TrackDataRepository

    private var receivedPages = 0

    /**
     * Binding always throws, so the service can only be used through startService with
     * createIntent.
     */
    override fun onBind(intent: Intent?): IBinder {
        throw NotImplements.create()
    }

    override fun onCreate() {
        super.onCreate()
        trackDataRepository = app.trackDataRepository
        queryWifiBroadcast.setListener {
            it.apply {
                if (isSuccess) {
                    sendProgress(currentPage,totalPage)
                } else {
                    sendErrorAndStop(getString2(R.string.error_send_request))
                }
            }
        }
        localBroadcastManager.registerReceiver(queryWifiBroadcast,QueryWifiBroadcast.createIntentFilter())
    }

    private fun sendErrorAndStop(msg:String) {
        EventBus.getDefault().post(ListWifiMessage.ofError(tid,msg))
        stopSelf()
    }

    private fun sendProgress(currentPage:Int,totalPage:Int) {
        EventBus.getDefault().post(ListWifiMessage.ofProgress(tid,currentPage,totalPage))
        receivedPages++
        if (receivedPages == totalPage) {
            stopSelf()
        }
    }

    private fun sendTimeoutAndStop() {
        EventBus.getDefault().post(ListWifiMessage.ofError(tid,getString2(R.string.error_device_not_response)))
        stopSelf()
    }

    override fun onDestroy() {
        receivedPages = 0
        subscriptioner.dispose()
        localBroadcastManager.unregisterReceiver(queryWifiBroadcast)
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val user = AppUser.getCurrentUser()
        // A missing intent or missing extra both give -1, which is rejected below; the current
        // user must also be non-null or the !! throws.
        tid = intent?.getLongExtra(TID_EXTRA,-1) ?:-1
        if (tid == -1L) {
            throw IllegalArgumentException()
        }
        receivedPages = 0
        startQueryWifi(user!!,tid,startId)
        return START_NOT_STICKY
    }

    private fun startQueryWifi(user: UserRecord, tid:Long, startId:Int) {
        // The timer is not cancelled when pages complete; only disposal in onDestroy prevents the
        // timeout error from firing after 30 seconds.
        subscriptioner.addSubscription(Observable.just(0)
            .delay(30,TimeUnit.SECONDS)
            .observeOnMainThread()
            .subscribe({
                //todo 超时
                sendTimeoutAndStop()
            }){
                //todo  超时失败
                sendTimeoutAndStop()
            })

        val tracker = user.findTrackerByTid(tid)
        // The sign is null when no tracker matches the tid; the success callback is empty because
        // progress comes only from the broadcast.
        subscriptioner.addSubscription(trackDataRepository.removeTracker(user,tid,tracker?.sign)
            .observeOnMainThread()
            .subscribe({

            }){
                sendErrorAndStop(it.getErrorMessage())
            })
    }
}
