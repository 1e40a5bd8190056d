/*
 * Decides whether the app can post notifications for a channel group and a set of channels. It
 * checks the app-wide switch first. On API 28+ it then checks whether the named group is blocked,
 * and on API 26+ whether each channel exists with non-zero importance. The first failed check
 * returns false.
 */
package com.rallavex.pawfit.common.util

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.text.TextUtils
import androidx.core.app.NotificationManagerCompat
import com.rallavex.pawfit.App

object NotificationUtils {

    /**
     * 检查通知权限是否已开启。
     *
     * @param groupId 通知渠道组 ID。
     * @param channelIds 通知渠道 ID 列表。
     */
    fun areNotificationsEnabled(groupId: String?, vararg channelIds: String): Boolean {
        val context = App.context
        // 同时支持 Android O（API 优先级 >= 26）与旧版本 Android SDK 版本。
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            return false
        }
        // 添加渠道组检查。
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager: NotificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val notificationChannelGroups =
                    notificationManager.notificationChannelGroups
                for (notificationChannelGroup in notificationChannelGroups) {
                    // TextUtils.equals treats two nulls as equal, so a null groupId matches a
                    // group whose id is null.
                    if (TextUtils.equals(notificationChannelGroup.id, groupId)
                        && notificationChannelGroup.isBlocked
                    ) {
                        return false
                    }
                }
            }
            for (channelId in channelIds) {
                val channel = notificationManager.getNotificationChannel(channelId)
                // A channel that was never created counts as disabled. With no channelIds, only
                // the earlier checks decide.
                if (channel == null || channel.importance == NotificationManager.IMPORTANCE_NONE) {
                    return false
                }
            }
        }
        return true
    }
}
