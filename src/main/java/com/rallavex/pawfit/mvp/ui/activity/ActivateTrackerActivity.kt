/*
 * Lets the user choose which of their pets a tracker device should be attached to, and hands that
 * choice back to the calling screen as a result. The caller starts it with createIntent, which
 * carries the device id. initContent closes the screen when that id is missing; otherwise it
 * builds a list of the user's pets that have no tracker yet, with a header and an optional add-pet
 * footer. Tapping a pet or the footer sets RESULT_OK with a pet id and the device id, then
 * finishes, and parseResult turns that intent back into a pair. onRefreshUi reapplies darkUtils
 * colours to the toolbar, page, header and footer.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.common.base.BaseViewBindingActivity
import com.rallavex.pawfit.databinding.ActivityActivateTrackerBinding
import com.rallavex.pawfit.databinding.FootPetActivateTrackerBinding
import com.rallavex.pawfit.databinding.HeaderActivateTrackerBinding
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.setCardBackgroundTint
import com.rallavex.pawfit.ext.setTintColor
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.ui.adapter.ActivateTrackerAdapter
import com.rallavex.pawfit.value.ConstValue

class ActivateTrackerActivity : BaseViewBindingActivity<ActivityActivateTrackerBinding>() {

    private val activateTrackerAdapter by lazy {
        ActivateTrackerAdapter()
    }

    private val user by lazy {
        currentUser
    }

    /**
     * The header and footer are inflated with rvPets as their parent but not attached, so they get
     * list layout params while the adapter places them; being lazy, they are built only after
     * binding exists.
     */
    private val headerBinding by lazy {
        HeaderActivateTrackerBinding.inflate(
            LayoutInflater.from(binding.rvPets.context),
            binding.rvPets,
            false
        )
    }

    private val footerBinding by lazy {
        FootPetActivateTrackerBinding.inflate(
            LayoutInflater.from(binding.rvPets.context),
            binding.rvPets,
            false
        )
    }

    /**
     * Null when the activity was started without the extra; initContent handles that case.
     */
    private val deviceId by lazy {
        intent.getStringExtra(DEVICE_ID_EXTRA)
    }

    companion object {
        const val DEVICE_ID_EXTRA = "DeviceId"

        const val PET_EXTRA = "Pet"

        @JvmStatic
        fun createIntent(context: Context, deviceId: String): Intent {
            return Intent(context, ActivateTrackerActivity::class.java).apply {
                putExtra(DEVICE_ID_EXTRA, deviceId)
            }
        }

        /**
         * Reads the result: -2 means no pet was chosen, -1 means a new pet
         * (returned as a null pet id).
         */
        @JvmStatic
        fun parseResult(intent: Intent?): Pair<Long?, String>? {
            // The default of -2 tells a missing pet extra apart from the -1 that marks a new pet.
            // A null intent yields null for both values, so the check below returns null; extras
            // Pet=42 with DeviceId "x" give Pair(42, "x").
            val pet = intent?.getLongExtra(PET_EXTRA, -2L)
            val deviceId = intent?.getStringExtra(DEVICE_ID_EXTRA)
            if (pet == -2L || deviceId == null) return null
            return when (pet) {
                -1L -> {
                    Pair(null, deviceId)
                }
                else -> {
                    Pair(pet, deviceId)
                }
            }
        }
    }

    private fun initView() {
        binding.tbTitle.apply {
            initToolbar()
            setBackIcon()
            setNavigationOnClickListener {
                finish()
            }
        }
        // The "add pet" footer appears only while the user is below ConstValue.requestTimeout pets.
        if (user.pets.size < ConstValue.requestTimeout) {
            // The footer reuses the pet-avatar view, showing the record built by petOfEmptyRecords
            // as its image.
            footerBinding.ivPetHeader.refreshFrom(PetRecord.petOfEmptyRecords(), false)
            footerBinding.clItem.setOnMultiClickListener {
                setResult(
                    RESULT_OK, Intent().apply {
                        // The -1 here is the value parseResult turns into a null pet id.
                        putExtra(PET_EXTRA, -1L)
                        putExtra(DEVICE_ID_EXTRA, deviceId)
                    }
                )
                finish()
            }
            activateTrackerAdapter.addFooterView(footerBinding.root)
        }
        activateTrackerAdapter.addHeaderView(headerBinding.root)
        activateTrackerAdapter.bindToRecyclerView(binding.rvPets)
        // Only pets whose hasTracker() is false are offered: three pets, one with a tracker, gives
        // two rows.
        activateTrackerAdapter.setNewData(user.pets.filterNot { it.hasTracker() })
        activateTrackerAdapter.setClickListener {
            setResult(
                RESULT_OK, Intent().apply {
                    putExtra(PET_EXTRA, it.pid)
                    putExtra(DEVICE_ID_EXTRA, deviceId)
                }
            )
            finish()
        }
    }

    override fun onRefreshUi(firstRefresh: Boolean) {
        super.onRefreshUi(firstRefresh)
        // The first refresh skips notifyDataSetChanged because setNewData has just supplied the
        // rows; later refreshes rebind them along with the recoloured header and footer.
        if (!firstRefresh) activateTrackerAdapter.notifyDataSetChanged()
        darkUtils.apply {
            applyToolbarBackground(binding.tbTitle)
            binding.clRoot.setBackgroundColor(getPageBackgroundColor())
            headerBinding.tvTitleText.setTextColor(getPrimaryTextColor())
            footerBinding.cvItem.setCardBackgroundTint(getCardColor())
            footerBinding.tvPetName.setTextColor(getTextAlpha60Color())
            footerBinding.ivArrow.setTintColor(getPrimaryTextColor())
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        // Finishing here sets no result, so parseResult receives no data intent and returns null.
        if (deviceId.isNullOrEmpty()) {
            finish()
        } else {
            initView()
            refreshAll(true)
        }
    }

}
