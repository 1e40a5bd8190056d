/*
 * Hosts NeoPetProfileBindFragment for a pet id and an optional device id taken from the launching
 * intent. The result is set to RESULT_OK as soon as content is set up, so any exit reports it.
 * finishWithBindResult replaces it with a separate code. Toolbar and root colors follow darkUtils
 * on each refresh. On normal destroy the BLE manager instance is disabled.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.databinding.AcitivityPetTrackBindingBinding
import com.rallavex.pawfit.ext.addFragment
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.mvp.ui.fragment.NeoPetProfileBindFragment
import com.rallavex.pawfit.point.UiPointor

class PetTrackerBindingKtActivity : BaseSimpleActivity(),UiPointor {

    companion object {

        private const val PET_ID_KEY = "PetId"
        private const val DEVICE_ID_KEY = "DeviceId"


        /**
         * The pet id is always put. The device id extra is written only when non-null, which lets
         * initContent tell "absent" apart with hasExtra.
         */
        @JvmStatic
        fun createIntent(context: Context, petId: Long, deviceId: String? = null): Intent {
            return Intent(context, PetTrackerBindingKtActivity::class.java).apply {
                putExtra(PET_ID_KEY, petId)
                deviceId?.also {
                    putExtra(DEVICE_ID_KEY, it)
                }
            }
        }

    }


    private lateinit var binding: AcitivityPetTrackBindingBinding

    /**
     * Read once from the intent. It is -1 when the extra is missing.
     */
    private val petIdLazy by lazy { intent.getLongExtra(PET_ID_KEY, -1) }

    private fun getPetId() = petIdLazy

    private fun initToolbar() {
        binding.tbTitle.initToolbar()
        binding.tbTitle.setBackIcon()
        binding.tbTitle.setNavigationOnClickListener { finish() }

    }


    override fun getContentView(): View {
        binding = AcitivityPetTrackBindingBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Unlike the share screen, styling is reapplied on every refresh, including on resume.
     */
    override fun onRefreshUi(isOnResume: Boolean) {
        super.onRefreshUi(isOnResume)
        darkUtils.applyToolbarBackground(binding.tbTitle)
        binding.llRoot.setBackgroundColor(darkUtils.getBackgroundColor())
    }

    override fun getContentLayoutId(): Int = R.layout.acitivity_pet_track_binding

    //返回true 表示启动侧滑销毁功能
    var swipeBackEnabled: Boolean = true


    override fun initContent(savedInstanceState: Bundle?) {
        initToolbar()
        val deviceId = if (intent.hasExtra(DEVICE_ID_KEY)){
            intent.getStringExtra(DEVICE_ID_KEY)
        }else{
            null
        }
        // Removing the extra after reading means any later read of this same intent sees no device
        // id.
        intent.removeExtra(DEVICE_ID_KEY)
        // The fragment is added only when fl_content is empty, so a recreated activity keeps its
        // restored fragment.
        val fragment = supportFragmentManager.findFragmentById(R.id.fl_content) as? NeoPetProfileBindFragment
        if (fragment == null) {
            addFragment(R.id.fl_content,NeoPetProfileBindFragment.create(getPetId(),deviceId))
        }
        // This default holds even if the user leaves without binding. Only finishWithBindResult
        // reports something else.
        setResult(Activity.RESULT_OK)
        refreshAll(true)
    }

    override fun getPointName(): String {
       return "profile_pet_device_id"
    }

    override fun onNormalDestroy() {
        // Disabled before the base teardown runs.
        BleManagerProvider.getInstance().setEnabled(false)
        super.onNormalDestroy()
    }

    /**
     * Sets a result code different from the RESULT_OK set in initContent, so the caller can tell a
     * finished bind from a plain exit.
     */
    fun finishWithBindResult(){
        AppLog.debug("onBindFinish setResult(CommonActivityResult.RESULT_BIND)")
        // bind result code
        setResult(8481)
        finish()
    }

}
