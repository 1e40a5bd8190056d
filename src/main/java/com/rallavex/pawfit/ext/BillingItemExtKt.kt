/*
 * Derives a billing item's state from its current and next plan/payment pairs: expiration and
 * effective times, the payment or plan that counts, status text and colors, and lifetime checks. A
 * pair counts only when both its plan and its payment are present and a timestamp is non-zero.
 * Several lookups try the next pair first and fall back to the current one. The status text,
 * status color and isActiveStatus functions share one path: recurring current payments first, then
 * getActiveExpirationTime compared with now. Payment state strings map to localized labels through
 * getString2, ignoring case.
 */
package com.rallavex.pawfit.ext

import android.graphics.Color
import com.rallavex.pawfit.R
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.model.room.record.BillingItemRecord
import com.rallavex.pawfit.mvp.model.room.record.PaymentRecord
import com.rallavex.pawfit.mvp.model.room.record.PaymentStatusRecord
import com.rallavex.pawfit.mvp.model.room.record.SubscriptionPlanRecord
import java.util.Calendar
import java.util.Locale
import kotlin.math.abs
import kotlin.math.min

// Plans and payments with at least this many months count as lifetime ones
private const val FOREVER_MONTHS = 999

/**
 * Only the current pair counts, and only while its payment is active. The gate tests
 * effectiveTime, so an active payment whose effectiveTime is zero yields null even if it has an
 * expiration time.
 */
fun BillingItemRecord.getCurrentExpirationTime():Long? {
    return if (currentPlan != null && currentPayment != null && currentPayment.effectiveTime != 0L && currentPayment.isActive) {
        currentPayment.expirationTime
    }else{
        null
    }
}

/**
 * Like getCurrentExpirationTime but without the active check, so an expired or pending current
 * payment still yields its start time.
 */
fun BillingItemRecord.getCurrentEffectiveTime():Long? {
    return if (currentPlan != null && currentPayment != null && currentPayment.effectiveTime != 0L) {
        currentPayment.effectiveTime
    }else{
        null
    }
}
/**
 * The next pair wins when its expirationTime is set and its payment is active. Otherwise the
 * current pair is used under the same gate as getCurrentExpirationTime. The status text, color and
 * isActiveStatus functions depend on this value.
 */
fun BillingItemRecord.getActiveExpirationTime():Long? {
    return if (nextPlan != null && nextPayment != null && nextPayment.expirationTime != 0L && nextPayment.isActive) {
        nextPayment.expirationTime
    }else if (currentPlan != null && currentPayment != null && currentPayment.effectiveTime != 0L && currentPayment.isActive) {
        currentPayment.expirationTime
    }else{
        null
    }
}


/**
 * Same order as getActiveExpirationTime but ignores payment state, so a pending next payment's
 * expiration is returned ahead of an active current one.
 */
fun BillingItemRecord.getLatestExpirationTime():Long? {
    return if (nextPlan != null && nextPayment != null && nextPayment.expirationTime != 0L) {
        nextPayment.expirationTime
    }else if (currentPlan != null && currentPayment != null && currentPayment.effectiveTime != 0L) {
         currentPayment.expirationTime
    }else{
        null
    }
}
/**
 * Accepts active or expired payments and rejects others, such as pending. getValidPayment and
 * getValidPlan use the identical condition, so all three results come from the same pair.
 */
fun BillingItemRecord.getValidExpirationTime():Long? {
    return if (nextPlan != null && nextPayment != null && nextPayment.expirationTime != 0L && (nextPayment.isActive || nextPayment.isExpired)) {
        nextPayment.expirationTime
    }else if (currentPlan != null && currentPayment != null && currentPayment.effectiveTime != 0L && (currentPayment.isActive ||  currentPayment.isExpired)) {
        currentPayment.expirationTime
    }else{
        null
    }
}

/**
 * Exact, case-sensitive match, unlike isNewStatus and the status text and color functions, which
 * ignore case.
 */
fun BillingItemRecord.needsPayment():Boolean {
    return status == "OVERDUE" || status == "NEW"
}

fun PaymentStatusRecord.getPaymentColor(toBeActivated: Boolean):Int {

    // A null state falls to the else color, as does any state other than SUCCESS or PENDING.
    val state = this.state?.uppercase()
    return when( state ){
        "SUCCESS" -> {
            Color.parseColor("#03ae8c")
        }
        "PENDING" -> {
            Color.parseColor("#ffd71d")
        }
        else -> {
            Color.parseColor("#ff4242")
        }
    }
}

/**
 * Prefers the next payment whenever it is non-null, without checking its plan or timestamps.
 */
fun BillingItemRecord.getLatestPayment(): PaymentStatusRecord? {
    return this.nextPayment ?:this.currentPayment


}

fun BillingItemRecord.getValidPayment(): PaymentStatusRecord? {
    return if (nextPlan != null && nextPayment != null && nextPayment.expirationTime != 0L && (nextPayment.isActive || nextPayment.isExpired)) {
        nextPayment
    }else if (currentPlan != null && currentPayment != null && currentPayment.effectiveTime != 0L && (currentPayment.isActive ||  currentPayment.isExpired)) {
        currentPayment
    }else{
        null
    }
}

fun BillingItemRecord.getValidPlan(): SubscriptionPlanRecord? {
    return if (nextPlan != null && nextPayment != null && nextPayment.expirationTime != 0L && (nextPayment.isActive || nextPayment.isExpired)) {
        nextPlan
    }else if (currentPlan != null && currentPayment != null && currentPayment.effectiveTime != 0L && (currentPayment.isActive ||  currentPayment.isExpired)) {
        currentPlan
    }else{
        null
    }
}

/**
 * Adds the next plan's month count to the next payment's start through Calendar.add, which clamps
 * the day. For example, January 31 plus one month lands on the last day of February.
 */
fun BillingItemRecord.getNextRenewalTime(): Long? {
    return if (nextPlan != null && nextPayment != null && nextPayment.effectiveTime != 0L) {
        val calendar =
            nextPayment.effectiveTime.calendar()
        calendar.add(
            Calendar.MONTH,
            nextPlan.months
        )
        calendar.timeInMillis
    } else {
        null
    }
}

/**
 * The result is nullable and comes from the current user's pets, matched by this item's identity.
 */
fun BillingItemRecord.getBillingPet(): BasePetRecord? {
    return currentUser.findPetRecordByIdentity(identity)
}


fun BillingItemRecord.getPlanName(): String? {
    // Current plan first, the reverse of getLatestPayment's order.
    return currentPlan?.name ?: nextPlan?.name
}
fun SubscriptionPlanRecord.getPlanTitle(paymentStatusRecord: PaymentStatusRecord): String {
    // The name comes from the payment record, not from this plan; only the tier label in
    // parentheses comes from isPremium.
    return paymentStatusRecord.planName + " (" + getString2(if (isPremium) {
        R.string.Premium
    } else {
        R.string.Basic
    }) + ")"
}

fun BillingItemRecord.hasCurrentPayment(): Boolean {
    return currentPayment != null
}

fun BillingItemRecord.countPayments(): Int {
    // Counts the non-null payment slots, 0 to 2, without looking at plans.
    return (if (nextPayment == null) 0 else 1) +
            (if (currentPayment == null) 0 else 1)
}

fun PaymentRecord.getPaymentStateText():String? {
    return when (state?.uppercase(Locale.ROOT)) {
        "SUCCESS" -> {
            getString2(R.string.completed)
        }
        "PENDING" -> {
            getString2(R.string.Pending)
        }
        "CANCEL" -> {
            getString2(R.string.Cancelled)
        }
        "REFUND" -> {
            getString2(R.string.Refunded)
        }
        "EXPIRED" -> {
            getString2(R.string.Expired)
        }
        "FAIL" -> {
            getString2(R.string.Failed)
        }
        else -> {
            // Unknown states are shown lowercased with a capital first letter, for example
            // "ON_HOLD" becomes "On_hold". A null state gives null.
            state?.lowercase()?.capitalize()

        }
    }
}

fun BillingItemRecord.getStatusColor(format: String): Int {
    // NEW gets its own color. ACTIVE is graded by expiry, and every other status gets the expired
    // color.
    return when (status?.uppercase(Locale.ROOT)) {
        "NEW" -> {
            Color.parseColor("#5deaff")
        }
        "ACTIVE" -> {
            // A recurring current payment returns the healthy color before any expiry check.
            if (isCurrentRecurring()) {
                return Color.parseColor("#9bff87")
            }

            val expirationTime = getActiveExpirationTime()

            if (expirationTime != null) {
                // A past expiration returns the expired color at once, before the day count.
                if (expirationTime < System.currentTimeMillis()) {
                    return Color.parseColor("#fe5050")
                }
                val calendar = expirationTime.calendar()
                val now = now2()
                // diff is the day difference plus one. Above 7 gives the healthy color, 1 to 7 the
                // expiring color, and 0 or less the expired color.
                val diff =
                    calendar.milliDiffInDays(now) +1

                if (diff > 7) {
                    return Color.parseColor("#9bff87")
                }

                if (diff > 0) {
                    return Color.parseColor("#fffa7d")
                }

               return Color.parseColor("#fe5050")
            }else {
                // With no active expiration time, for example when neither payment is active, the
                // item still counts as healthy.
                return Color.parseColor("#9bff87")
            }
        }
        else -> {
            Color.parseColor("#fe5050")
        }
    }
}

fun BillingItemRecord.getStatusText(): String? {
    // Follows getStatusColor's ACTIVE logic step for step so text and color agree. RESTRICTED,
    // EXPIRED and FAILURE get their own labels.
    return when (status?.uppercase(Locale.ROOT)) {
        "NEW" -> {
            getString2(R.string.New)
        }
        "ACTIVE" -> {
            if (isCurrentRecurring()) {
                return getString2(R.string.Active)
            }
            val expirationTime = getActiveExpirationTime()
            if (expirationTime != null) {
                if (expirationTime < System.currentTimeMillis()) {
                    return getString2(R.string.Expired)
                }
                val calendar = expirationTime.calendar()
                val now = now2()
                val diff =
                    calendar.milliDiffInDays(now) +1
                if (diff > 7) {
                    return  getString2(R.string.Active)
                } else if (diff > 0) {
                    // diff is positive here, so abs leaves it unchanged. A diff of 3 fills
                    // Expiring_Days with "3".
                    return String.format(getString2(R.string.Expiring_Days), abs(
                        diff
                    ).toString())
                } else {
                    return getString2(R.string.Expired)
                }
            }
            return getString2(R.string.Active)
        }
        "RESTRICTED" -> {
            getString2(R.string.Restricted)
        }
        "EXPIRED" -> {
            getString2(R.string.Expired)
        }
        "FAILURE" -> {
            getString2(R.string.Failure)
        }
        else -> {
            (status ?: "").lowercase().capitalize()

        }
    }
}

// Plan length in years, at most one
fun SubscriptionPlanRecord.getDurationText():String {
    // Integer division, then capped at 1. Six months gives 0, while 12 or 24 gives 1, and so does
    // a 999-month lifetime plan.
    val years = min(months / 12, 1)
    return language.format2("FORMAT_PET_AGE", years, 0).toString()
}


fun BillingItemRecord.isActiveStatus(): Boolean {
    // Boolean form of getStatusText's ACTIVE branch. A recurring payment or no active expiration
    // gives true, and a past expiration gives false. Otherwise the day difference plus one must be
    // above zero. Any status other than ACTIVE, compared ignoring case, gives false.
    return if ("ACTIVE".equals(status, true)) {
        if (isCurrentRecurring()) {
            return true
        }
            val expirationTime = getActiveExpirationTime()
            if (expirationTime != null) {
                if (expirationTime < System.currentTimeMillis()) {
                    return false
                }
                val calendar = expirationTime.calendar()
                val now = now2()
                (calendar.milliDiffInDays(now) +1) > 0
            } else {
                true
            }
    } else {
        false
    }
}
/**
 * Each plan counts only with its own payment active, so a lifetime next plan with a pending
 * payment does not.
 */
fun BillingItemRecord.hasLifetimePlan():Boolean = (currentPlan?.isLifetimePlan() == true && currentPayment?.isActive == true) || (nextPlan?.isLifetimePlan() == true && nextPayment?.isActive == true)
fun PaymentRecord.isLifetimePayment() = months >= FOREVER_MONTHS
fun SubscriptionPlanRecord.isLifetimePlan() =  months >= FOREVER_MONTHS
fun BillingItemRecord.isNewStatus(): Boolean = "NEW".equals(status, true)

/**
 * Only the current payment's flag is read; a recurring next payment does not count.
 */
fun BillingItemRecord.isCurrentRecurring():Boolean = currentPayment?.isRecurring == true
/**
 * Unlike getPaymentStateText, SUCCESS splits on toBeActivated into a to-be-activated or an active
 * label, and the fallback uses the default locale.
 */
fun PaymentStatusRecord.getPaymentStatusText(toBeActivated: Boolean):String? {

    val state = this.state?.uppercase()
    return when( state ){
        "SUCCESS" -> {
            if (toBeActivated) {
                return getString2(R.string.TobeActived)
            }else{
                return getString2(R.string.Active)
            }
        }
        "PENDING" -> {
            getString2(R.string.Pending)
        }
        "CANCEL" -> {
            getString2(R.string.Cancelled)
        }
        "REFUND" -> {
            getString2(R.string.Refunded)
        }
        "EXPIRED" -> {
            getString2(R.string.Expired)
        }
        "FAIL" -> {
            getString2(R.string.Failed)
        }
        else -> {
            this.state?.lowercase(Locale.getDefault())?.capitalize(Locale.getDefault())
        }
    }

}

/**
 * Whether a bind pre-pays through the PaymentApi pre-pay instead of the Neo (WeChat) one. This
 * build pays through PaymentApi (its subscription screens, Braintree and ePDQ portals), and only
 * that path records the pre-pay id that the map's CheckPrepaidViewModel shows; the WeChat
 * repository has no other caller here.
 */
fun useLegacyPayment(): Boolean = true
