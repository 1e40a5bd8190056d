/*
 * Runs a three-step wizard for one pet, chosen by the id passed in the intent, that walks through
 * Wi-Fi, audio and temperature screens. initContent asks the last-setting presenter to load, and
 * its showLastSetting callback stores the record and opens step 0. Each step's fragment is created
 * on first visit, cached in fragments, and shown while the others are hidden. Next asks the
 * current fragment, if it implements StepFinishCallback, whether its step is done, while Previous
 * and the back key step back. Fragments read the pet and its last setting through the two provider
 * interfaces.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.Fragment
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.common.util.GsonsHolder
import com.rallavex.pawfit.databinding.ActivityResetTrackerDataBinding
import com.rallavex.pawfit.ext.getColor2
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.isTr3Tracker
import com.rallavex.pawfit.ext.setTintRes
import com.rallavex.pawfit.mvp.contract.DeviceLocationContract
import com.rallavex.pawfit.mvp.contract.PetLastSettingContract
import com.rallavex.pawfit.mvp.model.room.record.LastPetSettingRecord
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.ui.callback.LastPetSettingProvider
import com.rallavex.pawfit.mvp.ui.callback.PetRecordProvider
import com.rallavex.pawfit.mvp.ui.callback.StepFinishCallback
import com.rallavex.pawfit.mvp.ui.fragment.P3PetResetAudioFragment
import com.rallavex.pawfit.mvp.ui.fragment.P3ResetHomeWifiFragment
import com.rallavex.pawfit.mvp.ui.fragment.PetResetAudioFragment
import com.rallavex.pawfit.mvp.ui.fragment.PetResetBaseTemperatureFragment
import com.rallavex.pawfit.mvp.ui.fragment.ResetHomeWifiFragment
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

@Deprecated("不需要恢复旧配置，使用ProfileBindSettingActivity")
class ResetTrackerDataActivity: BaseSimpleActivity(), PetLastSettingContract.IView,
    PetRecordProvider, DeviceLocationContract.IView, LastPetSettingProvider {


    companion object {
        private const val PET_ID_KEY = "PetId"

        const val TAG = "ResetTrackerDataTAG"
        /**
         * The pet id put here is read back by the lazy petId, which falls back to -1 when the
         * extra is absent.
         */
        @JvmStatic
        fun createIntent(context: Context, petId: Long): Intent {
            val intent = Intent(context, ResetTrackerDataActivity::class.java)
            intent.putExtra(PET_ID_KEY, petId)
            return intent
        }
    }

    /**
     * Koin resolves the presenter lazily on first use, passing this activity as its view.
     */
    private val petLastSettingPresenter: PetLastSettingContract.Presenter by inject {
        parametersOf(this)
    }

    /**
     * Besides the activity, the location request that iMapHolder returns for this activity is
     * passed as a parameter.
     */
    private val deviceLocationPresenter: DeviceLocationContract.Presenter by inject {
        parametersOf(this,iMapHolder.getLocationRequest(this))
    }

    private lateinit var binding: ActivityResetTrackerDataBinding

    /**
     * Holds one slot per step, each null until that step is first shown. The array size of 3 also
     * marks the last step for updateNavigation.
     */
    private val fragments: Array<Fragment?> by lazy {
        arrayOfNulls<Fragment?>(3)
    }

    /**
     * Stays -1 until showLastSetting opens step 0, so goToNext ignores clicks and goToPrevious
     * does nothing before loading finishes.
     */
    private var currentStep = -1

    private val petId: Long by lazy {
        intent.getLongExtra(PET_ID_KEY, -1L)
    }

    /**
     * Reading this through getLastPetSetting before showLastSetting has run throws, because the
     * property is lateinit.
     */
    private lateinit var lastPetSetting: LastPetSettingRecord

    override fun getContentLayoutId(): Int = R.layout.activity_reset_tracker_data

    override fun getContentView(): View {
        binding = ActivityResetTrackerDataBinding.inflate(layoutInflater)
        return binding.root
    }

    private fun initKeyEvent() {
        binding.flPrevious.setOnMultiClickListener {
            goToPrevious()
        }
        binding.flNext.setOnMultiClickListener {
            goToNext()
        }
    }

    private fun initToolbar() {
        binding.tbTitle.initToolbar()
    }

    /**
     * Uses one transaction that adds the fragment on its first visit, shows it and hides every
     * other cached fragment. For example, step 1 on a Tr3 tracker builds P3PetResetAudioFragment
     * once and reuses it on later visits.
     */
    private fun showFragment(step: Int) {
        supportFragmentManager.beginTransaction().apply {
            for ((index, item) in fragments.withIndex()) {
                if (step == index) {
                    val fragment = fragments[index] ?: when (index) {
                        // The Wi-Fi and audio steps each choose their fragment variant from the
                        // pet's tracker type.
                        0 -> if (getPetRecord().isTr3Tracker()) {
                            P3ResetHomeWifiFragment.newInstance()
                        } else {
                            ResetHomeWifiFragment.newInstance()
                        }
                        1 -> if (getPetRecord().isTr3Tracker()) {
                            P3PetResetAudioFragment.newInstance()
                        } else {
                            PetResetAudioFragment.newInstance()
                        }
                        2 -> PetResetBaseTemperatureFragment.newInstance()
                        else -> throw IndexOutOfBoundsException("Index out of bounds")
                    }?.also {
                        add(R.id.fl_content, it)
                        fragments[index] = it
                    }
                    show(fragment!!)
                } else {
                    fragments[index]?.let { hide(it) }
                }
            }
        }.commit()
        updateTitle(step)
        updateNavigation()
    }

    private fun updateTitle(step: Int) {
        val resId = when (step) {
            0 -> R.string.title_pet_settings_wifi
            1 -> R.string.title_pet_settings_audio
            2 -> R.string.alert_temperature
            else -> -1
        }
        binding.tvTitle.setText(resId)
    }

    /**
     * Hides Previous on step 0. On step 2, which equals fragments.size - 1, Next turns into a
     * dark-primary finish label and tint.
     */
    private fun updateNavigation() {
        binding.vIndicator.setCurrentStep(currentStep)
        binding.flPrevious.visibility =
            if (currentStep == 0) View.INVISIBLE else View.VISIBLE
        if (currentStep == fragments.size - 1) {
            binding.tvNext.setTextColor(getColor2(R.color.colorPrimaryDark))
            binding.tvNext.text = getString2(R.string.finish)
            binding.ivNext.setTintRes(R.color.colorPrimaryDark)
        } else {
            binding.tvNext.setTextColor(getColor2(R.color.colorTextPrimaryBlack))
            binding.tvNext.text = getString2(R.string.next)
            binding.ivNext.setTintRes(R.color.colorTextPrimaryBlack)
        }
    }

    /**
     * currentStep must be set before showFragment because updateNavigation reads the field, not
     * the argument.
     */
    fun goToStep(step: Int) {
        currentStep = step
        showFragment(step)
    }

    /**
     * Only a fragment that implements StepFinishCallback can advance the wizard, and a null
     * observable does nothing. When it emits true, step 2 closes the activity and any other step
     * moves forward, so true on step 0 leads to step 1. When it emits false, the wizard stays on
     * the current step.
     */
    fun goToNext() {
        if(currentStep in 0..2) {
            if (fragments[currentStep] is StepFinishCallback) {
                val callback = fragments[currentStep] as StepFinishCallback
                callback.observeStepFinish()?.subscribe {
                    if (it) {
                        if (currentStep == 2) {
                            finish()
                        } else {
                            goToStep(currentStep + 1)
                        }
                    }
                }
            }
        }
    }

    fun goToPrevious() {
        if (currentStep > 0) {
            goToStep(currentStep - 1)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is always consumed, so on step 0 it does nothing and never closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goToPrevious()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Called by the presenter. The record is stored before step 0 opens so that fragments can read
     * it through getLastPetSetting.
     */
    override fun showLastSetting(record: LastPetSettingRecord) {
        lastPetSetting = record
        GsonsHolder.gson.toJson(lastPetSetting)
        goToStep(0)
    }

    /**
     * The toolbar and click listeners are set up first. The load then ends in showLastSetting.
     */
    override fun initContent(bundle: Bundle?) {
        initToolbar()
        initKeyEvent()
        petLastSettingPresenter.loadLastSetting(petId)
    }

    override fun getLastPetSetting(): LastPetSettingRecord {
        return lastPetSetting
    }

    override fun getPetRecord(): PetRecord {
        // The !! throws if the current user has no pet with petId, including the -1 fallback.
        return AppUser.getCurrentUser().getPetsById(petId)!!
    }

    override fun onPause() {
        deviceLocationPresenter.startLocating()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        deviceLocationPresenter.stopLocating()
    }

    /**
     * Releases both presenters when the activity is destroyed.
     */
    override fun onNormalDestroy() {
        deviceLocationPresenter.destroy()
        petLastSettingPresenter.destroy()
    }

}
