/*
 * Shows subscription choices for one device and hands the user's choice back to the caller as an
 * activity result. The caller builds the launch intent with newIntent, passing a device id, and
 * decodes the result with parseResult. That gives the device id paired with page code 1, 2 or 3
 * for the renew, gift code or transfer row, or null. The transfer row is clickable only when the
 * current user has an active billing item whose identity differs from this device id. hasNoPlans
 * records that outcome so later theme refreshes can reapply the matching disabled or enabled look.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseViewBindingActivity
import com.rallavex.pawfit.databinding.ActivitySubscriptionOptionsActivityBinding
import com.rallavex.pawfit.ext.clearTint
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.isActiveStatus
import com.rallavex.pawfit.ext.runSafely
import com.rallavex.pawfit.ext.setTintColor
import com.rallavex.pawfit.mvp.model.room.record.UserRecord

class SubscriptionOptionsActivity : BaseViewBindingActivity<ActivitySubscriptionOptionsActivityBinding>() {
    

    /**
     * A missing extra falls back to an empty string, and the value is read once on first access.
     */
    private val deviceIdLazy: String by lazy {
        intent.getStringExtra(deviceIdKey)?: ""
    }

    /**
     * The user is cached on first access, so the plan filter in initClickListeners works on that
     * one snapshot.
     */
    private val userLazy: UserRecord by lazy {
        currentUser
    }

    /**
     * Set by initClickListeners and read by onRefreshUi to restyle the transfer row after a theme
     * refresh.
     */
    private var hasNoPlans = false

    private val deviceId: String
        get() = deviceIdLazy

    private val user: UserRecord
        get() = userLazy

    companion object {
        private const val pageKey = "Page"
        private const val deviceIdKey = "DeviceId"

        @JvmStatic
        fun newIntent(context: Context, deviceId: String): Intent = createIntent(context, deviceId)

        @JvmStatic
        fun parseResult(data: Intent?): Pair<String, Int>? = parseIntent(data)

        private fun createIntent(context: Context, deviceId: String): Intent {
            return Intent(context, SubscriptionOptionsActivity::class.java).apply {
                putExtra(deviceIdKey, deviceId)
            }
        }

        /**
         * Null data, a missing or zero page, or an empty device id all yield null. For example,
         * page 3 with device id "abc" yields ("abc", 3).
         */
        private fun parseIntent(data: Intent?): Pair<String, Int>? {
            val page = data?.getIntExtra(pageKey, 0) ?: 0
            val deviceId = data?.getStringExtra(deviceIdKey) ?: ""
            return if (page ==0 || deviceId.isEmpty()) {
                null
            } else {
                deviceId to page
            }
        }
    }

    private fun initToolbar() {
        binding.tbTitle.run {
            initToolbar()
            setBackIcon()
            setNavigationOnClickListener {
                finish()
            }
        }
    }

    private fun initClickListeners() {
        binding.clSubscriptionOptionsRenew.setOnMultiClickListener {
            setResultAndFinish(1)
        }
        binding.clSubscriptionOptionsGiftCode.setOnMultiClickListener {
            setResultAndFinish(2)
        }
        // Active plans that belong to a device other than this one
        val plansOnOtherDevices = user.userFlavors.billingItems
            .filter { it.isActiveStatus() && deviceId != it.identity }
        // With no qualifying plan, the listener is removed and the row is greyed out, so tapping
        // it does nothing.
        if (plansOnOtherDevices.isEmpty()) {
            hasNoPlans = true
            runSafely {
                binding.clSubscriptionOptionsTransfer.setOnClickListener(null)
                applyTransferStyle(false)
            }
        } else {
            hasNoPlans = false
            applyTransferStyle(true)
            binding.clSubscriptionOptionsTransfer.setOnMultiClickListener {
                setResultAndFinish(3)
            }
        }
    }

    /**
     * The result echoes the device id next to the page code because parseIntent needs both to
     * build its pair. Finishing right away returns control to the caller.
     */
    private fun setResultAndFinish(page: Int) {
        val data = Intent()
        data.putExtra(pageKey, page)
        data.putExtra(deviceIdKey, deviceId)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    /**
     * The disabled look uses a theme-specific drawable and one content colour for the icon, arrow
     * and text: white in dark mode and a fixed grey otherwise. The enabled look clears the tints
     * and uses the primary text colour.
     */
    private fun applyTransferStyle(enabled: Boolean) {
        if (!enabled) {
            binding.clSubscriptionOptionsTransfer.setBackgroundResource(
                darkUtils.pickColor(
                    R.drawable.bg_disable_subscription_options,
                    R.drawable.bg_disable_subscription_options_dark
                )
            )
            val contentColor = if (darkUtils.dark) {
                Color.WHITE
            } else {
                Color.parseColor("#A3A5AB")
            }
            binding.ivSubscriptionOptionsTransferIcon.setTintColor(contentColor)
            binding.ivSubscriptionOptionsTransferRightArrow.setTintColor(contentColor)
            binding.tvSubscriptionOptionsTransfer.setTextColor(contentColor)
            return
        }

        binding.ivSubscriptionOptionsTransferIcon.clearTint()
        binding.tvSubscriptionOptionsTransfer.setTextColor(darkUtils.getPrimaryTextColor())
        binding.ivSubscriptionOptionsTransferRightArrow.clearTint()
    }

    override fun onRefreshUi(forceReset: Boolean) {
        super.onRefreshUi(forceReset)
        darkUtils.applyToolbarBackground(binding.tbTitle)
        binding.clRoot.setBackgroundColor(darkUtils.getBackgroundColor())
        binding.tvTipSubscriptionOption.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvSubscriptionOptionsRenew.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvSubscriptionOptionsGiftCode.setTextColor(darkUtils.getPrimaryTextColor())
        // A forced reset skips this step. initClickListeners already styled the transfer row
        // before the first refreshAll(true).
        if (!forceReset) {
            applyTransferStyle(!hasNoPlans)
        }
    }

    /**
     * initClickListeners must run before refreshAll so that hasNoPlans and the transfer styling
     * are set first.
     */
    override fun initContent(savedInstanceState: Bundle?) {
        initToolbar()
        initClickListeners()
        refreshAll(true)
    }
}
