/*
 * Hosts InviteeSafetyZoneFragment for one invitee pet inside a toolbar page and passes along the
 * pet id read from the launching intent. initContent sets up back navigation, adds the fragment to
 * fl_content, and then refreshes the UI. onRefreshUi only restyles the toolbar for the theme. The
 * same id is exposed through getPetId, and UiPointor receives a fixed point name.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.databinding.ActivityInviteePetSafeZoneBinding
import com.rallavex.pawfit.ext.addFragment
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.mvp.model.jsonbean.InviteePetPage
import com.rallavex.pawfit.mvp.ui.fragment.InviteeSafetyZoneFragment
import com.rallavex.pawfit.point.UiPointor

class InviteePetSafeZoneActivity : BaseSimpleActivity(),InviteePetPage, UiPointor {
    companion object {
        const val EXTRA_PID : String = "Pid"
        @JvmStatic
        fun createIntent(context: Context,pid: Long) : Intent {
            val intent = Intent(context,InviteePetSafeZoneActivity::class.java)
            intent.putExtra(EXTRA_PID,pid)
            return intent
        }
    }
    private lateinit var binding : ActivityInviteePetSafeZoneBinding
    override fun getContentLayoutId(): Int {
        return R.layout.activity_invitee_pet_safe_zone
    }

    /**
     * Read once from the intent; a missing extra yields -1L, which is passed to the fragment
     * unchanged.
     */
    private val petIdLazy = lazy {
        intent.getLongExtra(EXTRA_PID,-1L)
    }

    private val pid
        get() = petIdLazy.value

    override fun getContentView(): View {
        binding = ActivityInviteePetSafeZoneBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onRefreshUi(isInit: Boolean) {
        super.onRefreshUi(isInit)
        darkUtils.applyToolbarBackground(binding.tbTitle)
    }

    private fun initToolbar() {
        binding.tbTitle.initToolbar()
        binding.tbTitle.setBackIcon()
        binding.tbTitle.setNavigationOnClickListener(::onNavigationClick)
    }

    private fun onNavigationClick(view: View) {
        finish()
    }

    override fun initContent(bundle: Bundle?) {
        initToolbar()
        // Skipped when the container already holds a fragment, such as one restored by the
        // fragment manager after recreation, so a second copy is not stacked on top.
        if (supportFragmentManager.findFragmentById(R.id.fl_content) == null){
            addFragment(R.id.fl_content,InviteeSafetyZoneFragment.create(pid))
        }
        refreshAll(true)
    }

    override fun getPetId(): Long = pid

    override fun getPointName(): String = "profile_pet_safety_zone"


}
