/*
 * Builds a closure that fills a MessageRecord from a tracker warning. It sets seq and receive
 * time, using messageTime in seconds scaled to milliseconds, or proxy.parseIdWithPrefix when
 * messageTime is null. It then picks the message type, template and template values by warning
 * kind. Finally it may post a local notification.
 */
package com.rallavex.pawfit.service

import com.rallavex.pawfit.mvp.model.jsonbean.FireBaseWarningResponse
import com.rallavex.pawfit.mvp.model.jsonbean.TemplateValues
import com.rallavex.pawfit.mvp.model.room.record.MessageRecord
import com.rallavex.pawfit.mvp.ui.module.NotificationHandler
import com.rallavex.pawfit.value.ConstValue

internal fun WarningRecordAction(
    seq: String,
    response: FireBaseWarningResponse,
    proxy: BaseFirebaseMessageProxy,
    index: Int,
    enabled: Boolean?
) = { it: MessageRecord ->
    it.seq = seq
    it.receiveTime =
        if (response.messageTime != null) response.messageTime!! * 1000L else proxy.parseIdWithPrefix(index, seq)
    when {
        // The kind checks run in order, so power wins when several flags are set. When no flag is
        // set, the type, template and values are left untouched.
        response.isPower -> {
            it.msgTypeId = 201L
            it.templateId = 400L
            it.values = TemplateValues("PID" to it.pid, "TYPE_NUMBER_VALUE" to response.value)
        }
        // A disassemble warning carries the time but no numeric value.
        response.isDisassemble -> {
            it.msgTypeId = 204L
            it.templateId = 404L
            it.values = TemplateValues("PID" to it.pid, "TIME" to it.receiveTime)
        }
        // A temperature warning carries both the receive time and the reported value.
        response.isTemperature -> {
            it.msgTypeId = 203L
            it.templateId = 403L
            it.values =
                TemplateValues("PID" to it.pid, "TIME" to it.receiveTime, "TYPE_NUMBER_VALUE" to response.value)
        }
    }
    if (ConstValue.isNetworkAvailable || enabled == false) {
    } else {
        // The notification is posted only when ConstValue.isNetworkAvailable is false and enabled
        // is not false.
        NotificationHandler.notifyRecord(it)
    }
    Unit
}
