/*
 * Answers three questions about a tracker through callbacks launched on viewModelScope: who owns
 * it and until when its subscription lasts, whether its billing state yields true or a blocking
 * reason, and what type it is. The owner and expiry lookup first skips trackers matched by the
 * current user's pet records, then checks an in-memory cache, and only then combines an owner
 * request with a billing-items request. Each billing item is reduced by resolveExpiration to an
 * expiration and a forever flag. Billing status comes either from a fresh repository request or
 * from billing items already stored on the current user, and the latest payment's state picks the
 * result.
 */
package com.rallavex.pawfit.mvp.viewmodel

import com.rallavex.pawfit.ext.suspendRequest
import androidx.lifecycle.viewModelScope
import com.rallavex.pawfit.ext.countPayments
import com.rallavex.pawfit.ext.findPetRecordByIdentity
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.errorCode
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.getLatestPayment
import com.rallavex.pawfit.ext.suspendRetryScope
import com.rallavex.pawfit.ext.toSuspendRequest
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.jsonbean.BillingItem
import com.rallavex.pawfit.mvp.model.jsonbean.PaymentStatus
import com.rallavex.pawfit.mvp.model.jsonbean.TrackerActiveInfo
import com.rallavex.pawfit.mvp.model.jsonbean.TrackerType
import com.rallavex.pawfit.mvp.model.source.payment.PaymentDataRepository
import com.rallavex.pawfit.mvp.model.source.tracker.TrackDataRepository
import com.rallavex.pawfit.mvp.viewmodel.owner.TagStatusNoLiveViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BillingItemCheckViewModel(
    private val trackDataRepository: TrackDataRepository,
    private val paymentDataRepository: PaymentDataRepository
) : TagStatusNoLiveViewModel() {

    private val currentUser = com.rallavex.pawfit.ext.currentUser

    /**
     * Keyed by tracker id; null results are stored too, so a lookup that returned null is answered
     * from here and not repeated while this view model lives.
     */
    private val trackerInfoCache = LinkedHashMap<String, TrackerActiveInfo?>()

    private suspend fun suspendQueryOwnerAndExpireTime(
        skip: Boolean,
        trackerId: String
    ): TrackerActiveInfo? {
        // Returns before any lookup, and nothing is cached for this call.
        if (skip) return null
        try {
            val petRecord = currentUser.findPetRecordByIdentity(trackerId)
            // A tracker found among the current user's pet records gets no owner or expiry info.
            if (petRecord != null) return null
            val contain = trackerInfoCache.containsKey(trackerId)
            // containsKey rather than a null check, so a cached null still counts as a hit.
            if (contain) return trackerInfoCache[trackerId]
            val op = suspendQueryOwnerAndExpireTimeRemote(trackerId)
            // Only values returned by the remote lookup are cached; an exception thrown here falls
            // to the catch and leaves the cache unchanged.
            trackerInfoCache[trackerId] = op
            return op
        } catch (e: Throwable) {
            return null
        }
    }

    private suspend fun suspendQueryOwnerAndExpireTimeRemote(trackerId: String): TrackerActiveInfo? {
        try {
            val ownerRequest = trackDataRepository.getTrackerOwner(currentUser, trackerId)
                .toSuspendRequest()
            // Any response that is not Content ends the lookup with null.
            if (ownerRequest is HttpResponse.Error || ownerRequest !is HttpResponse.Content) {
                return null
            }
            val souneName = ownerRequest.value.userName.orEmpty()
            val billingsRequest = suspendRequest {
                paymentDataRepository.queryBillingItems(currentUser, trackerId)
            }
            if (billingsRequest is HttpResponse.Error) {
                return null
            }
            // A result that is neither Error nor Content also gives null.
            val billings = (billingsRequest as? HttpResponse.Content)?.value ?: return null
            if (billings.isEmpty()) {
                return null
            }
            // Keeps the largest expiration over all items and sets forever if any item is
            // permanent. For example, items resolving to (5000, false) and (Long.MAX_VALUE, true)
            // give maxExpire Long.MAX_VALUE and forever true; if every item gives (null, false),
            // the result is null.
            var maxExpire = 0L
            var maxForever = false
            for (billingItem in billings) {
                val pair = billingItem.resolveExpiration()
                if (pair.first != null) {
                    maxExpire = maxOf(maxExpire, pair.first!!)
                }
                if (pair.second) maxForever = true
            }
            if (maxExpire > 0) {
                return TrackerActiveInfo(souneName, maxExpire, maxForever)
            }
            return null
        } catch (e: Throwable) {
            return null
        }
    }

    /**
     * Checks the next plan and payment before the current ones. A successful payment yields
     * Long.MAX_VALUE, with forever true when the plan has at least 999 months and false when the
     * payment is recurring. Otherwise the payment's expirationTime is returned with false. For
     * example, a successful, non-recurring 12-month next payment expiring at 5000 gives (5000,
     * false).
     */
    private fun BillingItem.resolveExpiration(): Pair<Long?, Boolean> {
        val currentPlan = currentPlan
        val currentPayment = currentPayment
        val nextPlan = nextPlan
        val nextPayment = nextPayment
        if (nextPlan != null && nextPayment != null && nextPayment.expirationTime != 0L && nextPayment.isPaidState) {
            var maxForever: Boolean? = null
            if (nextPayment.isSuccessState) {
                // 999 个月及以上视为永久套餐
                if (nextPlan.months >= 999) {
                    maxForever = true
                } else if (nextPayment.isRecurring) {
                    maxForever = false
                }
            }
            if (maxForever != null) {
                return Pair(Long.MAX_VALUE, maxForever)
            }
            return Pair(nextPayment.expirationTime, false)
        }
        // This pair qualifies on a nonzero effectiveTime but still returns expirationTime, so a
        // zero expirationTime here leaves maxExpire unchanged in the caller.
        if (currentPlan != null && currentPayment != null && currentPayment.effectiveTime != 0L && currentPayment.isPaidState) {
            var maxForever: Boolean? = null
            if (currentPayment.isSuccessState) {
                if (currentPlan.months >= 999) {
                    maxForever = true
                } else if (currentPayment.isRecurring) {
                    maxForever = false
                }
            }
            if (maxForever != null) {
                return Pair(Long.MAX_VALUE, maxForever)
            }
            return Pair(currentPayment.expirationTime, false)
        }
        return Pair(null, false)
    }

    private val PaymentStatus.isSuccessState: Boolean
        get() = "SUCCESS" == state

    /**
     * An EXPIRED payment counts as paid but never as success, so it always contributes its plain
     * expirationTime.
     */
    private val PaymentStatus.isPaidState: Boolean
        get() = isSuccessState || "EXPIRED" == state

    /**
     * The callback receives null when skip is set, when a pet record matches, or when any step
     * fails.
     */
    fun queryOwnerAndExpireTime(
        skip: Boolean, identity: String, callback: (TrackerActiveInfo?) -> Unit
    ) {
        viewModelScope.launch {
            val r = suspendQueryOwnerAndExpireTime(skip, identity)
            callback(r)
        }
    }

    /**
     * 查询订阅状态
     * @param identify 订阅设备标识
     * @param silent 为 true 时请求后台查询，否则使用本地缓存的订阅数据
     */
    fun checkBillingStatus(identify: String, silent: Boolean, callback: (Boolean, String?) -> Unit) {
        // silent selects a fresh remote request; otherwise the billing items stored on the current
        // user are used.
        viewModelScope.launch {
            val items = if (silent) {
                val request = paymentDataRepository.queryBillingItem(currentUser, identify)
                    .toSuspendRequest()
                // The pause happens after the request finishes and before its result is inspected.
                delay(300)
                if (request is HttpResponse.Error) {
                    val code = request.error.errorCode
                    // 错误码 311 视为没有订阅记录
                    if (code == 311) {
                        emptyList()
                    } else {
                        // Any error other than 311 reports false with the error message and stops.
                        callback(false, request.error.getErrorMessage())
                        return@launch
                    }
                } else if (request is HttpResponse.Content) {
                    listOf(request.value)
                } else {
                    emptyList()
                }
            } else {
                currentUser.userFlavors.billingItems
            }
            val billingItemRecord = items!!.find { it.identity == identify }
            // No matching item or no latest payment reports (true, null).
            if (billingItemRecord == null) {
                callback(true, null)
                return@launch
            }
            val latestPayment = billingItemRecord.getLatestPayment()
            if (latestPayment == null) {
                callback(true, null)
                return@launch
            }
            // Canceled, refunded, failed or expired payments report true. An active recurring
            // payment reports "Recurring". An active non-recurring payment reports true only while
            // the item has fewer than two payments, so two payments give "OutSize". Any other
            // state reports "Pending" when it can be cancelled but not resumed.
            if (latestPayment.isCanceled
                || latestPayment.isRefund
                || latestPayment.isFail
                || latestPayment.isExpired
            ) {
                callback(true, null)
            } else if (latestPayment.isActive) {
                if (latestPayment.isRecurring) {
                    callback(false, "Recurring")
                } else if (billingItemRecord.countPayments() < 2) {
                    callback(true, null)
                } else {
                    callback(false, "OutSize")
                }
            } else {
                if (latestPayment.canCancel() && !latestPayment.canResume()) {
                    callback(false, "Pending")
                } else {
                    callback(true, null)
                }
            }
        }
    }

    /**
     * 获取设备信息
     * @param identify 需要查询的设备标识
     */
    fun checkTrackerType(identify: String, callback: (TrackerType?, Throwable?) -> Unit) {
        viewModelScope.launch {
            val result = trackDataRepository.getTrackerType(currentUser, identify)
                .toSuspendRequest()
            // A result that is neither Content nor Error leaves the callback uncalled.
            if (result is HttpResponse.Content) {
                callback(result.value, null)
            } else if (result is HttpResponse.Error) {
                callback(null, result.error)
            }
        }
    }
}
