/*
 * Runs a Wi-Fi list request for one tracker. listWifi sends the request through the track-data
 * repository, then waits for a local broadcast from the device while a countdown runs. The
 * listener set in resume acts only while awaitingList is true and the broadcast's trackId matches
 * this tracker. It cancels the countdown and asks the presenter to query each reported page once.
 * The presenter's results come back through the IView callbacks and go to the view. pause and stop
 * clear the waiting state and dispose both subscriptions, and stop also destroys the presenter and
 * unregisters the receiver, so resume must run before listWifi for a response to be heard.
 */
package com.rallavex.pawfit.mvp.holder

import android.content.Context
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.pawfit.App
import com.rallavex.pawfit.R
import com.rallavex.pawfit.broadcast.QueryWifiBroadcast
import com.rallavex.pawfit.ext.countDownPetSeconds
import com.rallavex.pawfit.ext.disposeQuietly
import com.rallavex.pawfit.ext.findPetByTid
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.mvp.contract.ListWifiModuleContract
import com.rallavex.pawfit.mvp.contract.QueryWifiContract
import com.rallavex.pawfit.mvp.model.jsonbean.WifiData
import com.rallavex.pawfit.mvp.model.room.record.TrackerRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.point.submitTimingRecordByName
import io.reactivex.disposables.Disposable
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class ListWifiModuleHolder(

    private val app: App,
    private val ctx: Context,
    private val view: ListWifiModuleContract.View,
    private val tracker: TrackerRecord

) : QueryWifiContract.IView {
    private val localBroadcastManager by lazy { LocalBroadcastManager.getInstance(ctx) }
    private val queryWifiBroadcast by lazy {
        QueryWifiBroadcast()
    }
    private val trackDataRepository by lazy {
        app.trackDataRepository
    }
    private val user: UserRecord by lazy {
        currentUser
    }
    /**
     * The holder itself is passed as the injection parameter.
     */
    private val presenter: QueryWifiContract.Presenter by app.inject(parameters = {
        parametersOf(this)
    })

    private var queryDisposable: Disposable? = null

    private var listDisposable: Disposable? = null

    /**
     * Set only after the send in listWifi succeeds. Cleared by the timeout, pause, resume and
     * stop, but not by a response, so later pages of the same request still pass the gate.
     */
    private var awaitingList: Boolean = false

    /**
     * Send time in epoch milliseconds. It is set back to null after the first successful response,
     * so later pages do not record timing again.
     */
    private var lastListRequestTime: Long? = null

    /**
     * Pages already handed to the presenter. If page 2 is broadcast twice, only the first
     * broadcast triggers a query.
     */
    private val requestedPages = HashSet<Int>()



    companion object {
        //标签。类的简称
        const val TAG = "ListWifiModule"
    }
    fun stop() {
        //不再等待设备响应
        awaitingList = false
        requestedPages.clear()
        presenter.destroy()
        queryDisposable = queryDisposable?.disposeQuietly()
        listDisposable = listDisposable?.disposeQuietly()
        localBroadcastManager.unregisterReceiver(queryWifiBroadcast)
    }

    override fun showWifiError(msg: String) {
        view.showFail("QueryWifiFail", msg)
    }

    override fun showWifiList(wifi: List<WifiData>) {
        view.showWifiList(wifi)
    }


    fun resume() {
        awaitingList = false
        listDisposable = listDisposable?.disposeQuietly()
        queryDisposable = queryDisposable?.disposeQuietly()

        // Each resume replaces the listener. Broadcasts for other trackers, or broadcasts that
        // arrive while not waiting, are ignored.
        queryWifiBroadcast.setListener { response ->
            val data = response
            //是否阻塞等待设备响应
            if (awaitingList
                && data.trackId == tracker.tid
            ) {
                // Disposes the countdown so the timeout path cannot report a failure after the
                // device has answered.
                queryDisposable = queryDisposable?.disposeQuietly()
                //设备返回响应完成
                if (data.isSuccess) {
                    //记录请求耗时
                    lastListRequestTime?.let {
                        // For example, a send finishing at 1000 ms and a response at 4500 ms
                        // records 3500 ms with success true.
                        submitTimingRecordByName(
                            "ts_get_wifi_list",
                            System.currentTimeMillis() - it,
                            hashMapOf<String, Any>("success" to true)
                        )
                        lastListRequestTime = null
                    }
                    if (!requestedPages.contains(data.currentPage)) {
                        requestedPages.add(data.currentPage)
                        presenter.queryWifiByRecord(tracker, data.currentPage)
                    }
                } else {
                    // The countdown was already disposed above, so no timeout message follows this
                    // failure.
                    view.showFail("ListWifiFail", getString2(R.string.error_send_request))
                }
            }
        }

        localBroadcastManager.registerReceiver(
            queryWifiBroadcast,
            QueryWifiBroadcast.createIntentFilter()
        )
    }

    fun listWifi() {
        // Clearing lets pages seen in a previous request be queried again.
        requestedPages.clear()
        presenter.requestWifiList()
        listDisposable = listDisposable?.disposeQuietly()
        queryDisposable = queryDisposable?.disposeQuietly()
        // On error, ListWifiFail is shown with the error's message and awaitingList stays false,
        // so no broadcast is accepted.
        listDisposable = trackDataRepository.removeTracker(user, tracker.tid, tracker.sign)
            .observeOnMainThread()
            .subscribe({
                // The start time is taken after the send completes, so the measured time covers
                // only the wait for the device.
                lastListRequestTime = System.currentTimeMillis()
                awaitingList = true
                val pet = user.findPetByTid(tracker.tid)
                // The countdown is built from the pet found for this tracker, and its callback
                // runs the timeout path.
                queryDisposable = countDownPetSeconds(
                    pet
                ) {
                    awaitingList = false
                    // The timeout always records a fixed 30000 ms as a failure.
                    submitTimingRecordByName("ts_get_wifi_list", 30000L, hashMapOf<String, Any>("success" to false))
                    view.showFail("ListWifiTimeOut")
                }
            }, {
                view.showFail("ListWifiFail", it.getErrorMessage())
            })

    }

    /**
     * The receiver stays registered, but its listener ignores everything while awaitingList is
     * false.
     */
    fun pause() {
        awaitingList = false
        requestedPages.clear()
        presenter.requestWifiList()
        listDisposable = listDisposable?.disposeQuietly()
        queryDisposable = queryDisposable?.disposeQuietly()
    }
}
