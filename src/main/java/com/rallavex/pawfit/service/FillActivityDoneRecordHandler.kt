/*
 * Fills a message record for an activity-done message from a response, a sequence string and a pet
 * id. The proxy derives a receive time only when the response carries none, and the template
 * values reuse the pid and receive time.
 */
package com.rallavex.pawfit.service

import com.rallavex.pawfit.mvp.model.jsonbean.ActivityDoneResp
import com.rallavex.pawfit.mvp.model.jsonbean.TemplateValues
import com.rallavex.pawfit.mvp.model.room.record.MessageRecord

internal class FillActivityDoneRecordHandler(
    private val seq: String,
    private val pid: Long,
    private val resp: ActivityDoneResp,
    private val proxy: BaseFirebaseMessageProxy,
    private val index: Int
) : (MessageRecord) -> Unit {
    override fun invoke(record: MessageRecord) {
        record.apply {
            seq = this@FillActivityDoneRecordHandler.seq
            pid = this@FillActivityDoneRecordHandler.pid
            msgTypeId = 5001L
            // A percent of exactly 200 selects template 10002; any other value, such as 100 or
            // 250, selects 10001.
            templateId = if (resp.percent == 200) 10002L else 10001L
            receiveTime = resp.time
                ?: proxy.parseIdWithPrefix(index, this@FillActivityDoneRecordHandler.seq)
            // Built after receiveTime is set, so TIME carries the parsed fallback whenever the
            // response time was null.
            values = TemplateValues("PID" to pid, "TIME" to receiveTime)
        }
    }
}
