/*
 * Specializes the main map screen's error reporting by hiding certain subscription messages from
 * generic failure text and sending per-pet errors to payment dialogs. Batch errors are grouped by
 * error code so each group produces one message rather than one per pet.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.errorCode
import com.rallavex.pawfit.ext.getStringValue
import com.rallavex.pawfit.mvp.holder.PayMessageHolder
import com.rallavex.pawfit.mvp.holder.PaymentErrorDialogHolder
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord

class MainMapFragment : BaseMainMapFragment() {


    override fun showFail(tag: String, err: String?) {

        // Only start and stop function failures are filtered; any other tag passes err through
        // unchanged.
        if (tag == "startFunctionFail" || tag == "stopFunctionFail") {
            // subscription errors are not shown as plain text
            if (err == getStringValue(R.string.error_sub_expired) || err == getStringValue(R.string.device_restricted)) {
                // A matching message is replaced by null before being handed to the base class.
                super.showFail(tag, null)
            } else {
                super.showFail(tag, err)
            }
        } else {
            super.showFail(tag, err)
        }
    }

    override fun showBatchError(pets: Map<BasePetRecord, Throwable>) {
        val expired = ArrayList<BasePetRecord>()
        val detected = ArrayList<BasePetRecord>()

        // Pets with codes 130 and 131 are collected separately, and any other code is dropped, so
        // a map holding only other errors shows nothing.
        pets.entries.forEach {
            val pet = it.key
            when (it.value.errorCode) {
                130 -> {
                    expired.add(pet)
                }
                131 -> {
                    detected.add(pet)
                }
                else -> {
                    //nothing
                }
            }
        }

        if (expired.isNotEmpty()) {
            PayMessageHolder.showExpiredForPets(act, expired)
        }

        if (detected.isNotEmpty()) {
            PayMessageHolder.showUsageDetectedForPets(act, detected)
        }

    }

    /**
     * Single-pet errors reuse the payment error handler with a one-element list.
     */
    override fun showPetError(pet: BasePetRecord, err: Throwable) {
        PaymentErrorDialogHolder.handleErrorCode(err, act, listOf(pet))
    }


}
