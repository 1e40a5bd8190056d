/*
 * Tracks notification ids handed out per AgreeInvitee, plus ids marked as used, so nextId can
 * return an id above all of them. cancelAll forgets both collections and cancels the app's
 * notifications through NotificationManager.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import android.app.NotificationManager
import android.content.Context
import com.rallavex.pawfit.mvp.ui.activity.PetShareEnsureActivity.AgreeInvitee

/**
 * 线程不安全
 */
class NotifyIdMap(private val ctx: Context) {

    private val idMap: HashMap<AgreeInvitee, Int> =
        HashMap()
    private val usedIds: HashSet<Int> = HashSet()

    fun release() {

    }

    /**
     * 返回可使用的notify id
     */
    fun nextId(): Int {
        // With both collections empty the result is 0; with ids 2 and 7 it is 8, so gaps left
        // below the maximum are never reused.
        var max = idMap.values.maxOrNull() ?: -1
        max = max.coerceAtLeast(usedIds.maxOrNull() ?: -1)

        return max + 1
    }

    fun put(agree: AgreeInvitee, id: Int) {
        idMap[agree] = id
    }

    fun contains(agree: AgreeInvitee): Boolean {
        return idMap.containsKey(agree)
    }

    fun addUsedId(id: Int) {
        usedIds.add(id)
    }

    /**
     * 清除当前已占用的通知id和相关通知
     */
    fun cancelAll() {
        val notificationManager = ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        idMap.clear()
        usedIds.clear()
        notificationManager.cancelAll()
    }
}
