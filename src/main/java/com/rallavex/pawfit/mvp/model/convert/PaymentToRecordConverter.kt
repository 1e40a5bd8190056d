/*
 * Builds PaymentRecord rows from payment JSON beans and stamps each with the target string given
 * to the constructor. convertAll maps a nullable list through convertPayment and returns an empty
 * list for null. Most fields are copied directly. The rest come from the record JSON string,
 * parsed into a string map, and from an optional paymentMethod JSON string nested inside that map.
 */
package com.rallavex.pawfit.mvp.model.convert

import com.google.gson.reflect.TypeToken
import com.rallavex.pawfit.common.util.GsonsHolder
import com.rallavex.pawfit.mvp.model.jsonbean.BillCardDisplay
import com.rallavex.pawfit.mvp.model.jsonbean.PaymentData
import com.rallavex.pawfit.mvp.model.room.record.PaymentRecord

class PaymentToRecordConverter(
    private val target: String
) {
    fun convertAll(list: List<PaymentData>?): List<PaymentRecord> {
        return list?.map {
            convertPayment(it)
        } ?: emptyList()
    }

    fun convertPayment(paymentData: PaymentData): PaymentRecord {
        return PaymentRecord().apply {
            id = paymentData.dataId
            orderId = paymentData.orderId
            uid = paymentData.userId
            this.billingItemId = paymentData.billingItemId
            state = paymentData.state
            pricePlanId = paymentData.pricePlanId
            isRecurring = paymentData.isRecurring

            updateTime = paymentData.updateTime
            createTime = paymentData.createTime
            effectiveTime = paymentData.effectiveTime
            expirationTime = paymentData.expirationTime

            msg = paymentData.msg

            target = this@PaymentToRecordConverter.target

            method = paymentData.method

            // This parse has no try block, so malformed record JSON throws out of convertPayment.
            val map = GsonsHolder.getConvertor().fromJson<HashMap<String, String>>(
                paymentData.record,
                object : TypeToken<HashMap<String, String>>() {}.type
            )

            currency = map["currency"]
            plan = map["plan"]
            // sum uses toInt, so a value like "9.99" throws NumberFormatException. months uses
            // toIntOrNull and falls back to 0.
            sum = map["sum"]?.toInt() ?: 0
            // toString on a missing value gives "null", which yields false. The comparison ignores
            // case, so "TRUE" counts as true.
            isPremium = map["premium"].toString().equals("true", true)
            months = map["months"]?.toIntOrNull() ?: 0

            // Any failure parsing the nested card JSON is swallowed. The record keeps the values
            // already set above, including the directly copied isRecurring.
            if (map.containsKey("paymentMethod")) {
                try {
                    val info = GsonsHolder.getConvertor().fromJson<BillCardDisplay>(
                        map["paymentMethod"].orEmpty(),
                        object : TypeToken<BillCardDisplay>() {}.type
                    )

                    // Replaces the isRecurring copied from paymentData with the card's value.
                    this.isRecurring = info.isRecurring

                    this.type = info.type

                    this.cardNumber = info.end

                    this.upgradeFromMonths = info.upgradeFromMonths
                } catch (_: Throwable) {
                }
            }
        }
    }
}
