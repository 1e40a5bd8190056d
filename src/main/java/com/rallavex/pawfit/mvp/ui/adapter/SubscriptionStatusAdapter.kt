/*
 * Renders one card per billing record, showing device identity, expiry date, pet avatar, coloured
 * status and renew or upgrade actions. Taps are passed with their record to one of four optional
 * callbacks, so a null callback makes that action do nothing. refreshItemByIdentity redraws a
 * single card, found by its identity rather than by position.
 */
package com.rallavex.pawfit.mvp.ui.adapter

import android.annotation.SuppressLint
import android.view.View
import androidx.core.view.isVisible
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.util.TextStyleBuilder
import com.rallavex.pawfit.databinding.ItemSubscriptionStatusBinding
import com.rallavex.pawfit.ext.createFormat
import com.rallavex.pawfit.ext.getActiveExpirationTime
import com.rallavex.pawfit.ext.getBillingPet
import com.rallavex.pawfit.ext.getStatusColor
import com.rallavex.pawfit.ext.getStatusText
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.hasLifetimePlan
import com.rallavex.pawfit.ext.isNewStatus
import com.rallavex.pawfit.mvp.model.room.record.BillingItemRecord
import com.rallavex.pawfit.mvp.model.room.record.PetRecord

class SubscriptionStatusAdapter constructor(
) : BaseVBindingQuickAdapter<BillingItemRecord, ItemSubscriptionStatusBinding>() {

    /**
     * Built once per adapter from the year_month_day pattern and reused for every row's expiry
     * date.
     */
    @SuppressLint("SimpleDateFormat")
    private val dateFormat = createFormat(getString2(R.string.year_month_day))
    /**
     * The JVM name keeps this from clashing with the setter Kotlin generates for renewListener,
     * which has the same signature.
     */
    @JvmName("putRenewListener")
    fun setRenewListener(value: (BillingItemRecord) -> Unit) {
        renewListener = value
    }

    var renewListener: ((BillingItemRecord) -> Unit)? = null
    var longClickListener: ((BillingItemRecord) -> Unit)? = null
    var itemClickListener: ((BillingItemRecord) -> Unit)? = null
    @JvmName("putUpgradeListener")
    fun setUpgradeListener(value: (BillingItemRecord) -> Unit) {
        upgradeListener = value
    }

    var upgradeListener: ((BillingItemRecord) -> Unit)? = null

    override fun convert(
        helper: BaseVBViewHolder<ItemSubscriptionStatusBinding>,
        item: BillingItemRecord
    ) {
        helper.binding.run {
            tvDeviceId.text =
                getString2(R.string.device_ID) + " " + item.identity
            val expirationTime = item.getActiveExpirationTime()
            // Lifetime plans show no expiry line; other plans leave it blank only when no active
            // expiration time is known.
            if (item.hasLifetimePlan()) {
                tvExpire.text = ""
            }else{
                tvExpire.text = if (expirationTime == null) "" else {
                    "" + getString2(R.string.expires_date) + " " + dateFormat.format(expirationTime)
                }
            }
            tvEffective.visibility = View.GONE
            val pet = item.getBillingPet()
            if (pet != null) {
                ivPetHeader.refreshFrom(pet)
            }else{
                ivPetHeader.refreshFrom(PetRecord.petOfEmptyRecords())
            }
            val result = item.getStatusText() ?: ""
            // New-status records show no status line; otherwise the label and status are joined
            // and coloured by what getStatusColor returns for the status text.
            if (item.isNewStatus()) {
                tvCurrentStatus.text = ""
            }else{
                tvCurrentStatus.text =
                    TextStyleBuilder()
                        .appendText(getString2(R.string.Current_status))
                        .appendText(" ")
                        .appendText(result)
                        .addColor(item.getStatusColor(result))
                        .toSpannable()
            }
            tvRenew.isVisible = !item.hasLifetimePlan()
            tvRenew.setOnMultiClickListener {
                if (!item.hasLifetimePlan()) {
                    renewListener?.invoke(item)
                }
            }
            // Returning true consumes the long press, so the click listener does not also fire.
            tvRenew.setOnLongClickListener {
                longClickListener?.invoke(item)
                true
            }
            ivBg.setOnMultiClickListener {
                itemClickListener?.invoke(item)
            }
            val currentPayment = item.currentPayment
            val currentPlan = item.currentPlan
            // A one-month plan qualifies only if its payment recurs, and a gift-code payment only
            // if the plan runs over six months. For example, a recurring 12-month payment on an
            // active, non-premium, non-refundable plan shows the upgrade link.
            if (currentPayment != null && //自带currentPayment 排除 一月普通月付方案
                (currentPlan.months != 1 || currentPayment.isRecurring)&&
                    //自带currentPayment 排除 使用兑换码半年方案
                    (!currentPayment.isUseGiftcode || currentPlan.months > 6) &&
                    //激活状态
                    currentPayment.isActive && !currentPlan.isPremium &&
                    !currentPayment.canRefund()
            ) {
                tvUpgradePlans.visibility = View.VISIBLE
                tvUpgradePlans.text =
                    TextStyleBuilder().appendText(getString2(R.string.available_upgrade_options))
                        .addUnderline()
                        .toSpannable()
                tvUpgradePlans.setOnMultiClickListener {
                    upgradeListener?.invoke(item)
                }
            } else {
                tvUpgradePlans.visibility = View.GONE
            }
        }
    }

    /**
     * Only the first record with that identity is redrawn; an unknown identity does nothing.
     */
    fun refreshItemByIdentity(identity: String) {
        val index = data.indexOfFirst { it.identity == identity }
        if (index >= 0 && index < data.size) {
            notifyItemChanged(index)
        }
    }
}
