/*
 * Turns customer, billing item, payment and price plan JSON beans into Room record objects,
 * copying most fields one to one. convertCustomer passes the item list to convertBillingItems,
 * which runs each item through convertBillingItem. That method calls convertPricePlan for the
 * current and next plans and convertPaymentStatus for the current and next payments. The
 * UserRecord given to the constructor supplies the uid of every billing item record, while
 * customer and payment records take their uid from the JSON. Each payment's nested record string
 * is parsed with the shared Gson converter to fill plan name, sum, currency and target.
 */
package com.rallavex.pawfit.mvp.model.convert

import com.google.gson.reflect.TypeToken
import com.rallavex.pawfit.common.util.GsonsHolder
import com.rallavex.pawfit.mvp.model.jsonbean.BillingItem
import com.rallavex.pawfit.mvp.model.jsonbean.PayCustomer
import com.rallavex.pawfit.mvp.model.jsonbean.PaymentStatus
import com.rallavex.pawfit.mvp.model.jsonbean.PricePlanData
import com.rallavex.pawfit.mvp.model.room.record.BillingItemRecord
import com.rallavex.pawfit.mvp.model.room.record.PayCustomerRecord
import com.rallavex.pawfit.mvp.model.room.record.PaymentStatusRecord
import com.rallavex.pawfit.mvp.model.room.record.SubscriptionPlanRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord

class PayCustomerRecordConverter(private val user: UserRecord) {
    fun convertCustomer(
        customer: PayCustomer
    ): PayCustomerRecord {
        return PayCustomerRecord().apply {
            uid = customer.userId
            cid = customer.customerId
            // A null item list becomes an empty list, so billingItems is never set to null here.
            billingItems = convertBillingItems(customer.items)
        }
    }

    fun convertPaymentStatus(
        paymentStatus: PaymentStatus
    ): PaymentStatusRecord {
        return PaymentStatusRecord().apply {
            id = paymentStatus.paymentId
            orderId = paymentStatus.orderId
            uid = paymentStatus.userId
            billingItemId = paymentStatus.billingItemId
            state = paymentStatus.state
            pricePlanId = paymentStatus.pricePlanId
            isRecurring = paymentStatus.isRecurring
            msg = paymentStatus.msg

            effectiveTime = paymentStatus.effectiveTime
            expirationTime = paymentStatus.expirationTime
            updateTime = paymentStatus.updateTime

            method = paymentStatus.method

            isPremiumUpgrade = paymentStatus.isPremiumUpgrade

            // paymentStatus.record is a JSON string parsed into PaymentStatus.Record; the parse is
            // not inside a try block, so a Gson exception leaves this method and reaches the
            // caller.
            val record = GsonsHolder.getConvertor().fromJson<PaymentStatus.Record>(
                paymentStatus.record,
                object : TypeToken<PaymentStatus.Record>() {}.type
            )

            planName = record.plan
            sum = record.sum
            currency = record.currency
            target = record.targetId
        }
    }

    fun convertPricePlan(plan: PricePlanData): SubscriptionPlanRecord {
        return SubscriptionPlanRecord().apply {
            id = plan.id
            name = plan.name
            desc = plan.description
            months = plan.months
            price = plan.price
            listPrice = plan.listPrice
            discount = plan.discount
            isEnable = plan.isEnable
            currency = plan.currency
            isPremium = plan.isPremium
            isRecurring = plan.isRecurring
            createTime = plan.createTime
            updateTime = plan.updateTime
            total = plan.total
        }
    }

    fun convertBillingItems(
        list: List<BillingItem>?
    ): List<BillingItemRecord> {
        // List order is kept, and a null list gives an empty one.
        return list?.map {
            convertBillingItem(it)
        } ?: emptyList()
    }

    fun convertBillingItem(data: BillingItem): BillingItemRecord {
        return BillingItemRecord().apply {
            id = data.id
            // The owner id comes from the converter's user rather than from the item, so every
            // item converted by one instance gets the same uid.
            uid = user.id
            identity = data.targetId
            status = data.status
            // A missing plan or payment on the item stays null on the record, because each
            // conversion sits behind a safe call.
            currentPlan = data.currentPlan?.let {
                convertPricePlan(
                    it
                )
            }
            currentPayment = data.currentPayment?.let {
                convertPaymentStatus(
                    it
                )
            }
            // index marks the slot: 0 for the current payment and 1 for the next one. The safe
            // call skips it when the item has no such payment.
            currentPayment?.index = 0
            nextPayment = data.nextPayment?.let {
                convertPaymentStatus(
                    it
                )
            }
            nextPayment?.index = 1
            nextPlan = data.nextPlan?.let {
                convertPricePlan(
                    it
                )
            }
        }
    }
}
