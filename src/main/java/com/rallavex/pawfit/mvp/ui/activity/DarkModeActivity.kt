/*
 * Keeps a working copy of the dark-mode setting in mode and stores it only when Save is tapped.
 * The switch moves between following the system and an explicit mode, and the two items pick light
 * or dark. After every change, showMode redraws the switch, the item list and the selection from
 * mode. Back leaves without storing anything.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.databinding.ActivityDarkModeBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.mvp.ui.view.DarkUtils

/**
 * The dark mode setting: follow the system, or pick normal or dark. Save stores the choice through
 * DarkUtils and applies it.
 */
class DarkModeActivity : BaseSimpleActivity() {

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent = Intent(context, DarkModeActivity::class.java)
    }

    private lateinit var binding: ActivityDarkModeBinding

    /**
     * Replaced by the stored mode in initContent; nothing is stored before Save.
     */
    private var mode = DarkUtils.MODE_FOLLOW_SYSTEM

    override fun getContentLayoutId(): Int = R.layout.activity_dark_mode

    override fun getContentView(): View {
        binding = ActivityDarkModeBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initContent(savedInstanceState: Bundle?) {
        binding.tbTitle.initToolbar()
        binding.tbTitle.setBackIcon()
        binding.tbTitle.setNavigationOnClickListener { finish() }
        mode = darkUtils.getMode()
        binding.spivDarkMode.setOnMultiClickListener {
            // Leaving "follow system" starts from the look the system has now.
            mode = if (mode == DarkUtils.MODE_FOLLOW_SYSTEM) {
                if (darkUtils.isSystemDarkMode(this)) DarkUtils.MODE_DARK else DarkUtils.MODE_LIGHT
            } else {
                DarkUtils.MODE_FOLLOW_SYSTEM
            }
            showMode()
        }
        binding.itemNormalMode.setOnMultiClickListener {
            mode = DarkUtils.MODE_LIGHT
            showMode()
        }
        binding.itemDarkMode.setOnMultiClickListener {
            mode = DarkUtils.MODE_DARK
            showMode()
        }
        binding.includeSave.tvSave.setOnMultiClickListener {
            darkUtils.setMode(mode)
            refreshForThemeChange()
            finish()
        }
        showMode()
        refreshAll(true)
    }

    private fun showMode() {
        val followSystem = mode == DarkUtils.MODE_FOLLOW_SYSTEM
        binding.spivDarkMode.isChecked = followSystem
        // The explicit choices are hidden while the system is followed.
        binding.clSelectMode.visibility = if (followSystem) View.GONE else View.VISIBLE
        binding.itemNormalMode.setItemSelcted(mode == DarkUtils.MODE_LIGHT)
        binding.itemDarkMode.setItemSelcted(mode == DarkUtils.MODE_DARK)
    }
}
