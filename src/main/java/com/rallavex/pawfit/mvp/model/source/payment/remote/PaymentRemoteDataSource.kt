/*
 * Implements PaymentDataSource by forwarding each payment, billing-account and billing-item
 * operation to PaymentApi, always passing the user's uid and sid. Observable methods use one
 * chain: subscribe on the IO scheduler, retry with the default count, unwrap the JsonResponse with
 * flatMapJsonResponse, then emit its data, a success flag or a converted record. Suspend methods
 * instead call unwrapOrThrow or checkSuccess, so server errors reach the caller as thrown
 * exceptions. The cancel, refund and billing-item query chains switch to the main thread before
 * changing the caller's PaymentStatusRecord or the user's billing items in place. The class keeps
 * no state of its own beyond the api.
 */
package com.rallavex.pawfit.mvp.model.source.payment.remote

import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.base.ext.subscribeOnIo
import com.rallavex.base.ext.throwNotImplemented
import com.rallavex.pawfit.common.util.GsonsHolder
import com.rallavex.pawfit.ext.flatMapJsonResponse
import com.rallavex.pawfit.ext.language
import com.rallavex.pawfit.ext.getLocaleCountry
import com.rallavex.pawfit.ext.checkSuccess
import com.rallavex.pawfit.ext.unwrapOrThrow
import com.rallavex.pawfit.ext.mapToData
import com.rallavex.pawfit.ext.mapToSuccess
import com.rallavex.pawfit.ext.retryWithDefaultCount
import com.rallavex.pawfit.mvp.model.convert.PayCustomerRecordConverter
import com.rallavex.pawfit.mvp.model.convert.PaymentToRecordConverter
import com.rallavex.pawfit.mvp.model.jsonbean.AccountClosure
import com.rallavex.pawfit.mvp.model.jsonbean.BillCardDisplay
import com.rallavex.pawfit.mvp.model.jsonbean.BillingItem
import com.rallavex.pawfit.mvp.model.jsonbean.JsonResponse
import com.rallavex.pawfit.mvp.model.jsonbean.PayResult
import com.rallavex.pawfit.mvp.model.jsonbean.PaymentToken
import com.rallavex.pawfit.mvp.model.jsonbean.PlanPayable
import com.rallavex.pawfit.mvp.model.jsonbean.PricePlanData
import com.rallavex.pawfit.mvp.model.jsonbean.TrackerSubscribable
import com.rallavex.pawfit.mvp.model.jsonbean.UpgradePremiumPrice
import com.rallavex.pawfit.mvp.model.protocol.api.PaymentApi
import com.rallavex.pawfit.mvp.model.room.record.BillingItemRecord
import com.rallavex.pawfit.mvp.model.room.record.PayCustomerRecord
import com.rallavex.pawfit.mvp.model.room.record.PaymentRecord
import com.rallavex.pawfit.mvp.model.room.record.PaymentStatusRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.source.payment.PaymentDataSource
import io.reactivex.Observable

class PaymentRemoteDataSource(
    private val api: PaymentApi
) : PaymentDataSource {
    /**
     * Returns the server's paymentId for the user and pet. A JsonResponse.Error with code 320 is
     * turned into a null result rather than an exception, so callers can tell that one response
     * apart from success. Every other error code is rethrown unchanged.
     */
    override suspend fun prepay(user: UserRecord, pet: Long): Long? {
        return try {
            api.prepay(user.uid, user.sid, pet).unwrapOrThrow()
                .paymentId
        } catch (e: JsonResponse.Error) {
            if (e.code == 320) {
                null
            } else {
                throw e
            }
        }
    }

    override fun queryPaymentStatus(
        user: UserRecord,
        identity: String,
        paymentId: Long
    ): Observable<PaymentStatusRecord> {
        // Unlike most chains here, there is no flatMapJsonResponse step: it.data goes straight
        // into the converter built for this user. The retry comes after subscribeOnIo, so each
        // resubscription sends the request again on the IO scheduler.
        return api.getPaymentStatus("1", "1", user.uid, user.sid, paymentId).subscribeOnIo().retryWithDefaultCount().map {
            PayCustomerRecordConverter(user).convertPaymentStatus(it.data)
        }
    }

    override fun createPaymentOrder(
        user: UserRecord,
        petId: Long,
        planId: Long,
        storePath: String,
        paymentMethod: String
    ): Observable<String> {
        // Only the exact string "BARCLAYCARD" selects getEpdqPayUrl, which also sends the user's
        // customer id, or an empty string when it is null. Any other value, including a different
        // letter case, goes to getPayUrl. Both branches send language.tag and emit the response
        // string without unwrapping it.
        return if (paymentMethod == "BARCLAYCARD") {
            api.getEpdqPayUrl(
                "1",
                "1",
                user.uid,
                user.sid,
                planId,
                language.tag,
                petId,
                user.userSettingRecord.customer ?: ""
            ).subscribeOnIo()
                .retryWithDefaultCount()
        } else {
            api.getPayUrl(
                "1",
                "1",
                user.uid,
                user.sid,
                planId,
                language.tag,
                petId
            ).subscribeOnIo()
                .retryWithDefaultCount()
        }
    }

    override fun registerBillingAccount(
        user: UserRecord
    ): Observable<PayCustomerRecord> {
        // The emitted record is built locally: uid is the local user.id, not the uid sent to the
        // server, cid is the returned accountId as a string, and the new empty billingItems list
        // means the account starts with no items.
        return api.registerAccount("1", "1", user.uid, user.sid).subscribeOnIo()
            .retryWithDefaultCount()
            .flatMapJsonResponse()
            .map {
                PayCustomerRecord().apply {
                    uid = user.id
                    cid = it.data.accountId.toString()
                    billingItems = ArrayList()
                }
            }
    }

    override fun queryBillingAccount(user: UserRecord): Observable<PayCustomerRecord> {
        return api.getAccount("1", "1", user.uid, user.sid).subscribeOnIo()
            .retryWithDefaultCount()
            .flatMapJsonResponse()
            .flatMap {
                val payCustomer = it.data
                // A response with null data becomes an onError carrying a JsonResponse error with
                // code 201, so subscribers never receive a null customer. Non-null data is
                // converted for this user.
                if (payCustomer == null) {
                    Observable.error(JsonResponse.failWithCode<Any>(201).toError())
                } else {
                    Observable.just(PayCustomerRecordConverter(user).convertCustomer(payCustomer))
                }
            }
    }

    override fun queryPlanPayable(
        user: UserRecord,
        pet: Long,
        rawAmount: Long
    ): Observable<PlanPayable> {
        // rawAmount is sent unchanged, and mapToData emits the PlanPayable from the unwrapped
        // response.
        return api.precheckPayment("1", "1", user.uid, user.sid, pet, rawAmount).subscribeOnIo()
            .retryWithDefaultCount()
            .flatMapJsonResponse()
            .mapToData()
    }

    override fun queryPaymentHistory(
        user: UserRecord,
        target: String,
        petId: Long
    ): Observable<List<PaymentRecord>> {
        // The converter is built with target, and convertAll turns the whole returned list into
        // PaymentRecord objects in one step.
        return api.getPaymentHistory("1", "1", user.uid, user.sid, petId).subscribeOnIo()
            .retryWithDefaultCount()
            .flatMapJsonResponse()
            .map { response ->
                PaymentToRecordConverter(target).convertAll(
                    response.data
                )
            }
    }

    override fun verifyReceipt(
        user: UserRecord,
        html: String,
        storePath: String
    ): Nothing {

        throwNotImplemented()
    }

    override suspend fun requestPremiumUpgrade(
        user: UserRecord,
        paymentCode: String,
        petId: Long,
        paymentToken: String
    ): Boolean {
        // The api takes paymentToken before paymentCode, the reverse of this method's parameter
        // order, plus a fixed true flag, the customer id (empty string when null) and
        // user.account. checkSuccess reduces the response to a Boolean.
        return api.requestPremiumUpgrade("1", "1", user.uid, user.sid, petId, paymentToken, paymentCode, true, user.userSettingRecord.customer ?: "", user.account).checkSuccess()
    }

    override fun cancelSubscription(
        user: UserRecord,
        payment: PaymentStatusRecord
    ): Observable<Boolean> {
        // observeOnMainThread comes before doOnNext, so the record change runs on the main thread.
        // It happens only when the server reports success, and the record is changed in place, so
        // the caller's reference shows the new value.
        return api.cancelSubscription("1", "1", user.uid, user.sid, payment.id).subscribeOnIo()
            .retryWithDefaultCount()
            .flatMapJsonResponse()
            .mapToSuccess()
            .observeOnMainThread()
            .doOnNext { success ->
                if (success) {
                    // After a successful cancel the payment stays in its current state and only
                    // stops renewing.
                    payment.isRecurring = false
                }
            }
    }

    override fun paymentCancel(
        user: UserRecord,
        payment: PaymentStatusRecord
    ): Observable<Boolean> {
        // Same chain as cancelSubscription. On success the payment's state becomes "CANCEL" and
        // isRecurring is left as it was.
        return api.cancelPayment("1", "1", user.uid, user.sid, payment.id).subscribeOnIo()
            .retryWithDefaultCount()
            .flatMapJsonResponse()
            .mapToSuccess()
            .observeOnMainThread()
            .doOnNext { success ->
                if (success) {
                    payment.state = "CANCEL"
                }
            }
    }

    override fun refund(
        user: UserRecord,
        payment: PaymentStatusRecord
    ): Observable<Boolean> {
        // On success both fields change: renewal is switched off and state becomes "REFUND". A
        // false result leaves the record unchanged.
        return api.refundPayment("1", "1", user.uid, user.sid, payment.id).subscribeOnIo()
            .retryWithDefaultCount()
            .flatMapJsonResponse()
            .mapToSuccess()
            .observeOnMainThread()
            .doOnNext { success ->
                if (success) {
                    payment.isRecurring = false
                    payment.state = "REFUND"
                }
            }
    }

    override fun removePaymentRecord(recordId: Long): Nothing {
        throwNotImplemented()
    }

    override fun clearPaymentCache() = throwNotImplemented()

    override fun payPricePlan(
        user: UserRecord,
        plan: PricePlanData,
        pet: Long,
        recurring: Boolean,
        paymentMethod: String
    ): Observable<PayResult> {
        // The card display is sent as a JSON string made by the shared Gson, with isRecurring
        // matching recurring and type 3. Country comes from getLocaleCountry. In the slot that
        // requestPayment fills with its code, this call passes null, and it passes paymentMethod
        // last.
        return api.submitPayment("1", "1", user.uid, user.sid, plan.id, getLocaleCountry(), recurring, GsonsHolder.gson.toJson(
                BillCardDisplay().also {
                    it.isRecurring = recurring
                    it.type = 3
                }
            ), pet, null, paymentMethod).subscribeOnIo()
            .retryWithDefaultCount()
            .flatMapJsonResponse()
            .mapToData()
    }

    override suspend fun premiumUpgrade(
        user: UserRecord,
        billingItem: BillingItemRecord,
        planId: Long,
        paymentMethod: String
    ): PayResult {
        // Builds a one-off (non-recurring) type 3 card display whose upgradeFromMonths is the
        // months of the item's current plan. The server sees the upgrade's starting length; for
        // example a 12-month plan sends 12. unwrapOrThrow returns the PayResult or throws the
        // server error.
        return api.premiumUpgrade("1", "1", user.uid, user.sid, billingItem.id, planId, GsonsHolder.gson.toJson(
                BillCardDisplay().also {
                    it.isRecurring = false
                    it.type = 3
                    it.upgradeFromMonths = billingItem.currentPlan.months
                }
            )).unwrapOrThrow()
    }

    override fun requestPayment(
        user: UserRecord,
        code: String,
        billingItemId: Long
    ): Observable<PayResult> {
        // Uses the same submitPayment endpoint as payPricePlan. Plan id 0L, recurring false and a
        // null card display replace the plan fields. billingItemId takes the position that
        // payPricePlan fills with the pet, code fills the next slot, and paymentMethod is null.
        return api.submitPayment("1", "1", user.uid, user.sid, 0L, getLocaleCountry(), false, null, billingItemId, code, null).subscribeOnIo()
            .retryWithDefaultCount()
            .flatMapJsonResponse()
            .mapToData()
    }

    override fun queryPaymentToken(user: UserRecord): Observable<PaymentToken> {
        // Emits the PaymentToken from the unwrapped response, with the same IO, retry and unwrap
        // steps as the other queries.
        return api.getPaymentToken("1", "1", user.uid, user.sid).subscribeOnIo()
            .retryWithDefaultCount()
            .flatMapJsonResponse()
            .mapToData()
    }

    override suspend fun listTargetBillingList(
        user: UserRecord,
        identity: String
    ): List<BillingItem> {
        // This endpoint takes only uid, sid and identity, without the two leading "1" arguments
        // that most other calls send.
        return api.listBillingItems(user.uid, user.sid, identity).unwrapOrThrow()
    }

    override suspend fun precheckAccountClosure(user: UserRecord): AccountClosure? {
        // unwrapOrThrow either returns the closure data, which may be null, or throws the server's
        // error.
        return api.precheckAccountClosure(user.uid, user.sid).unwrapOrThrow()
    }

    override fun queryBillingItemRemote(
        user: UserRecord,
        identity: String
    ): Observable<BillingItemRecord> {
        // After conversion the chain moves to the main thread and calls addOrReplaceBillingItem on
        // user.userFlavors for each emitted record, so the user object holds the latest copy of
        // this item.
        return api.getBillingItem("1", "1", user.uid, user.sid, identity).subscribeOnIo()
            .retryWithDefaultCount()
            .flatMapJsonResponse()
            .mapToData()
            .map { item ->
                PayCustomerRecordConverter(user).convertBillingItem(item)
            }
            .observeOnMainThread()
            .doOnNext { record ->
                user.userFlavors.addOrReplaceBillingItem(record)
            }
    }

    override fun queryBillingItemByNo(
        user: UserRecord,
        identity: String
    ): Nothing {
        throwNotImplemented()
    }

    override fun addBillingItem(
        user: UserRecord,
        identity: String
    ): Observable<BillingItemRecord> {
        // The returned BillingItemRecord is built locally from the new billingItemId.
        // this.identity is needed because the parameter of the same name shadows the record's
        // property inside apply. Status starts as "NEW", and uid is the local user.id.
        return api.addBillingItem(
            "1",
            "1",
            user.uid,
            user.sid,
            identity
        ).subscribeOnIo()
            .retryWithDefaultCount()
            .flatMapJsonResponse()
            .map { response ->
                BillingItemRecord().apply {
                    id = response.data.billingItemId
                    this.identity = identity
                    status = "NEW"
                    uid = user.id
                }
            }
    }

    override fun queryOrCreateBillingItem(
        user: UserRecord,
        identity: String,
        recurring: Boolean
    ): Nothing {
        throwNotImplemented()
    }

    override fun queryTrackerSubscription(
        user: UserRecord,
        identity: String
    ): Observable<TrackerSubscribable> {
        // checkType is sent the identity and its unwrapped data is emitted as TrackerSubscribable.
        return api.checkType("1", "1", user.uid, user.sid, identity).subscribeOnIo()
            .retryWithDefaultCount()
            .flatMapJsonResponse()
            .mapToData()
    }

    override suspend fun transferItem(
        user: UserRecord,
        billingItem: BillingItemRecord,
        identity: String
    ): Boolean {
        // Sends the existing billing item's id together with the identity it should move to.
        // checkSuccess gives the Boolean result.
        return api.transferItem(user.uid, user.sid, billingItem.id, identity).checkSuccess()
    }

    override fun queryPriceplan(
        user: UserRecord,
        identity: String?
    ): Observable<List<PricePlanData>> {
        // A null identity is passed through to the api as it is. Only the plans list inside the
        // response data is emitted.
        return api.listPricePlans("1", "1", user.uid, user.sid, identity).subscribeOnIo()
            .retryWithDefaultCount()
            .flatMapJsonResponse()
            .map { response ->
                response.data.plans
            }
    }

    override suspend fun calcUpgradePrice(
        user: UserRecord,
        itemId: Long,
        planId: Long
    ): UpgradePremiumPrice {
        // Returns the computed upgrade price for the item and plan pair, or throws the server's
        // error through unwrapOrThrow.
        return api.calculateUpgradePrice("1", "1", user.uid, user.sid, itemId, planId).unwrapOrThrow()
    }

    override fun findPaymentId(id: Long): Nothing {
        throwNotImplemented()
    }

    override fun queryBillingItemTimestamp(
        user: UserRecord,
        billingItemRecord: BillingItemRecord
    ): Nothing {
        throwNotImplemented()
    }

    override fun queryBillingItemList(
        user: UserRecord,
        includeRemoved: Boolean
    ): Nothing {
        throwNotImplemented()
    }

    fun queryPayCustomerInfo(user: UserRecord): Nothing {
        throwNotImplemented()
    }

    fun updatePayCustomer(user: UserRecord, payCustomer: PayCustomerRecord?): Nothing {
        throwNotImplemented()
    }

    override fun updatePaymentStatus(
        user: UserRecord,
        identity: String,
        paymentId: Long,
        status: PaymentStatusRecord
    ) = throwNotImplemented()

    override var billingTimestamps: LinkedHashMap<Long, Long>
        get() = throwNotImplemented()
        set(value) {
            throwNotImplemented()
        }

    override var trackerStatuses: LinkedHashMap<Long, String>
        get() = throwNotImplemented()
        set(value) {
            throwNotImplemented()
        }

    override var priceTexts: LinkedHashMap<String, String>
        get() = throwNotImplemented()
        set(value) {
            throwNotImplemented()
        }

    override suspend fun queryCustomerId(record: UserRecord, identity: Long): Long? = throwNotImplemented()

    override fun portalPay(user: UserRecord, id: Long, petIdentity: Long, storePath: String, paymentMethod: String): Observable<String> = throwNotImplemented()

    override fun queryPaymentRecords(user: UserRecord, target: String, identity: Long): Observable<List<PaymentRecord>> = throwNotImplemented()

    override fun queryBillingItem(user: UserRecord, identity: String): Observable<BillingItemRecord> = throwNotImplemented()

    override suspend fun payBillingItem(record: UserRecord, billingItemRecord: BillingItemRecord, paymentOrderNo: Long, money: String): PayResult? = throwNotImplemented()

    override suspend fun queryAccountClosure(record: UserRecord): AccountClosure? = throwNotImplemented()

    override fun queryOrCreateBillingAccount(user: UserRecord): Observable<PayCustomerRecord> = throwNotImplemented()

    override suspend fun queryUpgradePremiumPrice(record: UserRecord, petIdentity: Long, planIdentity: Long): UpgradePremiumPrice? = throwNotImplemented()

    override fun savePayCustomer(user: UserRecord, payCustomerRecord: PayCustomerRecord?) = throwNotImplemented()

    override fun queryPricePlans(user: UserRecord, token: String?): Observable<List<PricePlanData>> = throwNotImplemented()

    override suspend fun queryBillingItems(record: UserRecord, token: String): List<BillingItem>? = throwNotImplemented()

    override fun checkPaymentStatus(user: UserRecord, payment: PaymentStatusRecord): Observable<Boolean> = throwNotImplemented()

    override fun refreshPaymentStatus(user: UserRecord, payment: PaymentStatusRecord): Observable<Boolean> = throwNotImplemented()

    override suspend fun verifyPayment(record: UserRecord, token: String, orderCode: Long, platformId: String): Boolean? = throwNotImplemented()

    override suspend fun checkBillingItemPaid(record: UserRecord, billingItemRecord: BillingItemRecord, token: String): Boolean? = throwNotImplemented()

    override fun confirmPaymentStatus(user: UserRecord, payment: PaymentStatusRecord): Observable<Boolean> = throwNotImplemented()
}
