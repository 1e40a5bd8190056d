/*
 * Combines a local and a remote PaymentDataSource behind the same interface, and mostly forwards
 * each call to one of them with its arguments unchanged. A few methods compose the two sources.
 * The queryOrCreate methods recover from specific JsonResponse.Error codes by creating the missing
 * billing item or account. Account and status queries write what the server returns into the local
 * source as a side effect. The price text, tracker status and billing timestamp maps live only in
 * the local source. The RxJava methods return Observables that do nothing until subscribed, while
 * the suspend methods call the remote source directly.
 */
package com.rallavex.pawfit.mvp.model.source.payment

import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.base.ext.subscribeOnIo
import com.rallavex.pawfit.mvp.model.jsonbean.AccountClosure
import com.rallavex.pawfit.mvp.model.jsonbean.BillingItem
import com.rallavex.pawfit.mvp.model.jsonbean.JsonResponse
import com.rallavex.pawfit.mvp.model.jsonbean.PayResult
import com.rallavex.pawfit.mvp.model.jsonbean.PaymentToken
import com.rallavex.pawfit.mvp.model.jsonbean.PlanPayable
import com.rallavex.pawfit.mvp.model.jsonbean.PricePlanData
import com.rallavex.pawfit.mvp.model.jsonbean.TrackerSubscribable
import com.rallavex.pawfit.mvp.model.jsonbean.UpgradePremiumPrice
import com.rallavex.pawfit.mvp.model.room.record.BillingItemRecord
import com.rallavex.pawfit.mvp.model.room.record.PayCustomerRecord
import com.rallavex.pawfit.mvp.model.room.record.PaymentRecord
import com.rallavex.pawfit.mvp.model.room.record.PaymentStatusRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import io.reactivex.Observable

/**
 * Both collaborators share one interface, and each method below chooses which one it uses. So
 * moving a call from one source to the other is done here, not in the callers.
 */
class PaymentDataRepository(
        private val localDataSource: PaymentDataSource,
        private val remoteDataSource: PaymentDataSource
) : PaymentDataSource {
    /**
     * Writes only to the local source. queryPaymentStatus calls this with its paymentId in the
     * petIdentity slot, to cache each status the server returns.
     */
    override fun updatePaymentStatus(user: UserRecord, identity: String, petIdentity: Long, status: PaymentStatusRecord): Observable<Boolean> {
        return localDataSource.updatePaymentStatus(user, identity, petIdentity, status)
    }

    override suspend fun queryCustomerId(record: UserRecord, identity: Long): Long? {
        // Goes to remote prepay, which is the same call the prepay override makes near the end of
        // the class.
        return remoteDataSource.prepay(record, identity)
    }

    override fun portalPay(user: UserRecord, id: Long, petIdentity: Long, storePath: String, paymentMethod: String): Observable<String> {
        // The method's id goes into createPaymentOrder's petId slot and petIdentity into its
        // planId slot. The order string it emits is then handed to the local verifyReceipt as the
        // html argument.
        return remoteDataSource.createPaymentOrder(user,id,petIdentity,storePath, paymentMethod).flatMap {
           // The verification Boolean is mapped to an empty string, so subscribers learn only that
           // the chain completed or failed, not the verification result.
           verifyReceipt(user,it,storePath).map { "" }
        }
    }

    override fun findPaymentId(user: Long): Long? {
        // Answered from the local source without any remote call.
        return localDataSource.findPaymentId(user)
    }

    override fun queryPaymentRecords(
        user: UserRecord,
        target: String,
        identity: Long
    ): Observable<List<PaymentRecord>> {
        // Same remote call as the queryPaymentHistory override below.
        return remoteDataSource.queryPaymentHistory(user,target,identity)
    }

    override fun payPricePlan(
        user: UserRecord,
        plan: PricePlanData,
        payAccount: Long,
        payWay: Boolean,
        paymentMethod: String
    ): Observable<PayResult> {
        return remoteDataSource.payPricePlan(user,plan,payAccount,payWay,paymentMethod)
    }

    override fun queryBillingItem(user: UserRecord, identity: String): Observable<BillingItemRecord> {
        // queryOrCreateBillingItem treats error code 311 from this remote query as "item missing"
        // and adds one instead.
        return remoteDataSource.queryBillingItemRemote(user,identity)
    }

    override fun addBillingItem(
        user: UserRecord,
        identity: String
    ): Observable<BillingItemRecord> {
        return remoteDataSource.addBillingItem(user, identity)
            .observeOnMainThread().doOnNext {
                // The timestamp value is discarded, so only the work done by the local query
                // matters. If that query errors, or completes without emitting, blockingFirst
                // throws, and RxJava turns the exception into onError of the returned stream.
                queryBillingItemTimestamp(user, it).blockingFirst()
            }
    }

    override fun registerBillingAccount(user: UserRecord): Observable<PayCustomerRecord> {
        return remoteDataSource.registerBillingAccount(user).subscribeOnIo().doOnNext {
            // Each new customer record is cached locally as it is emitted.
            savePayCustomer(user,it)
        }
    }

    override fun queryTrackerSubscription(user: UserRecord, identity: String): Observable<TrackerSubscribable> {
        return remoteDataSource.queryTrackerSubscription(user,identity)
    }

    override var priceTexts: LinkedHashMap<String, String>
        get() {
            // The getter and setter pass straight through, so reading and writing here is the same
            // as using the local source's property.
            return localDataSource.priceTexts
        }
        set(value) {
            localDataSource.priceTexts = value
        }

    override fun queryOrCreateBillingItem(
        user: UserRecord,
        identity: String,
        createIfNotExitItem: Boolean
    ): Observable<BillingItemRecord> {
        // error code on which the billing item gets added instead
        val resultCode = if (createIfNotExitItem) 311 else 201
        // When true, the remote query runs and code 311 triggers creation. When false, the local
        // by-number lookup runs and code 201 triggers creation.
        val slot = if (createIfNotExitItem) queryBillingItem(user,identity) else queryBillingItemByNo(user,identity)
        // Only errors are replaced; items pass through unchanged. For example, with
        // createIfNotExitItem false, a local error with code 311 does not match 201, so it reaches
        // the subscriber as is.
        return slot.onErrorResumeNext { e: Throwable ->
            if (e is JsonResponse.Error && e.code == resultCode) {
                addBillingItem(user,identity)
            } else {
                Observable.error(e)
            }
        }
    }

    /**
     * Still fully functional and backed by the local source, despite the deprecation with an empty
     * message.
     */
    @Deprecated("")
    override var trackerStatuses: LinkedHashMap<Long, String>
        get() {
            return localDataSource.trackerStatuses
        }
        set(value) {
            localDataSource.trackerStatuses = value
        }

    override suspend fun payBillingItem(
        record: UserRecord,
        billingItemRecord: BillingItemRecord,
        paymentOrderNo: Long,
        money: String
    ): PayResult? {
        // paymentOrderNo fills premiumUpgrade's planId slot and money fills its paymentMethod
        // slot.
        return remoteDataSource.premiumUpgrade(record, billingItemRecord, paymentOrderNo, money)
    }

    override suspend fun queryAccountClosure(record: UserRecord): AccountClosure? {
        // Forwards to remote precheckAccountClosure, the same call as the override of that name
        // below.
        return remoteDataSource.precheckAccountClosure(record)
    }

    override fun removePaymentRecord(id: Long) {
        // Local-only removal; the server is not told.
        localDataSource.removePaymentRecord(id)
    }

    override fun clearPaymentCache() {
        localDataSource.clearPaymentCache()
    }

    override fun queryPlanPayable(
        user: UserRecord,
        petIdentity: Long,
        pricePlanId: Long
    ): Observable<PlanPayable> {
        return remoteDataSource.queryPlanPayable(user, petIdentity, pricePlanId)
    }


    override var billingTimestamps: LinkedHashMap<Long, Long>
        get() {
            return localDataSource.billingTimestamps
        }
        set(value) {
            // Held only by the local source; addBillingItem reads it through
            // queryBillingItemTimestamp.
            localDataSource.billingTimestamps = value
        }

    override fun queryBillingItemList(
        user: UserRecord,
        update: Boolean
    ): Observable<List<BillingItemRecord>> {
        // When update is true, the billing account is ensured first and its record is ignored.
        // When false, just(0) is a single placeholder trigger. If the account stream completes
        // without emitting, the local list query never runs, and it runs once for each emission.
        return (if (update) {
            queryOrCreateBillingAccount(user)
        } else  Observable.just(0))
            .flatMap {
                // The update flag is passed on to the local source, which decides what refreshing
                // means for the list.
                localDataSource.queryBillingItemList(user, update)
            }.observeOnMainThread().doOnNext {
                // Each list is handed to user.userFlavors after observeOnMainThread.
                user.userFlavors.setNewBillingItems(it)
            }
    }

    override fun queryOrCreateBillingAccount(user: UserRecord): Observable<PayCustomerRecord> {
        return queryBillingAccount(user)
            .onErrorResumeNext { e: Throwable ->
                if (e is JsonResponse.Error && e.code == 201) {
                    // By the time this runs, the doOnError in queryBillingAccount has already
                    // cleared the cached customer, and registerBillingAccount then caches the new
                    // one.
                    registerBillingAccount(user)
                } else {
                    Observable.error(e)
                }
            }
    }

    override fun queryBillingItemByNo(user: UserRecord, identity: String): Observable<BillingItemRecord> {
        return localDataSource.queryBillingItemByNo(user,identity)
    }

    override fun queryBillingAccount(user: UserRecord): Observable<PayCustomerRecord> {
        // Each account record the server returns is cached locally before subscribers see it.
        return remoteDataSource.queryBillingAccount(user).subscribeOnIo().doOnNext {
            savePayCustomer(user,it)
        }.subscribeOnIo()
            .doOnError {
                // no billing account on the server: drop the cached one
                if (it is JsonResponse.Error && it.code == 201) {
                    // This doOnError fires before any onErrorResumeNext added by callers, so the
                    // cache is cleared even when queryOrCreateBillingAccount then recovers.
                    savePayCustomer(user,null)
                }
            }
    }

    override suspend fun queryUpgradePremiumPrice(
        record: UserRecord,
        petIdentity: Long,
        planIdentity: Long
    ): UpgradePremiumPrice? {
        // petIdentity fills calcUpgradePrice's itemId slot.
        return remoteDataSource.calcUpgradePrice(record, petIdentity, planIdentity)
    }

    override fun verifyReceipt(user: UserRecord, html: String, storePath: String): Observable<Boolean> {
        // portalPay passes the created order string here as html.
        return localDataSource.verifyReceipt(user,html,storePath)
    }


    override fun queryBillingItemTimestamp(user: UserRecord,billingItemRecord: BillingItemRecord): Observable<Long> {
        return localDataSource.queryBillingItemTimestamp(user,billingItemRecord)
    }

    override fun savePayCustomer(user: UserRecord, payCustomerRecord: PayCustomerRecord?) {
        // Receives null from queryBillingAccount when the server answers with code 201.
        localDataSource.savePayCustomer(user,payCustomerRecord)
    }

    override fun queryPricePlans(
        user: UserRecord,
        token: String?
    ): Observable<List<PricePlanData>> {
        // Same remote call as the queryPriceplan override below; token may be null.
        return remoteDataSource.queryPriceplan(user,token)
    }

    override suspend fun queryBillingItems(
        record: UserRecord,
        token: String
    ): List<BillingItem>? {
        // Forwards to remote listTargetBillingList, with token in its identity slot.
        return remoteDataSource.listTargetBillingList(record, token)
    }

    override fun queryPaymentToken(user: UserRecord): Observable<PaymentToken> {
        return remoteDataSource.queryPaymentToken(user)
    }

    override fun requestPayment(
        user: UserRecord,
        code: String,
        petIdentity: Long
    ): Observable<PayResult> {
        // Remote only; nothing from the result is cached.
        return remoteDataSource.requestPayment(user,code,petIdentity)
    }

    override fun queryPaymentStatus(user: UserRecord, identity: String, paymentId: Long): Observable<PaymentStatusRecord> {
        // Each status is also handed to updatePaymentStatus, with paymentId in the petIdentity
        // slot.
        return remoteDataSource.queryPaymentStatus(user,identity,paymentId).doOnNext {
            updatePaymentStatus(user,identity,paymentId,it)
        }
    }

    override fun checkPaymentStatus(
        user: UserRecord,
        payment: PaymentStatusRecord
    ): Observable<Boolean> {
        // Despite this method's name, the call is remote refund.
        return remoteDataSource.refund(user, payment)
    }

    override fun refreshPaymentStatus(
        user: UserRecord,
        payment: PaymentStatusRecord
    ): Observable<Boolean> {
        // Despite this method's name, the call is remote cancelSubscription.
        return remoteDataSource.cancelSubscription(user, payment)
    }

    override suspend fun verifyPayment(
        record: UserRecord,
        token: String,
        orderCode: Long,
        platformId: String
    ): Boolean? {
        // token fills the paymentCode slot, orderCode the petId slot and platformId the
        // paymentToken slot of requestPremiumUpgrade.
        return remoteDataSource.requestPremiumUpgrade(record, token, orderCode, platformId)
    }

    override suspend fun checkBillingItemPaid(
        record: UserRecord,
        billingItemRecord: BillingItemRecord,
        token: String
    ): Boolean? {
        // token fills transferItem's identity slot.
        return remoteDataSource.transferItem(record, billingItemRecord, token)
    }

    override fun confirmPaymentStatus(
        user: UserRecord,
        payment: PaymentStatusRecord
    ): Observable<Boolean> {
        // Despite this method's name, the call is remote paymentCancel.
        return remoteDataSource.paymentCancel(user, payment)
    }

    /**
     * From here on, each override forwards to the remote member of the same name with its
     * arguments unchanged. Several of them are also reached through the differently named methods
     * above.
     */
    override suspend fun prepay(user: UserRecord, pet: Long): Long? = remoteDataSource.prepay(user, pet)

    override fun createPaymentOrder(user: UserRecord, petId: Long, planId: Long, storePath: String, paymentMethod: String): Observable<String> = remoteDataSource.createPaymentOrder(user, petId, planId, storePath, paymentMethod)

    override fun queryPaymentHistory(user: UserRecord, target: String, petId: Long): Observable<List<PaymentRecord>> = remoteDataSource.queryPaymentHistory(user, target, petId)

    override suspend fun requestPremiumUpgrade(user: UserRecord, paymentCode: String, petId: Long, paymentToken: String): Boolean = remoteDataSource.requestPremiumUpgrade(user, paymentCode, petId, paymentToken)

    override fun cancelSubscription(user: UserRecord, payment: PaymentStatusRecord): Observable<Boolean> = remoteDataSource.cancelSubscription(user, payment)

    override fun paymentCancel(user: UserRecord, payment: PaymentStatusRecord): Observable<Boolean> = remoteDataSource.paymentCancel(user, payment)

    override fun refund(user: UserRecord, payment: PaymentStatusRecord): Observable<Boolean> = remoteDataSource.refund(user, payment)

    override suspend fun premiumUpgrade(user: UserRecord, billingItem: BillingItemRecord, planId: Long, paymentMethod: String): PayResult = remoteDataSource.premiumUpgrade(user, billingItem, planId, paymentMethod)

    override suspend fun listTargetBillingList(user: UserRecord, identity: String): List<BillingItem> = remoteDataSource.listTargetBillingList(user, identity)

    override suspend fun precheckAccountClosure(user: UserRecord): AccountClosure? = remoteDataSource.precheckAccountClosure(user)

    override fun queryBillingItemRemote(user: UserRecord, identity: String): Observable<BillingItemRecord> = remoteDataSource.queryBillingItemRemote(user, identity)

    override suspend fun transferItem(user: UserRecord, billingItem: BillingItemRecord, identity: String): Boolean = remoteDataSource.transferItem(user, billingItem, identity)

    override fun queryPriceplan(user: UserRecord, identity: String?): Observable<List<PricePlanData>> = remoteDataSource.queryPriceplan(user, identity)

    override suspend fun calcUpgradePrice(user: UserRecord, itemId: Long, planId: Long): UpgradePremiumPrice = remoteDataSource.calcUpgradePrice(user, itemId, planId)
}
