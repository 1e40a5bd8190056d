/*
 * Holds a parcelable payment summary (price, currency code, expiry time and plan name) and builds
 * it from a payment status record or a price plan. The companion conversions take three routes: a
 * null status record gives the shared empty instance, a plan's total is scaled down by 100, and an
 * upgrade price is used unchanged.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import android.os.Parcelable
import com.rallavex.pawfit.common.util.CurrencySymbol
import com.rallavex.pawfit.ext.formatLocalized
import com.rallavex.pawfit.mvp.model.room.record.PaymentStatusRecord
import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentInfo(
    val sumPrice: Double,
    val currency: String,
    val expireTime: Long, val planName: String
) : Parcelable {

    /**
     * Looked up from the currency code on every read, not stored.
     */
    val currencySymbol: String
        get() = CurrencySymbol.symbolFor(currency)

    /**
     * Always two decimals, for example 19.5 becomes "19.50".
     */
    fun formatSumPrice() = formatLocalized("%.2f", sumPrice)

    companion object {

        const val EMPTY_GIFT_CODE = "EMPTY_GIFT_CODE_CONTENT"
        // One shared instance with zero price and zero expiry, whose plan name is the
        // EMPTY_GIFT_CODE marker.
        private val EMPTY = PaymentInfo(0.0, "USD", 0, EMPTY_GIFT_CODE)

        @JvmStatic
        val emptyInfo: PaymentInfo
            get() = EMPTY

        @JvmStatic
        fun PaymentStatusRecord?.toInfo(): PaymentInfo {
            return if (null == this) {
                emptyInfo
            } else {
                // Price is always 0.0 here, and the record's symbol fills the currency field.
                PaymentInfo(0.0, symbol, expirationTime, planName)
            }
        }

        @JvmStatic
        fun PricePlanData.toPaymentInfo(): PaymentInfo {
            // The total is read in hundredths, so 1999 becomes 19.99.
            val planCheckoutPrice = this.total.toDouble() / 100.0
            val currencySymbol = this.currency
            val expireTime = expiryTime
            val planName = name
            return PaymentInfo(planCheckoutPrice, currencySymbol, expireTime, planName)
        }

        @JvmStatic
        fun PricePlanData.toPaymentInfo(price: UpgradePremiumPrice): PaymentInfo {
            // Takes the upgrade price as is, with no division by 100.
            val planCheckoutPrice = price.price
            val currencySymbol = this.currency
            val expireTime = expiryTime
            val planName = name
            return PaymentInfo(planCheckoutPrice, currencySymbol, expireTime, planName)
        }
    }

}
