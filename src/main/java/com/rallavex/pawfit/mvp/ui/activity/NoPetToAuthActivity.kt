/*
 * Shows a prompt with a register option and a "not now" option. Tapping register returns RESULT_OK
 * to the caller and closes, while "not now" or the toolbar back button closes with the default
 * canceled result. initContent wires the views and then calls refreshAll(true). onRefreshUi
 * recolors the root, tip and "not now" text from darkUtils, and reapplies the back icon and status
 * bar only when isRefresh is false.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.common.base.BaseViewBindingActivity
import com.rallavex.pawfit.databinding.ActivityNoPetToAuthBinding
import com.rallavex.pawfit.ext.darkUtils

class NoPetToAuthActivity : BaseViewBindingActivity<ActivityNoPetToAuthBinding>() {

    companion object {
        @JvmStatic fun createIntent(context: Context): Intent {
            return Intent(context, NoPetToAuthActivity::class.java)
        }
    }

    /**
     * Picks the back icon variant that matches the current dark setting, then applies the matching
     * status bar style.
     */
    private fun updateTheme() {
        if (darkUtils.dark) {
            binding.tbTitle.setBackIcon()
        } else {
            binding.tbTitle.setBlackBackIcon()
        }
        darkUtils.applyStatusBarStyle(this)
    }

    private fun initView() {
        binding.tbTitle.initToolbar()
        updateTheme()
        binding.tbTitle.setNavigationOnClickListener { finish() }
        binding.tvRegister.setOnMultiClickListener {
            // Only this exit sets RESULT_OK, so a caller waiting for a result can tell
            // registration apart from the other two ways out.
            setResult(Activity.RESULT_OK)
            finish()
        }
        binding.tvNotNow.setOnMultiClickListener {
            finish()
        }
    }

    override fun onRefreshUi(isRefresh: Boolean) {
        super.onRefreshUi(isRefresh)
        // The icon and status bar are reapplied only when isRefresh is false. The colors below are
        // set on every call.
        if (!isRefresh) {
            updateTheme()
        }
        binding.clRoot.setBackgroundColor(darkUtils.getBackgroundColor())
        binding.tvTip.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvNotNow.setTextColor(darkUtils.getTextAlpha60Color())
    }

    override fun initContent(savedInstanceState: Bundle?) {
        initView()
        refreshAll(true)
    }
}
