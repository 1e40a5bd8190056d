/*
 * Renders each billing item as one multi-line text row. The row has the pet name when the item's
 * identity matches a pet of the current user, then the device ID, the current and next
 * subscription titles when both plan and payment exist, and the expiration date. A single
 * selection is held in selectedItem and shown as a checked icon and primary border. Tapping a row
 * selects it, redrawing only when the selection changes, and then calls the click listener.
 */
package com.rallavex.pawfit.mvp.ui.adapter

import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.createFormat
import com.rallavex.pawfit.ext.findPetRecordByIdentity
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getLatestExpirationTime
import com.rallavex.pawfit.ext.getPlanTitle
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.getStringValue
import com.rallavex.pawfit.mvp.model.room.record.BillingItemRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.databinding.ItemTransferBinding

class TransFerAdapter : BaseVBindingQuickAdapter<BillingItemRecord, ItemTransferBinding>() {

    var selectedItem: BillingItemRecord? = null
        private set
    private var clickListener: ((BillingItemRecord) -> Unit)? = null
    /**
     * The date format is built once from the localized pattern and reused for every row.
     */
    private val dateFormat = createFormat(getString2(R.string.year_month_day))
    /**
     * Read lazily on the first bind and kept for the adapter's lifetime.
     */
    private val user: UserRecord by lazy { currentUser }

    override fun convert(helper: BaseVBViewHolder<ItemTransferBinding>, item: BillingItemRecord) {
        val builder = StringBuilder()
        // This is null when no pet of the user has this identity, and the pet line is then left
        // out.
        val petRecord = user.findPetRecordByIdentity(item.identity)
        if (petRecord != null) {
            builder.append(getString2(R.string.title_pet_profile_name_with_pet))
                .append(":")
                .append(petRecord.name)
                .append("\n")
        }
        builder.append(getStringValue(R.string.device_ID) + ":")
            .append(item.identity)
            .append("\n")
        val currentPlan = item.currentPlan
        val currentPayment = item.currentPayment
        // A subscription line appears only when both values exist, because the title is derived
        // from the plan together with its payment.
        if (currentPlan != null && currentPayment != null) {
            builder.append(getString2(R.string.current_subscription_with_dot))
                .append(currentPlan.getPlanTitle(currentPayment))
                .append("\n")
        }
        val nextPlan = item.nextPlan
        val nextPayment = item.nextPayment
        if (nextPlan != null && nextPayment != null) {
            builder.append(getString2(R.string.next_subscription_with_dot))
                .append(nextPlan.getPlanTitle(nextPayment))
                .append("\n")
        }
        val expiresAt = item.getLatestExpirationTime()
        builder.append(getString2(R.string.expires_on_without_date))
            .append(":")
        // If formatting throws, the error is logged and the row keeps the "expires on:" label with
        // no date.
        try {
            builder.append(dateFormat.format(expiresAt))
        } catch (e: Throwable) {
            AppLog.debugTagged(TAG, AppLog.getStackTrace(e))
        }
        helper.binding.tvInfo.text = builder.toString()
        // Equality decides the selection, so the record's equals determines which row looks
        // selected.
        if (item == selectedItem) {
            helper.binding.ivSelected.setImageResource(R.drawable.ic_pet_selected_to_delete)
            helper.binding.clTransfer.setBackgroundResource(R.drawable.bg_primary_round_stoke_5_dp)
        } else {
            helper.binding.ivSelected.setImageResource(R.drawable.ic_pet_unselected_to_delete)
            helper.binding.clTransfer.setBackgroundResource(R.drawable.bg_grey_round_stoke_5_dp)
        }
        // The text colour is reapplied on every bind, so recycled rows take the current colour
        // from darkUtils.
        helper.binding.tvInfo.setTextColor(darkUtils.getPrimaryTextColor())
        // The selection is set before the callback runs, so selectedItem already returns this
        // item inside it.
        helper.binding.clTransfer.setOnMultiClickListener {
            setSelectedItem(item)
            getClickListener()?.invoke(item)
        }
    }

    fun getClickListener(): ((BillingItemRecord) -> Unit)? = clickListener

    fun setClickListener(clickListener: ((BillingItemRecord) -> Unit)?) {
        this.clickListener = clickListener
    }

    fun setSelectedItem(selectedItem: BillingItemRecord?) {
        // Reselecting the same item skips the redraw. Passing null clears the selection and
        // redraws if an item was selected.
        val changed = this.selectedItem != selectedItem
        this.selectedItem = selectedItem
        if (changed) {
            notifyDataSetChanged()
        }
    }

    companion object {
        const val TAG = "TransFerAdapter"
    }
}
