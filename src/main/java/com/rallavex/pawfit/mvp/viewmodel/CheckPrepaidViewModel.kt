/*
 * Takes the first pet in the repository's last-time map that has a matching pet record and billing
 * item, and removes that pet from the map. If the stored id equals that item's current or next
 * payment id and the payment has not expired, it publishes the plan and payment pair through
 * planPayment. Nothing happens while a pet register store or bind record store exists. check
 * swallows any failure.
 */
package com.rallavex.pawfit.mvp.viewmodel

import com.rallavex.pawfit.ext.findPetRecordByIdentity
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.setValue
import com.rallavex.pawfit.mvp.model.room.record.BillingItemRecord
import com.rallavex.pawfit.mvp.model.room.record.PaymentStatusRecord
import com.rallavex.pawfit.mvp.model.room.record.SubscriptionPlanRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.source.record.RecordDataRepository
import com.rallavex.pawfit.mvp.ui.holder.NoLiveData
import com.rallavex.pawfit.mvp.viewmodel.owner.TagStatusNoLiveViewModel

class CheckPrepaidViewModel(
    private val repository: RecordDataRepository
) : TagStatusNoLiveViewModel() {

    private val user: UserRecord by lazy {
        currentUser
    }

    private val planPaymentData = NoLiveData<Pair<SubscriptionPlanRecord, PaymentStatusRecord>>()

    private fun checkPayment() {
        // While either store returns a value, the map is left untouched.
        if (repository.getPetRegisterStore() != null) return
        if (repository.getBindRecordStore() != null) return
        val map = repository.getLastTimeMap()
        if (map.isEmpty()) return
        var itemRecord: BillingItemRecord? = null
        var useNext = false
        var matched = false
        // The loop iterates a copy of the map.
        for (entry in map.toMap()) {
            val pid = entry.key
            val pim = entry.value
            // Entries without a pet or billing item are skipped and stay in the map. Only the
            // first entry that has both is processed.
            val pet = user.findPetRecordByIdentity(pid) ?: continue
            itemRecord = user.userFlavors.billingItems.firstOrNull { it.identity == pid }
                ?: continue
            val currentPaymentStatusRecord = itemRecord.currentPayment
            // The current payment wins when both would match. For example, entry 7→42 with
            // currentPayment.id 42 and a non-null currentPlan selects the current plan. If only
            // nextPayment.id is 42, the next plan is selected.
            if (itemRecord.currentPlan != null && currentPaymentStatusRecord != null && currentPaymentStatusRecord.id == pim) {
                useNext = false
                matched = true
            } else if (itemRecord.nextPlan != null && itemRecord.nextPayment != null && itemRecord.nextPayment?.id == pim) {
                useNext = true
                matched = true
            }
            // only the first entry that has a billing item is handled
            break
        }
        itemRecord?.run {
            val petId = identity
            // The entry is removed before the match test, so an entry that does not match is also
            // consumed.
            repository.subscribeLastTimeMap {
                it.remove(petId)
            }
            if (!matched) return
            val plan = itemRecord.run { if (useNext) nextPlan else currentPlan } ?: return
            val payment = itemRecord.run { if (useNext) nextPayment else currentPayment } ?: return
            // An expired payment publishes nothing, even though its entry was already removed.
            if (payment.expirationTime <= System.currentTimeMillis()) return;
            planPaymentData.setValue(Pair(plan, payment))
        }
    }

    val planPayment: NoLiveData<Pair<SubscriptionPlanRecord, PaymentStatusRecord>>
        get() = planPaymentData

    /**
     * This returns the same object as planPayment.
     */
    fun prepaidEvent(): NoLiveData<Pair<SubscriptionPlanRecord, PaymentStatusRecord>> = planPayment

    fun check() {
        // Any exception from the check is discarded and nothing is published.
        runCatching {
            checkPayment()
        }
    }

}
