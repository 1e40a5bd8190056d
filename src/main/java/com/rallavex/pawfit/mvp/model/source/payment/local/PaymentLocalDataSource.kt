/*
 * Serves the payment data source contract from local storage. Three cached maps and a map of
 * pending payment times are kept in a billing-scoped SecurelyDataHolder, while billing items, pay
 * customers and payment statuses go through UserDao. The constructor loads every map, drops
 * pending entries at least ten minutes old and writes the pruned map back. DAO and file work is
 * wrapped in Observables that run only when subscribed. Members that need a remote service end in
 * throwNotImplemented, so calling them never returns normally.
 */
package com.rallavex.pawfit.mvp.model.source.payment.local

import com.rallavex.pawfit.mvp.model.jsonbean.AccountClosure
import com.rallavex.pawfit.mvp.model.jsonbean.BillingItem
import com.rallavex.pawfit.mvp.model.jsonbean.PayResult
import com.rallavex.pawfit.mvp.model.jsonbean.UpgradePremiumPrice
import com.rallavex.pawfit.mvp.model.room.record.PaymentRecord

import com.google.gson.reflect.TypeToken
import com.rallavex.base.ext.subscribeOnIo
import com.rallavex.base.ext.throwNotImplemented
import com.rallavex.pawfit.common.util.SecurelyDataHolder
import com.rallavex.pawfit.mvp.dao.UserDao
import com.rallavex.pawfit.mvp.model.jsonbean.JsonResponse
import com.rallavex.pawfit.mvp.model.jsonbean.PricePlanData
import com.rallavex.pawfit.mvp.model.room.record.BillingItemRecord
import com.rallavex.pawfit.mvp.model.room.record.PayCustomerRecord
import com.rallavex.pawfit.mvp.model.room.record.PaymentStatusRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.source.payment.PaymentDataSource
import io.reactivex.Observable
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter

class PaymentLocalDataSource(
    private val userDao: UserDao
) : PaymentDataSource {
    /**
     * All four maps share this holder, so clearPaymentCache empties it while the in-memory copies
     * in the properties below keep their values.
     */
    private val dataHolder = SecurelyDataHolder.forBilling()
    /**
     * Maps a payment id to the wall-clock millis when removePaymentRecord stamped it; it has no
     * initializer, so the init block must assign it before savePendingMap or any lookup reads it.
     */
    private var pendingTimes: HashMap<Long, Long>

    /**
     * Only assigning a new map persists it: the setter writes the whole map to the holder, but put
     * or remove on the current map changes memory only.
     */
    override var billingTimestamps: LinkedHashMap<Long, Long> = LinkedHashMap()
        set(value) {
            field = value
            dataHolder.put(billingItemTipMapKey, value)
        }

    override var trackerStatuses: LinkedHashMap<Long, String> = LinkedHashMap()
        set(value) {
            field = value
            dataHolder.put(trackerStatusMapKey, value)
        }

    /**
     * Stored under targetStatusMapKey; like the two maps above, it is written back on each
     * assignment.
     */
    override var priceTexts: LinkedHashMap<String, String> = LinkedHashMap()
        set(value) {
            field = value
            dataHolder.put(targetStatusMapKey, value)
        }

    /**
     * Each assignment here goes through the custom setter, so every loaded map, or its empty
     * default when nothing is stored, is written straight back to the holder.
     */
    init {
        // The TypeToken passes the full generic type to getData, which a plain class literal would
        // lose, so keys and values come back as Long or String.
        billingTimestamps = dataHolder.getData(billingItemTipMapKey,
            object : TypeToken<LinkedHashMap<Long, Long>>() {}.type,
            LinkedHashMap()
        )
        trackerStatuses = dataHolder.getData(trackerStatusMapKey,
            object : TypeToken<LinkedHashMap<Long, String>>() {}.type,
            LinkedHashMap()
        )
        priceTexts = dataHolder.getData(targetStatusMapKey,
            object : TypeToken<LinkedHashMap<String, String>>() {}.type,
            LinkedHashMap()
        )
        // Assigned directly with no setter, so this map is persisted only by the explicit
        // savePendingMap call below.
        pendingTimes = dataHolder.getData(paymentPendingMapKey,
            object : TypeToken<HashMap<Long, Long>>() {}.type,
            HashMap()
        )
        //移除已超时的记录
        pendingTimes.let {
            val iterator = it.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                // Example: an entry stamped 600000 ms or more before startup is removed; one
                // stamped 599999 ms before is kept.
                if (System.currentTimeMillis() - entry.value >= pendingExpireMillis) {
                    iterator.remove()
                }
            }
        }
        // Runs even when nothing was removed, so the holder holds the pruned map once construction
        // ends.
        savePendingMap()
    }

    private fun savePendingMap() {
        dataHolder.put(paymentPendingMapKey, pendingTimes)
    }

    /**
     * The Nothing return type fits whatever the interface declares, because throwNotImplemented
     * never returns.
     */
    override fun confirmPaymentStatus(user: UserRecord, payment: PaymentStatusRecord): Nothing {
        throwNotImplemented()
    }

    fun syncPaymentStatus(user: UserRecord, payment: PaymentStatusRecord): Nothing {
        throwNotImplemented()
    }

    override fun queryPricePlans(user: UserRecord, target: String?): Nothing {
        throwNotImplemented()
    }

    override fun queryPlanPayable(user: UserRecord, plan: Long, target: Long): Nothing {
        throwNotImplemented()
    }

    override fun payPricePlan(
        user: UserRecord,
        plan: PricePlanData,
        total: Long,
        period: Boolean,
        paymentMethod: String
    ): Nothing {
        throwNotImplemented()
    }

    override suspend fun queryUpgradePremiumPrice(user: UserRecord, period: Long, total: Long): Nothing {
        throwNotImplemented()
    }

    fun queryPayCustomer(user: UserRecord): Nothing {
        throwNotImplemented()
    }

    override fun verifyReceipt(
        user: UserRecord,
        html: String,
        storePath: String
    ): Observable<Boolean> {
        // Nothing is written until subscription; the Observable then emits one true and completes,
        // or passes any Throwable from file access to onError.
        return Observable.create<Boolean> {
            try {
                val file = File(storePath)
                // A path naming something other than a regular file, such as a directory, is
                // deleted first so a file can take its place. If the delete fails, for example on
                // a non-empty directory, the FileWriter below throws into onError.
                if (!file.isFile) {
                    file.delete()
                }
                if (!file.exists()) {
                    file.createNewFile()
                }
                // append is false, so an existing file is truncated and afterwards holds only the
                // new html.
                FileWriter(file, false)
                    .run {
                        BufferedWriter(this).apply {
                            write(html)
                            close()
                        }
                    }
                it.onNext(true)
                it.onComplete()
            } catch (e: Throwable) {
                it.onError(e)
            }
        }.subscribeOnIo()
    }

    override fun queryBillingItem(
        user: UserRecord,
        identity: String
    ): Nothing {
        throwNotImplemented()
    }

    fun checkBillingItem(
        user: UserRecord,
        identity: String
    ): Nothing {
        throwNotImplemented()
    }

    override suspend fun payBillingItem(
        user: UserRecord,
        item: BillingItemRecord,
        amount: Long,
        token: String
    ): Nothing {
        throwNotImplemented()
    }

    suspend fun payByIdentity(
        user: UserRecord,
        identity: String,
        amount: Long,
        token: String
    ): Nothing {
        throwNotImplemented()
    }

    override suspend fun queryAccountClosure(user: UserRecord): Nothing {
        throwNotImplemented()
    }

    suspend fun queryPaymentResult(user: UserRecord, identity: String): Nothing {
        throwNotImplemented()
    }

    override fun queryPaymentStatus(
        user: UserRecord,
        identity: String,
        amount: Long
    ): Nothing {
        throwNotImplemented()
    }

    override fun queryTrackerSubscription(
        user: UserRecord,
        identity: String
    ): Nothing {
        throwNotImplemented()
    }

    override fun requestPayment(user: UserRecord, target: String, payAmount: Long): Nothing {
        throwNotImplemented()
    }

    override fun queryOrCreateBillingItem(
        user: UserRecord,
        identity: String,
        create: Boolean
    ): Nothing {
        throwNotImplemented()
    }

    override fun queryPaymentToken(user: UserRecord): Nothing {
        throwNotImplemented()
    }

    fun queryUserPayments(user: UserRecord): Nothing {
        throwNotImplemented()
    }

    override suspend fun checkBillingItemPaid(
        user: UserRecord,
        item: BillingItemRecord,
        token: String
    ): Nothing {
        throwNotImplemented()
    }

    override fun createPaymentOrder(
        user: UserRecord,
        trackerNo: Long,
        payAmount: Long,
        storePath: String,
        paymentMethod: String
    ): Nothing {
        throwNotImplemented()
    }

    override fun refreshPaymentStatus(user: UserRecord, payment: PaymentStatusRecord): Nothing {
        throwNotImplemented()
    }

    override fun queryPaymentRecords(user: UserRecord, code: String, payAmount: Long): Nothing {
        throwNotImplemented()
    }

    override suspend fun queryCustomerId(user: UserRecord, id: Long): Nothing {
        throwNotImplemented()
    }

    /**
     * Clears the holder only. The maps loaded into this instance keep their contents, and the next
     * reassignment or savePendingMap writes them back.
     */
    override fun clearPaymentCache() {
        dataHolder.clearAll()
    }

    override fun queryBillingItemList(
        user: UserRecord,
        refresh: Boolean
    ): Observable<List<BillingItemRecord>> {
        // A null result from the DAO becomes an empty list, so subscribers get one list and never
        // a null.
        return Observable.fromCallable {
            userDao.getBillingItems(user.id) ?: ArrayList()
        }.subscribeOnIo()
    }

    /**
     * Runs on the caller's thread. The user's in-memory customer is replaced first, then the
     * stored one, and a null item is passed to both unchanged.
     */
    override fun savePayCustomer(user: UserRecord, item: PayCustomerRecord?) {
        user.userFlavors.payCustomerRecord = item
        userDao.replacePayCustomer(user.id, item)
    }

    fun queryPayCustomerInfo(user: UserRecord): Nothing {
        throwNotImplemented()
    }

    override fun queryBillingItemByNo(
        user: UserRecord,
        identity: String
    ): Observable<BillingItemRecord> {
        // Emits the single matching record and completes. When the DAO finds none for this user
        // and identity, it errors with the 201 failure built from JsonResponse.
        return Observable.create<BillingItemRecord> {
            userDao.getBillingItem(user.id, identity)?.apply {
                it.onNext(this)
                it.onComplete()
            } ?: run {
                it.onError(JsonResponse.failWithCode<Any>(201).toError())
            }
        }.subscribeOnIo()
    }

    /**
     * Stamps the id with the current time and saves the map. This starts the ten-minute window
     * that findPaymentId checks, and a second call restarts it.
     */
    override fun removePaymentRecord(id: Long) {
        pendingTimes[id] = System.currentTimeMillis()
        savePendingMap()
    }

    /**
     * Returns the millis elapsed since the stamp, not the stamp itself. Example: stamped at
     * 1000000 and asked at 1180000, it gives 180000. Asked at 1600000, the age of 600000 reaches
     * the limit, so the entry is removed, the map saved and null returned. An unknown id also
     * gives null.
     */
    override fun findPaymentId(id: Long): Long? {
        return pendingTimes[id]?.let {
            //有记录则判断是否超时
            val passwordExpire = System.currentTimeMillis() - it
            if (passwordExpire < pendingExpireMillis) {
                //未超时
                passwordExpire
            } else {
                //超时则移除
                pendingTimes.remove(id)
                savePendingMap()
                null
            }
        }
    }

    override fun queryBillingItemTimestamp(
        user: UserRecord,
        billingItemRecord: BillingItemRecord
    ): Observable<Long> {
        // The user's in-memory list is updated at call time, before subscription, while the
        // database insert waits until something subscribes.
        user.userFlavors.addOrReplaceBillingItem(billingItemRecord)
        return Observable.fromCallable {
            userDao.insertBillingItem(billingItemRecord)
            // Read after the insert returns, so subscribers get the id the record holds at that
            // point.
            billingItemRecord.id
        }.subscribeOnIo()
    }

    override fun updatePaymentStatus(
        user: UserRecord,
        identity: String,
        amount: Long,
        status: PaymentStatusRecord
    ): Observable<Boolean> {
        // Emits true once the DAO call returns; a DAO exception reaches subscribers through
        // onError rather than as false.
        return Observable.fromCallable {
            userDao.updatePaymentStatus(user.id, identity, amount, status)
            true
        }.subscribeOnIo()
    }

    /**
     * These strings name the entries in the holder. Changing one leaves the old data unread, and
     * getData then returns the empty default.
     */
    companion object {
        private const val billingItemTipMapKey = "billingItemTipMap"
        private const val trackerStatusMapKey = "trackerStatusMap"
        private const val targetStatusMapKey = "targetStatusMap"
        private const val paymentPendingMapKey = "paymentPendingMap"
        /**
         * 600000 ms, used both for pruning at startup and for expiry in findPaymentId.
         */
        private const val pendingExpireMillis = 10 * 60 * 1000L
    }

    /**
     * Expression-bodied stubs: throwNotImplemented returns Nothing, which fits each declared
     * return type, so these members throw when called instead of returning an Observable or a
     * value.
     */
    override fun portalPay(user: UserRecord, id: Long, petIdentity: Long, storePath: String, paymentMethod: String): Observable<String> = throwNotImplemented()

    override fun addBillingItem(user: UserRecord, identity: String): Observable<BillingItemRecord> = throwNotImplemented()

    override fun registerBillingAccount(user: UserRecord): Observable<PayCustomerRecord> = throwNotImplemented()

    override fun queryOrCreateBillingAccount(user: UserRecord): Observable<PayCustomerRecord> = throwNotImplemented()

    override fun queryBillingAccount(user: UserRecord): Observable<PayCustomerRecord> = throwNotImplemented()

    override suspend fun queryBillingItems(record: UserRecord, token: String): List<BillingItem>? = throwNotImplemented()

    override fun checkPaymentStatus(user: UserRecord, payment: PaymentStatusRecord): Observable<Boolean> = throwNotImplemented()

    override suspend fun verifyPayment(record: UserRecord, token: String, orderCode: Long, platformId: String): Boolean? = throwNotImplemented()

    override suspend fun prepay(user: UserRecord, pet: Long): Long? = throwNotImplemented()

    override fun queryPaymentHistory(user: UserRecord, target: String, petId: Long): Observable<List<PaymentRecord>> = throwNotImplemented()

    override suspend fun requestPremiumUpgrade(user: UserRecord, paymentCode: String, petId: Long, paymentToken: String): Boolean = throwNotImplemented()

    override fun cancelSubscription(user: UserRecord, payment: PaymentStatusRecord): Observable<Boolean> = throwNotImplemented()

    override fun paymentCancel(user: UserRecord, payment: PaymentStatusRecord): Observable<Boolean> = throwNotImplemented()

    override fun refund(user: UserRecord, payment: PaymentStatusRecord): Observable<Boolean> = throwNotImplemented()

    override suspend fun premiumUpgrade(user: UserRecord, billingItem: BillingItemRecord, planId: Long, paymentMethod: String): PayResult = throwNotImplemented()

    override suspend fun listTargetBillingList(user: UserRecord, identity: String): List<BillingItem> = throwNotImplemented()

    override suspend fun precheckAccountClosure(user: UserRecord): AccountClosure? = throwNotImplemented()

    override fun queryBillingItemRemote(user: UserRecord, identity: String): Observable<BillingItemRecord> = throwNotImplemented()

    override suspend fun transferItem(user: UserRecord, billingItem: BillingItemRecord, identity: String): Boolean = throwNotImplemented()

    override fun queryPriceplan(user: UserRecord, identity: String?): Observable<List<PricePlanData>> = throwNotImplemented()

    override suspend fun calcUpgradePrice(user: UserRecord, itemId: Long, planId: Long): UpgradePremiumPrice = throwNotImplemented()
}
