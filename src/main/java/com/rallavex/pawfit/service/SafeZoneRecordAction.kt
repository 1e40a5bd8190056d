/*
 * Builds a closure that fills a MessageRecord for a safe-zone crossing, with message type 202. It
 * sets the receive time from response.time in seconds scaled to milliseconds, so 1700 becomes
 * 1700000. When time is null, it uses proxy.parseIdWithPrefix(index, seq) instead.
 */
package com.rallavex.pawfit.service

import com.rallavex.pawfit.mvp.model.jsonbean.FireBaseSafeZoneResponse
import com.rallavex.pawfit.mvp.model.jsonbean.TemplateValues
import com.rallavex.pawfit.mvp.model.room.record.MessageRecord
import com.rallavex.pawfit.mvp.ui.module.NotificationHandler
import com.rallavex.pawfit.value.ConstValue

internal fun SafeZoneRecordAction(
    seq: String,
    response: FireBaseSafeZoneResponse,
    proxy: BaseFirebaseMessageProxy,
    index: Int,
    enabled: Boolean?
) = { it: MessageRecord ->
    it.seq = seq
    it.msgTypeId = 202L
    when {
        // Leaving the zone selects template 401, and any other crossing selects 402.
        response.isOut -> it.templateId = 401L
        else -> it.templateId = 402L
    }
    it.receiveTime = if (response.time != null) response.time!! * 1000L
    else proxy.parseIdWithPrefix(index, seq)
    it.values = TemplateValues(
        "PID" to it.pid,
        "TIME" to it.receiveTime,
        "SAFE_ZONE_ID" to response.zoneId,
        "SAFE_ZONE_NAME" to response.zoneName
    )
    if (ConstValue.isNetworkAvailable || enabled == false) {
    } else {
        // A local notification is posted only when ConstValue.isNetworkAvailable is false and
        // enabled is true or null; if enabled is false, nothing is posted.
        NotificationHandler.notifyRecord(it)
    }
    Unit
}
