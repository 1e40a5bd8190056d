/*
 * Lets the user choose a location update rate and a maximum walk duration for one pet, then sends
 * only the changed values through UpdatePetViewModel. The pet is found lazily from the current
 * user by the id carried in the launch intent. initViews builds the rows and marks the pet's saved
 * values, and the two select methods record the choice as indices into updateOptions and
 * maxOptions. hasEdits and submitChanges compare those indexed values with the pet. The view
 * model's success or error LiveData then closes the screen or shows a message.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.databinding.ActivityWalkSettingsBinding
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.isPremiumTracker
import com.rallavex.pawfit.ext.showInfoText
import com.rallavex.pawfit.mvp.holder.LoadingDialogHolder
import com.rallavex.pawfit.mvp.ui.callback.HasEditListener
import com.rallavex.pawfit.mvp.ui.dialog.AppInfoDialogFragment
import com.rallavex.pawfit.mvp.ui.dialog.OnEditExitDialogHolder
import com.rallavex.pawfit.mvp.viewmodel.UpdatePetViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements HasEditListener so the exit dialog holder can ask, through hasEdits, whether unsaved
 * choices exist.
 */
class WalkSettingsActivity : BaseSimpleActivity(), HasEditListener {

    companion object {
        private const val PID_EXTRA = "Pid"

        @JvmStatic
        fun newIntent(context: Context, pid: Long): Intent {
            val intent = Intent(context, WalkSettingsActivity::class.java)
            intent.putExtra(PID_EXTRA, pid)
            return intent
        }
    }

    /**
     * Assigned only in getContentView; touching it before then throws, because it is lateinit.
     */
    private lateinit var binding: ActivityWalkSettingsBinding

    /**
     * Created on first use and released in onNormalDestroy.
     */
    private val loadingDialogHolder by lazy { LoadingDialogHolder(this) }

    private val exitDialogHolder by lazy { OnEditExitDialogHolder(this) }

    // Values sent as walkUpdate / walkMax; index 0 is the default option
    private val updateOptions = arrayOf(0, 4 * 10, 2 * 10)
    /**
     * The 4-hour and 6-hour rows send 4*60*60 = 14400 and 6*60*60 = 21600, and the 40 and 20
     * second rows send 4*10 = 40 and 2*10 = 20.
     */
    private val maxOptions = arrayOf(0, 4 * 60 * 60, 6 * 60 * 60)

    private val user by lazy { currentUser }
    /**
     * Lazily resolved on first access in initViews, so petId must already be readable from the
     * intent by then.
     */
    private val pet by lazy { user.getPetsById(petId) }

    private val petId by lazy { intent.getLongExtra(PID_EXTRA, -1) }

    private val updatePetViewModel: UpdatePetViewModel by viewModel()

    /**
     * Start at 0 and are changed only by selectUpdateOptionIndex and selectMaxOption; they index
     * updateOptions and maxOptions.
     */
    private var selectedUpdateIndex = 0
    private var selectedMaxIndex = 0

    override fun getContentLayoutId(): Int = R.layout.activity_walk_settings

    override fun getContentView(): View {
        binding = ActivityWalkSettingsBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * initViews runs first, because it reads pet and sets the starting selection before the
     * LiveData observers are attached.
     */
    override fun initContent(savedInstanceState: Bundle?) {
        initViews()
        initViewModel()
        refreshAll(true)
    }

    override fun onRefreshUi(isDark: Boolean) {
        super.onRefreshUi(isDark)
        darkUtils.apply {
            applyToolbarBackground(binding.tbTitle)
            binding.llRoot.setBackgroundColor(getPageBackgroundColor())
            binding.tvTitleLocationUpdateRate.setTextColor(getPrimaryTextColor())
            binding.itemAuto.setDarkMode(isDark)
            binding.tvTipsAuto.setTextColor(getTextAlpha60Color())
            binding.vDecAuto.setBackgroundColor(getDecLineColor())
            binding.item40Sec.setDarkMode(isDark)
            binding.tvTips40Sec.setTextColor(getTextAlpha60Color())
            binding.vDec40Sec.setBackgroundColor(getDecLineColor())
            binding.item20Sec.setDarkMode(isDark)
            binding.tvTips20Sec.setTextColor(getTextAlpha60Color())
            binding.tvTitleMaxDuration.setTextColor(getPrimaryTextColor())
            binding.item2Hours.setDarkMode(isDark)
            binding.vDec2Hours.setBackgroundColor(getDecLineColor())
            binding.item4Hours.setDarkMode(isDark)
            binding.vDec4Hours.setBackgroundColor(getDecLineColor())
            binding.item6Hours.setDarkMode(isDark)
        }
    }

    private fun initViews() {
        binding.tbTitle.initToolbar()
        binding.tbTitle.setBackIcon()
        binding.tbTitle.setNavigationOnClickListener {
            showExitDialog()
        }
        // The Auto and 2-hour rows map to index 0, so they stay enabled on every plan.
        binding.itemAuto.isEnabled = true
        binding.itemAuto.setOnMultiClickListener { selectUpdateOptionIndex(0) }
        binding.item2Hours.isEnabled = true
        binding.item2Hours.setOnMultiClickListener { selectMaxOption(0) }
        // The premium check decides whether indices 1 and 2 can be picked at all.
        val isPremium = pet.isPremiumTracker()
        if (isPremium) {
            binding.item40Sec.setTitle(
                String.format(getString2(R.string.every_seconds), 40)
            )
            binding.item20Sec.setTitle(
                String.format(getString2(R.string.every_seconds), 20)
            )
            binding.item2Hours.setTitle(
                String.format(getString2(R.string.time_unit_hours), 2)
            )
            binding.item4Hours.setTitle(
                String.format(getString2(R.string.time_unit_hours), 4)
            )
            binding.item6Hours.setTitle(
                String.format(getString2(R.string.time_unit_hours), 6)
            )

            binding.item4Hours.setTextEnable(true)
            binding.item6Hours.setTextEnable(true)
            binding.item40Sec.setTextEnable(true)
            binding.item20Sec.setTextEnable(true)
            binding.item40Sec.setOnMultiClickListener {
                selectUpdateOptionIndex(1)
            }
            binding.item20Sec.setOnMultiClickListener {
                selectUpdateOptionIndex(2)
            }
            binding.item4Hours.setOnMultiClickListener {
                selectMaxOption(1)
            }
            binding.item6Hours.setOnMultiClickListener {
                selectMaxOption(2)
            }
            // Example: a saved walkUpdate of 20 selects index 2, while a value not in the array,
            // such as 30, falls back to index 0.
            selectUpdateOptionIndex(updateOptions.indexOfValueOrZero(pet.walkUpdate))
            selectMaxOption(maxOptions.indexOfValueOrZero(pet.walkMax))
        } else {
            // This suffix is appended to the titles of the locked rows.
            val only = " (" + getString2(R.string.premium_plan_only) + ")"
            binding.item40Sec.setTitle(
                String.format(getString2(R.string.every_seconds), 40) + only
            )
            binding.item20Sec.setTitle(
                String.format(getString2(R.string.every_seconds), 20) + only
            )
            binding.item2Hours.setTitle(
                String.format(getString2(R.string.time_unit_hours), 2)
            )
            binding.item4Hours.setTitle(
                String.format(getString2(R.string.time_unit_hours), 4) + only
            )
            binding.item6Hours.setTitle(
                String.format(getString2(R.string.time_unit_hours), 6) + only
            )

            binding.item4Hours.setTextEnable(false)
            binding.item6Hours.setTextEnable(false)
            binding.item40Sec.setTextEnable(false)
            binding.item20Sec.setTextEnable(false)
            // Each locked row is disabled and given an empty click listener, so tapping it does
            // nothing.
            binding.item40Sec.isEnabled = false
            binding.item40Sec.setOnMultiClickListener { }
            binding.item20Sec.isEnabled = false
            binding.item20Sec.setOnMultiClickListener { }
            binding.item4Hours.isEnabled = false
            binding.item4Hours.setOnMultiClickListener { }
            binding.item6Hours.isEnabled = false
            binding.item6Hours.setOnMultiClickListener { }
            // Non-premium pets always start at index 0, even if other values are saved. hasEdits
            // then reports an edit when the saved walkUpdate or walkMax is not 0.
            selectUpdateOptionIndex(0)
            selectMaxOption(0)
        }
        binding.includeSave.tvSave.setOnMultiClickListener {
            submitChanges()
        }
    }

    private fun Array<Int>.indexOfValueOrZero(value: Int): Int {
        // indexOf returns -1 when the value is absent; that result is mapped to 0.
        return indexOf(value).takeIf { it != -1 } ?: 0
    }

    private fun initViewModel() {
        // On success the loading dialog is hidden. If the user has a walk in progress
        // (currentWalkId not 0), a one-button notice is shown and the screen finishes when it is
        // dismissed; otherwise the screen finishes at once.
        updatePetViewModel.successLiveData.observe(this) {
            loadingDialogHolder.hideLoadingDialog()
            if (user.currentWalkId != 0L) {
                AppInfoDialogFragment.Builder()
                    .setContentRes(R.string.restart_walk_to_apply)
                    .setSignalMode(true)
                    .setPositiveRes(R.string.choice_ok)
                    .setDismissListener {
                        finish()
                    }
                    .build2()
                    .show2(supportFragmentManager)
            } else {
                finish()
            }
        }
        // On failure the loading dialog is hidden and the error text is shown. The screen stays
        // open so the user can retry.
        updatePetViewModel.errorLiveData.observe(this) { tagThrowable ->
            val e = tagThrowable.throwableCause
            loadingDialogHolder.hideLoadingDialog()
            showInfoText(e.getErrorMessage())
        }
    }

    private fun showExitDialog() {
        exitDialogHolder.exitEditing(this)
    }

    /**
     * Returning true consumes the back key, so leaving always goes through the exit dialog.
     */
    override fun interceptBackKey(): Boolean {
        showExitDialog()
        return true
    }

    override fun hasEdits(): Boolean {
        // Compares the values at the selected indices, not the indices themselves. Example:
        // walkMax 14400 with the 6-hour row selected gives 14400 != 21600, so there are edits.
        return pet.walkMax != maxOptions[selectedMaxIndex]
                || pet.walkUpdate != updateOptions[selectedUpdateIndex]
    }

    /**
     * Exactly one of the three rows is marked for an index in 0..2; any other index marks none of
     * them.
     */
    private fun selectMaxOption(index: Int) {
        binding.item2Hours.setItemSelcted(index == 0)
        binding.item4Hours.setItemSelcted(index == 1)
        binding.item6Hours.setItemSelcted(index == 2)
        selectedMaxIndex = index
    }

    private fun selectUpdateOptionIndex(index: Int) {
        binding.itemAuto.setItemSelcted(index == 0)
        // The selected row shows its tip text and hides its divider line.
        binding.tvTipsAuto.isVisible = index == 0
        binding.vDecAuto.isGone = index == 0
        binding.item40Sec.setItemSelcted(index == 1)
        binding.tvTips40Sec.isVisible = index == 1
        binding.vDec40Sec.isGone = index == 1
        binding.item20Sec.setItemSelcted(index == 2)
        binding.tvTips20Sec.isVisible = index == 2
        selectedUpdateIndex = index
    }

    private fun submitChanges() {
        // Holds only the fields whose selected value differs from the pet. Example: walkMax 0,
        // walkUpdate 40, with the 6-hour and Auto rows selected, gives {walkMax=21600,
        // walkUpdate=0}.
        val chs = HashMap<String, Any>()
        if (pet.walkMax != maxOptions[selectedMaxIndex]) {
            chs["walkMax"] = maxOptions[selectedMaxIndex]
        }
        if (pet.walkUpdate != updateOptions[selectedUpdateIndex]) {
            chs["walkUpdate"] = updateOptions[selectedUpdateIndex]
        }
        when {
            // Nothing changed, so the screen closes without a request or a loading dialog.
            chs.isEmpty() -> {
                finish()
            }
            else -> {
                // The loading dialog shown here is hidden by the success or error observer.
                loadingDialogHolder.showLoadingDialog()
                updatePetViewModel.updatePet(pet, chs)
            }
        }
    }

    override fun onNormalDestroy() {
        // The loading dialog holder is released before the base class teardown.
        loadingDialogHolder.destroy()
        super.onNormalDestroy()
    }

}
