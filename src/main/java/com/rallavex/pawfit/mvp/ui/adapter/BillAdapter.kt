/*
 * Binds each PaymentRecord into a bill card: it first themes every label through darkUtils, then
 * fills in order number, plan, dates, device, amount, payment method, status and purchase type.
 * The date formats are built once per adapter, and buildPaymentMethodText supplies the payment
 * method text during convert.
 */
package com.rallavex.pawfit.mvp.ui.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.util.CurrencySymbol
import com.rallavex.pawfit.common.util.TextStyleBuilder
import com.rallavex.pawfit.databinding.RvItemBillOrderBinding
import com.rallavex.pawfit.ext.capitalize
import com.rallavex.pawfit.ext.createFormat
import com.rallavex.pawfit.ext.formatLocalized
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getPaymentStateText
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.getStringValue
import com.rallavex.pawfit.ext.is12HourFormat
import com.rallavex.pawfit.ext.isLifetimePayment
import com.rallavex.pawfit.mvp.model.room.record.PaymentRecord
import java.util.Locale

/**
 * 订单列表
 */
@SuppressLint("SimpleDateFormat")
class BillAdapter : BaseVBindingQuickAdapter<PaymentRecord, RvItemBillOrderBinding>() {

    /**
     * Both formats are created when the adapter is constructed, so a change to the 12-hour setting
     * only shows up in a new adapter.
     */
    private val dateFormat = createFormat(getString2(R.string.year_month_day))
    private val dateTimeFormat =
        createFormat(getString2(if (is12HourFormat()) R.string.year_month_day_week_hour_min_a else R.string.year_month_day_week_hour_min))
    /**
     * Parsed on first use; only the SUCCESS status color uses these two values.
     */
    private val successColorDark by lazy {
        Color.parseColor("#6493ff")
    }
    private val successColorLight by lazy {
        Color.parseColor("#255fe5")
    }


    /**
     * Returns an empty spannable when the record is neither a payment nor a new gift code. Method
     * names match without regard to case: "PAYPAL" gives "PayPal" and "Braintree" gives "PayPal
     * Braintree". Any other name is lowercased first, so "STRIPE" reaches capitalize as "stripe".
     */
    private fun buildPaymentMethodText(item: PaymentRecord): CharSequence {
        val builder = TextStyleBuilder()

        if (item.isPay) {
            val method = when (val lowerMethod = item.method.lowercase(Locale.ROOT)) {
                "paypal" -> {
                    "PayPal"
                }

                "braintree" -> {
                    "PayPal Braintree"
                }

                else -> {
                    lowerMethod.capitalize()
                }
            }
            builder.appendText(method)
        } else if (item.isNewGiftCode) {
            builder.appendText(getString2(R.string.gift_code))
        }
        return builder.toSpannable()
    }

    @SuppressLint("SetTextI18n")
    override fun convert(
        helper: BaseVBViewHolder<RvItemBillOrderBinding>,
        item: PaymentRecord
    ) {
        val binding = helper.binding

        // Colors are set again on every bind because views are reused and the theme may have
        // changed since a view was last bound.
        binding.clRoot.setBackgroundColor(darkUtils.getCardColor())
        binding.tvOrderNumber.setTextColor(darkUtils.getPrimaryTextColor())
        val textColor = darkUtils.getTextAlpha60Color()
        binding.tvSubscriptionPlan.setTextColor(textColor)
        binding.tvContentSubscriptionPlan.setTextColor(textColor)
        binding.tvPurchaseTime.setTextColor(textColor)
        binding.tvContentPurchaseTime.setTextColor(textColor)
        binding.tvPurchaseTime.setTextColor(textColor)
        binding.tvContentPurchaseTime.setTextColor(textColor)
        binding.tvEffectiveDate.setTextColor(textColor)
        binding.tvContentEffectiveDate.setTextColor(textColor)
        binding.tvExpirationDate.setTextColor(textColor)
        binding.tvContentExpirationDate.setTextColor(textColor)
        binding.tvTotalSum.setTextColor(textColor)
        binding.tvContentTotalSum.setTextColor(textColor)
        binding.tvDeviceId.setTextColor(textColor)
        binding.tvContentDeviceId.setTextColor(textColor)
        binding.tvPurchaseMethod.setTextColor(textColor)
        binding.tvContentPurchaseMethod.setTextColor(textColor)
        binding.tvPaymentMethod.setTextColor(textColor)
        binding.tvContentPaymentMethod.setTextColor(textColor)
        // The dashed divider switches between its light and dark drawables with the theme.
        binding.vLine1.setBackgroundResource(
            darkUtils.pickColor(
                R.drawable.bg_dash_grey,
                R.drawable.bg_dash_grey_dark
            )

        )

        // 订单编号
        binding.tvOrderNumber.text = getString2(R.string.order_number) + " " + item.orderId.orEmpty()
        // 计划
        binding.tvContentSubscriptionPlan.text =
            item.plan + " (" + getString2(if (item.isPremium) R.string.Premium else R.string.Basic) + ")"
        // 购买时间
        binding.tvContentPurchaseTime.text = dateTimeFormat.format(item.createTime)
        // 生效日期
        binding.tvContentEffectiveDate.text = dateFormat.format(item.effectiveTime)
        // 到期日期
        if (item.isLifetimePayment()) {
            // Lifetime payments have no expiry date or sum to show, so both fields get a dash
            // placeholder.
            binding.tvContentExpirationDate.text = "---"
        } else {
            binding.tvContentExpirationDate.text = dateFormat.format(item.expirationTime)
        }
        // 设备id
        binding.tvContentDeviceId.text = item.target
        // 汇总
        if (item.isLifetimePayment()) {
            binding.tvContentTotalSum.text = "---"
        } else {
            // The sum is stored in hundredths and prefixed with the currency symbol, so 1999
            // becomes 19.99; a null currency is looked up as an empty string.
            binding.tvContentTotalSum.text =
                CurrencySymbol.symbolFor(item.currency.orEmpty()) + formatLocalized("%.2f", item.sum / 100f)
        }
        // 支付方式
        binding.tvContentPaymentMethod.text = buildPaymentMethodText(item)
        // 设备id标题
        binding.tvDeviceId.text = getStringValue(R.string.device_ID) + ":"

        // 订单状态
        binding.tvOrderStatus.text = item.getPaymentStateText()
        // Only the exact string SUCCESS gets the success blue for the current theme. Every other
        // state is set back to the secondary color, so a reused view does not keep the blue.
        if (item.state == "SUCCESS") {
            binding.tvOrderStatus.setTextColor(darkUtils.pickColor(successColorLight, successColorDark))
        } else {
            binding.tvOrderStatus.setTextColor(textColor)
        }

        // 订单类别
        val upgradeFromMonths = item.upgradeFromMonths
        // With no upgrade source, a recurring record shows auto-renew and any other record shows a
        // new purchase. Otherwise the month count fills the upgrade template, so 12 is formatted
        // as "12".
        binding.tvContentPurchaseMethod.text = if (upgradeFromMonths == null) {
            if (item.isRecurring) {
                getString2(R.string.auto_renew)
            } else {
                getString2(R.string.new_purchase)
            }
        } else {
            getString2(R.string.upgrade_from_plan).format(upgradeFromMonths.toString())
        }

        binding.tvPurchaseMethod.text = getString2(R.string.purchase_method) + ":"
    }

}
