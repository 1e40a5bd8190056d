/*
 * Wraps the NeoPaymentApi WeChat payment calls in suspend functions that send the user's uid and
 * sid with every request. Precheck and submit unwrap the response and let any error escape. Prepay
 * turns one error code into false, and cancel reports success as a Boolean and updates the status
 * object it was given.
 */
package com.rallavex.pawfit.mvp.model.source.payment

import com.rallavex.pawfit.ext.checkSuccess
import com.rallavex.pawfit.ext.unwrapOrThrow
import com.rallavex.pawfit.mvp.model.jsonbean.JsonResponse
import com.rallavex.pawfit.mvp.model.jsonbean.PreCheckStatus
import com.rallavex.pawfit.mvp.model.jsonbean.WechatPrePay
import com.rallavex.pawfit.mvp.model.protocol.api.NeoPaymentApi
import com.rallavex.pawfit.mvp.model.room.record.PaymentStatusRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord

class NeoPaymentDataRepository(private val api: NeoPaymentApi) {

    suspend fun wechatCancel(record: UserRecord, status: PaymentStatusRecord): Boolean {
        val result = (api.cancelPayment(record.uid, record.sid,status.id)).checkSuccess()
        if (result) {
            // Only the in-memory PaymentStatusRecord is changed, and nothing here saves it.
            status.state = "CANCEL"
        }
        return result
    }

    suspend fun wechatPrePay(
        record: UserRecord,
        paymentId: Long
    ): Boolean {
        return try {
            val response = api.prepay(record.uid, record.sid,paymentId)
            // The unwrapped value is discarded, so only whether unwrapOrThrow throws decides the
            // result.
            response.unwrapOrThrow()
            true
        } catch (e: JsonResponse.Error) {
            // error code 320 is reported as a plain failure instead of an exception
            if (e.code == 320) {
                false
            } else {
                // Other error codes are rethrown, and exceptions other than JsonResponse.Error are
                // not caught.
                throw e
            }
        }
    }

    suspend fun wechatPrecheck(
        record: UserRecord,
        petId: Long,
        msgType: Long
    ): PreCheckStatus {
        return (api.precheckPayment(record.uid, record.sid,petId, msgType)).unwrapOrThrow()
    }

    suspend fun wechatSubmit(
        record: UserRecord,
        petId: Long,
        msgType: Long
    ): WechatPrePay {
        // The fifth argument is always sent as null.
        return (api.wechatSubmit(record.uid, record.sid, petId, msgType, null)).unwrapOrThrow()
    }
}
