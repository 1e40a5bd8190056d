/*
 * Calls dayChangeListener when the calendar day moves on. It listens for system time ticks and
 * time changes, comparing each event's time with the one before. register records the start time
 * and installs the receiver, and unregister removes both the callback and the receiver. The
 * registered flag makes repeated calls to either method do nothing.
 */
package com.rallavex.pawfit.mvp.holder

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.ext.isSameDay
import com.rallavex.pawfit.ext.now2
import java.util.Calendar

class DayChangeHolder(private val context: Context ){

    private val timeReceiver: TimeUpdateReceiver = TimeUpdateReceiver()
    private var registered = false
    var dayChangeListener: (() -> Unit)? = null

    private var lastTime: Calendar? = null

    fun register() {
        if (!registered) {
            lastTime = now2()
            val filter = IntentFilter()
            filter.addAction(Intent.ACTION_TIME_TICK)
            filter.addAction(Intent.ACTION_TIME_CHANGED)
            context.registerReceiver(timeReceiver, filter)
            // lastTime moves forward on every event, so each day boundary fires once. For example,
            // 23:59 followed by 00:00 fires, and the next tick does not. ACTION_TIME_CHANGED also
            // catches the clock being set forward or back.
            timeReceiver.listener = {
                val currentTime = now2()
                val lastTimeApply = lastTime
                if (lastTimeApply != null && !lastTimeApply.isSameDay(currentTime)) {
                    AppLog.debug("onDayUpdateListener call")
                    dayChangeListener?.invoke()
                }
                lastTime = currentTime
            }
            registered = true
        }
    }

    fun unregister() {
        if (registered) {
            // The callback is dropped before unregistering, so a broadcast already queued does
            // nothing.
            timeReceiver.listener = null
            context.unregisterReceiver(timeReceiver)
            registered = false
        }
    }

    class TimeUpdateReceiver : BroadcastReceiver() {

        var listener: (() -> Unit)? = null

        override fun onReceive(context: Context?, intent: Intent?) {
            AppLog.debug("TimeUpdateReceiver " + Thread.currentThread().name)
            listener?.invoke()
        }
    }

}
