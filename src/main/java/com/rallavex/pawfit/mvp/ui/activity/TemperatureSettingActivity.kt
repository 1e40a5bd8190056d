/*
 * Hosts a temperature setting fragment for one pid and adds a save button and an exit confirmation
 * around it. newIntent stores the pid in the launch intent. initContent reuses a
 * BaseTemperatureSettingFragment already in fl_content, or creates one from the pid (-1 when
 * absent) and attaches it. Save calls save on that fragment. The toolbar back icon and the back
 * key both go through the exit dialog holder with whatever fragment fl_content holds. initContent
 * reads binding, so it relies on getContentView having inflated it first.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.databinding.ActivityTemperatureSettingBinding
import com.rallavex.pawfit.ext.addFragment
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.mvp.ui.dialog.OnEditExitDialogHolder
import com.rallavex.pawfit.mvp.ui.fragment.BaseTemperatureSettingFragment
import com.rallavex.pawfit.point.UiPointor
import com.rallavex.pawfit.point.setOnPointClickListener

class TemperatureSettingActivity : BaseSimpleActivity(), UiPointor {
    
    private lateinit var binding: ActivityTemperatureSettingBinding

    /**
     * The dialog holder is built only on the first exit attempt and then reused.
     */
    private val exitDialogLazy by lazy {
        OnEditExitDialogHolder(this)
    }

    companion object {
        private const val pidKey ="Pid"

        @JvmStatic
        fun newIntent(context: Context, pid: Long): Intent {
            return createIntent(context, pid)
        }

        private fun createIntent(context: Context, pid: Long): Intent {
            val intent = Intent(context, TemperatureSettingActivity::class.java)
            intent.putExtra(pidKey, pid)
            return intent
        }
    }

    private fun getExitDialogHolder() = exitDialogLazy

    override fun getPointName(): String {
        return "profile_pet_temperature"
    }

    override fun getContentLayoutId(): Int = R.layout.activity_temperature_setting

    private fun initToolbar() {
        binding.tbTitle.run {
            initToolbar()
            setBackIcon()
            setNavigationOnClickListener {
                showExitDialog()
            }
        }
    }

    private fun showExitDialog() {
        // The fragment is looked up on each call and may be null if nothing is attached to
        // fl_content.
        getExitDialogHolder().exitEditing(supportFragmentManager.findFragmentById(R.id.fl_content))
    }

    override fun getContentView(): View {
        binding = ActivityTemperatureSettingBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onRefreshUi(forceReset: Boolean) {
        super.onRefreshUi(forceReset)
        darkUtils.applyToolbarBackground(binding.tbTitle)
        binding.llRoot.setBackgroundColor(darkUtils.getBackgroundColor())
    }

    override fun initContent(savedInstanceState: Bundle?) {
        initToolbar()
        // Reusing a fragment the manager has already restored, for example after recreation,
        // avoids adding a second copy on top of it.
        val fragment = supportFragmentManager.findFragmentById(R.id.fl_content)
                as? BaseTemperatureSettingFragment
            ?: BaseTemperatureSettingFragment.newInstance(intent.getLongExtra(pidKey, -1)).apply {
                this@TemperatureSettingActivity.addFragment(
                    R.id.fl_content,
                    this
                )
            }
        // The listener captures this fragment instance, so save acts on the fragment resolved
        // above.
        binding.includeSave.tvSave.setOnPointClickListener("clk_pet_temp_save") {
            fragment.save()
        }
        refreshAll(true)
    }

    /**
     * Returning true consumes the back key, so the screen stays open and the exit dialog holder
     * decides what happens next.
     */
    override fun interceptBackKey(): Boolean {
        showExitDialog()
        return true
    }


}
