/*
 * Fills in a MessageRecord as a badge message. It sets the sequence, a fixed type and template id,
 * and the receive time from the badge response. It then builds template values from the record,
 * the badge and the step text.
 */
package com.rallavex.pawfit.service

import com.rallavex.pawfit.mvp.model.jsonbean.GetBadgesResponse
import com.rallavex.pawfit.mvp.model.jsonbean.TemplateValues
import com.rallavex.pawfit.mvp.model.room.record.BadgeRecord
import com.rallavex.pawfit.mvp.model.room.record.MessageRecord

class BadgeMessageApplier(
    private val seq: String,
    private val response: GetBadgesResponse,
    private val proxy: BaseFirebaseMessageProxy,
    private val index: Int,
    private val badge: BadgeRecord,
    private val steps: String
) : (MessageRecord) -> Unit {
    override fun invoke(record: MessageRecord) {
        record.seq = seq
        record.msgTypeId = 30006
        record.templateId = 30006
        record.receiveTime = response.time
        // TIME reads receiveTime, which is assigned on the line above, so that assignment must
        // come first. PID uses whatever pid the record already holds.
        record.values =
            TemplateValues(
                "PID" to record.pid,
                "TIME" to record.receiveTime,
                "TYPE_NUMBER_VALUE" to badge.points.toString(),
                "BADGE_NAME" to badge.originName,
                "BADGE_ID" to response.badgeId,
                "BADGE_STEPS" to steps
            )
    }
}
