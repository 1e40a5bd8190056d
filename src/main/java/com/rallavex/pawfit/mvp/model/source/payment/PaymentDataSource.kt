/*
 * Declares payment, billing-item and billing-account operations in three styles: Observable calls,
 * blocking calls such as findPaymentId and savePayCustomer, and suspend calls. Several suspend
 * calls give a nullable result, among them queryCustomerId, payBillingItem, verifyPayment and
 * prepay, while requestPremiumUpgrade, premiumUpgrade, listTargetBillingList, transferItem and
 * calcUpgradePrice return non-null values. priceTexts, trackerStatuses and billingTimestamps are
 * mutable LinkedHashMap properties, so iterating them follows insertion order.
 */
package com.rallavex.pawfit.mvp.model.source.payment

import com.rallavex.pawfit.mvp.model.jsonbean.AccountClosure
import com.rallavex.pawfit.mvp.model.jsonbean.BillingItem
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
 * What the local and remote payment sources and their repository each answer; a side answers
 * what it cannot with throwNotImplemented().
 */
interface PaymentDataSource {
    var priceTexts: LinkedHashMap<String, String>

    var trackerStatuses: LinkedHashMap<Long, String>

    var billingTimestamps: LinkedHashMap<Long, Long>

    /**
     * Takes the identity as a String and the pet identity as a Long, plus the PaymentStatusRecord
     * to store, and emits a Boolean.
     */
    fun updatePaymentStatus(user: UserRecord, identity: String, petIdentity: Long, status: PaymentStatusRecord): Observable<Boolean>

    suspend fun queryCustomerId(record: UserRecord, identity: Long): Long?

    fun portalPay(user: UserRecord, id: Long, petIdentity: Long, storePath: String, paymentMethod: String): Observable<String>

    /**
     * Blocking; it takes a Long named user rather than a UserRecord, and its result is nullable.
     */
    fun findPaymentId(user: Long): Long?

    fun queryPaymentRecords(user: UserRecord, target: String, identity: Long): Observable<List<PaymentRecord>>

    fun payPricePlan(user: UserRecord, plan: PricePlanData, payAccount: Long, payWay: Boolean, paymentMethod: String): Observable<PayResult>

    /**
     * queryBillingItem, addBillingItem, queryBillingItemByNo and queryBillingItemRemote all take a
     * String identity and emit a BillingItemRecord.
     */
    fun queryBillingItem(user: UserRecord, identity: String): Observable<BillingItemRecord>

    fun addBillingItem(user: UserRecord, identity: String): Observable<BillingItemRecord>

    fun registerBillingAccount(user: UserRecord): Observable<PayCustomerRecord>

    fun queryTrackerSubscription(user: UserRecord, identity: String): Observable<TrackerSubscribable>

    /**
     * createIfNotExitItem defaults to false, so a call that leaves it out passes false.
     */
    fun queryOrCreateBillingItem(user: UserRecord, identity: String, createIfNotExitItem: Boolean = false): Observable<BillingItemRecord>

    /**
     * Takes a BillingItemRecord, a Long order number and the amount as a String, and may return
     * null.
     */
    suspend fun payBillingItem(record: UserRecord, billingItemRecord: BillingItemRecord, paymentOrderNo: Long, money: String): PayResult?

    suspend fun queryAccountClosure(record: UserRecord): AccountClosure?

    fun removePaymentRecord(id: Long)

    fun clearPaymentCache()

    fun queryPlanPayable(user: UserRecord, petIdentity: Long, pricePlanId: Long): Observable<PlanPayable>

    fun queryBillingItemList(user: UserRecord, update: Boolean): Observable<List<BillingItemRecord>>

    /**
     * queryOrCreateBillingAccount, queryBillingAccount and registerBillingAccount all emit a
     * PayCustomerRecord, the type savePayCustomer takes.
     */
    fun queryOrCreateBillingAccount(user: UserRecord): Observable<PayCustomerRecord>

    fun queryBillingItemByNo(user: UserRecord, identity: String): Observable<BillingItemRecord>

    fun queryBillingAccount(user: UserRecord): Observable<PayCustomerRecord>

    /**
     * Like calcUpgradePrice this yields an UpgradePremiumPrice, but it takes petIdentity and
     * planIdentity and may return null, while calcUpgradePrice takes itemId and planId and returns
     * a non-null value.
     */
    suspend fun queryUpgradePremiumPrice(record: UserRecord, petIdentity: Long, planIdentity: Long): UpgradePremiumPrice?

    fun verifyReceipt(user: UserRecord, html: String, storePath: String): Observable<Boolean>

    fun queryBillingItemTimestamp(user: UserRecord, billingItemRecord: BillingItemRecord): Observable<Long>

    /**
     * Accepts a null PayCustomerRecord.
     */
    fun savePayCustomer(user: UserRecord, payCustomerRecord: PayCustomerRecord?)

    fun queryPricePlans(user: UserRecord, token: String?): Observable<List<PricePlanData>>

    suspend fun queryBillingItems(record: UserRecord, token: String): List<BillingItem>?

    fun queryPaymentToken(user: UserRecord): Observable<PaymentToken>

    fun requestPayment(user: UserRecord, code: String, petIdentity: Long): Observable<PayResult>

    /**
     * Emits the PaymentStatusRecord that checkPaymentStatus, refreshPaymentStatus,
     * confirmPaymentStatus, cancelSubscription, paymentCancel and refund take, each of them
     * emitting a Boolean.
     */
    fun queryPaymentStatus(user: UserRecord, identity: String, paymentId: Long): Observable<PaymentStatusRecord>

    fun checkPaymentStatus(user: UserRecord, payment: PaymentStatusRecord): Observable<Boolean>

    fun refreshPaymentStatus(user: UserRecord, payment: PaymentStatusRecord): Observable<Boolean>

    suspend fun verifyPayment(record: UserRecord, token: String, orderCode: Long, platformId: String): Boolean?

    suspend fun checkBillingItemPaid(record: UserRecord, billingItemRecord: BillingItemRecord, token: String): Boolean?

    fun confirmPaymentStatus(user: UserRecord, payment: PaymentStatusRecord): Observable<Boolean>

    /**
     * Takes the pet as a Long id and yields a nullable Long.
     */
    suspend fun prepay(user: UserRecord, pet: Long): Long?

    fun createPaymentOrder(user: UserRecord, petId: Long, planId: Long, storePath: String, paymentMethod: String): Observable<String>

    fun queryPaymentHistory(user: UserRecord, target: String, petId: Long): Observable<List<PaymentRecord>>

    suspend fun requestPremiumUpgrade(user: UserRecord, paymentCode: String, petId: Long, paymentToken: String): Boolean

    fun cancelSubscription(user: UserRecord, payment: PaymentStatusRecord): Observable<Boolean>

    fun paymentCancel(user: UserRecord, payment: PaymentStatusRecord): Observable<Boolean>

    fun refund(user: UserRecord, payment: PaymentStatusRecord): Observable<Boolean>

    suspend fun premiumUpgrade(user: UserRecord, billingItem: BillingItemRecord, planId: Long, paymentMethod: String): PayResult

    suspend fun listTargetBillingList(user: UserRecord, identity: String): List<BillingItem>

    suspend fun precheckAccountClosure(user: UserRecord): AccountClosure?

    fun queryBillingItemRemote(user: UserRecord, identity: String): Observable<BillingItemRecord>

    suspend fun transferItem(user: UserRecord, billingItem: BillingItemRecord, identity: String): Boolean

    /**
     * identity defaults to null; queryPricePlans takes a nullable token instead.
     */
    fun queryPriceplan(user: UserRecord, identity: String? = null): Observable<List<PricePlanData>>

    suspend fun calcUpgradePrice(user: UserRecord, itemId: Long, planId: Long): UpgradePremiumPrice
}
