/*
 * Shows, read-only, which power-saving modes an invitee pet's tracker has turned on. The pet id
 * comes in as an intent extra set by newIntent. The pet record is looked up lazily from the
 * current user the first time it is needed, which is when initContent runs setupViews.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.compose.runtime.internal.StabilityInferred

import com.rallavex.pawfit.common.base.BaseViewBindingActivity
import com.rallavex.pawfit.databinding.ActivityPowerSaveSettingsBinding
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.mvp.model.jsonbean.InviteePetPage
import com.rallavex.pawfit.mvp.model.room.record.InviteePetRecord

import kotlin.jvm.JvmStatic

@StabilityInferred(parameters = 0)
class InviteePowerSaveSettingsActivity : BaseViewBindingActivity<ActivityPowerSaveSettingsBinding>(),
    InviteePetPage {
    /**
     * Returns -1 when the extra is missing, which no invitee pet lookup is expected to match.
     */
    private val pidLazy = lazy { intent.getLongExtra(PID_KEY, -1) }

    /**
     * Precondition: the id must belong to one of the current user's invitee pets, because the
     * non-null assertion throws otherwise.
     */
    private val petLazy = lazy { user.getInviteePetById(loadPid())!! }

    private val user by lazy { currentUser }

    override fun getPetId(): Long {
        return loadPid()
    }

    private fun loadPid(): Long {
        return pidLazy.value
    }

    private val pet: InviteePetRecord
        get() = petLazy.value

    private fun setupToolbar() {
        binding.tbTitle.initToolbar()
        binding.tbTitle.setBackIcon()
        binding.tbTitle.setNavigationOnClickListener { v: View? -> finish() }
    }

    private fun setupViews() {
        setupToolbar()
        bindPowerSaveModes()
    }

    private fun bindPowerSaveModes() {
        // Both switches are disabled and set with the no-event setter, so the page only reflects
        // state and never fires change listeners.
        binding.spivStandardPowerSaveMode.setCheckEnable(false)
        // The switch is checked only when the pet has a tracker and power saving is on. For
        // example, power saving on with no tracker shows as unchecked.
        binding.spivStandardPowerSaveMode.setCheckedImmediatelyNoEvent(pet.hasTracker() && pet.isPowerSavingMode)
        if (pet.isLongBatteryLifeMode) {
            // Inside this branch isLongBatteryLifeMode is already true, so the checked state
            // depends only on hasTracker().
            binding.spivLongBatteryLifeMode.setCheckedImmediatelyNoEvent(pet.hasTracker() && pet.isLongBatteryLifeMode)
            binding.spivLongBatteryLifeMode.setCheckEnable(false)
            binding.spivLongBatteryLifeMode.visibility = View.VISIBLE
            binding.tvTipLongBatteryLifeMode.visibility = View.VISIBLE
        } else {
            // When the mode is off, the row and its tip are removed entirely rather than shown
            // unchecked.
            binding.spivLongBatteryLifeMode.visibility = View.GONE
            binding.tvTipLongBatteryLifeMode.visibility = View.GONE
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        setupViews()
    }

    companion object {
        const val PID_KEY = "Pid"

        @JvmStatic
        fun newIntent(context: Context, pid: Long): Intent {
            return Intent(context, InviteePowerSaveSettingsActivity::class.java).apply {
                putExtra(PID_KEY, pid)
            }
        }
    }
}
