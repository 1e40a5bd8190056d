/*
 * Hosts a home Wi-Fi editing fragment for one pet, and is opened through newIntent with a pet id
 * and a multi-edit flag. initContent looks up the pet from the current user and closes the screen
 * if none is found. Otherwise it sets up the toolbar and attaches the fragment into fl_content,
 * and the fragment reads the pet's Wi-Fi list back through getWifiList. In multi mode a save
 * button forwards taps to the fragment, and leaving goes through an exit dialog instead of
 * finishing at once. The location presenter is stopped while the screen is resumed and started
 * again when it pauses.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.databinding.ActivityPetProfileSettingBinding
import com.rallavex.pawfit.ext.addFragment
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.homeWifiList
import com.rallavex.pawfit.mvp.contract.DeviceLocationContract
import com.rallavex.pawfit.mvp.model.jsonbean.WifiInfo
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.ui.callback.InitWifiProvider
import com.rallavex.pawfit.mvp.ui.callback.OnSaveClickListener
import com.rallavex.pawfit.mvp.ui.dialog.OnEditExitDialogHolder
import com.rallavex.pawfit.mvp.ui.fragment.BaseHomeWifiFragment
import com.rallavex.pawfit.point.UiPointor
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.parametersOf

class PetProfileWifiSettingActivity : BaseSimpleActivity(), UiPointor,
    DeviceLocationContract.IView, InitWifiProvider {

    /**
     * Falls back to 0 when the extra is absent, and that value goes straight to getPetsById.
     */
    private val petId by lazy {
        intent.getLongExtra(PET_ID_KEY, 0)
    }

    /**
     * Created on first use, in onResume, with this activity as the view and a location request
     * taken from iMapHolder.
     */
    private val presenter by lazy {
        getKoin().get<DeviceLocationContract.Presenter> {
            parametersOf(this, iMapHolder.getLocationRequest(this))
        }
    }

    private val isMulti by lazy {
        intent.getBooleanExtra(MULTI_KEY, false)
    }
    private lateinit var  binding: ActivityPetProfileSettingBinding
    private var contentEnabled = true
    /**
     * Set only in initContent, and getWifiList depends on it having been assigned there first.
     */
    private lateinit var pet : PetRecord
    private var saveClickListener: OnSaveClickListener? = null

    private val layoutId: Int = R.layout.activity_pet_profile_setting

    private val exitDialogHolder by lazy {
        OnEditExitDialogHolder(this)
    }

    override fun getContentLayoutId(): Int {
        return layoutId
    }

    override fun getContentView(): View {
        binding = ActivityPetProfileSettingBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getWifiList(): List<WifiInfo> {
        return pet.homeWifiList()
    }

    override fun onRefreshUi(isInit: Boolean) {
        super.onRefreshUi(isInit)
        val darkUtils = darkUtils
        darkUtils.applyToolbarBackground(binding.tbTitle)
        binding.llRoot.setBackgroundColor(darkUtils.getBackgroundColor())
    }

    override fun initContent(savedInstanceState: Bundle?) {
        // With no matching pet the screen finishes and returns early, so the toolbar and fragment
        // are never set up.
        pet = currentUser.getPetsById(petId) ?: kotlin.run {
            finish()
            return
        }
        initTitle()
        addContentFragment()
        refreshAll(true)
    }

    private fun initTitle() {
        binding.tbTitle.initToolbar()
        binding.tbTitle.setBackIcon()
        binding.tbTitle.setNavigationOnClickListener { view: View? -> onNavigationClick(this) }
        // Only multi mode shows the save button, and a tap reaches the fragment only if it
        // implements OnSaveClickListener.
        if (isMulti) {
            binding.includeSave.tvSave.visibility = View.VISIBLE
            binding.includeSave.tvSave.setOnMultiClickListener {
                saveClickListener?.onSaveClick()
            }
        } else {
            binding.includeSave.tvSave.visibility = View.GONE
        }
    }

    private fun onNavigationClick(activity: PetProfileWifiSettingActivity) {
        activity.handleExit()
    }

    private fun handleExit() {
        // In multi mode the fragment now in fl_content goes to the exit dialog holder, which takes
        // over closing the screen.
        if (isMulti) {
            exitDialogHolder.exitEditing(
                supportFragmentManager.findFragmentById(R.id.fl_content)
            )
        } else {
            finish()
        }
    }

    /**
     * Returning true consumes the back key, so it takes the same exit path as the toolbar's
     * navigation icon.
     */
    override fun interceptBackKey(): Boolean {
        handleExit()
        return true
    }

    /**
     * Starts as true and changes only through setMqttRequired.
     */
    override fun isMqttRequired(): Boolean {
        return contentEnabled
    }

    override fun setMqttRequired(enabled: Boolean) {
        contentEnabled = enabled
    }

    private fun addContentFragment() {
        // After recreation the fragment manager may already hold the fragment, so a new one is
        // added only when fl_content is empty.
        var fragment: Fragment? = supportFragmentManager.findFragmentById(R.id.fl_content)
        if (fragment == null) {
            fragment = BaseHomeWifiFragment.newInstance(intent.getLongExtra(PET_ID_KEY, -1L), 10)
            addFragment(R.id.fl_content, fragment)
        }
        // The listener is rebound whether the fragment is new or restored. A fragment that doesn't
        // implement OnSaveClickListener leaves it null, so save taps do nothing.
        saveClickListener = fragment as? OnSaveClickListener
    }

    override fun onResume() {
        super.onResume()
        presenter.stopLocating()
    }

    override fun onPause() {
        presenter.startLocating()
        super.onPause()
    }

    override fun onNormalDestroy() {
        presenter.destroy()
        // Clearing the listener drops this activity's reference to the fragment.
        saveClickListener = null
        super.onNormalDestroy()
    }

    override fun getPointName(): String {
        return "profile_pet_wifi"
    }

    companion object{

        private const val PET_ID_KEY = "PetId"
        private const val MULTI_KEY = "Multi"

        @JvmStatic
        fun newIntent(context: Context, petId: Long, isMulti: Boolean): Intent {
            val intent = Intent(context, PetProfileWifiSettingActivity::class.java)
            intent.putExtra(PET_ID_KEY, petId)
            intent.putExtra(MULTI_KEY, isMulti)
            return intent
        }
    }
}
