/*
 * Displays, without editing, an invitee pet's upper and lower temperature alert thresholds in the
 * user's chosen unit. The pet id comes from the intent extra set by newIntent, and the pet record
 * and temperature unit are read lazily on first use. initContent sets up the toolbar, hides the
 * row arrows, fills both rows and calls refreshAll(true). onRefreshUi re-applies dark-mode colours
 * to the same views.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.compose.runtime.internal.StabilityInferred

import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.databinding.InviteeTemperatureSettingBinding
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.mvp.model.jsonbean.InviteePetPage
import com.rallavex.pawfit.mvp.model.room.record.InviteePetRecord
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.ui.translate.unit.temperature.Temperature
import com.rallavex.pawfit.mvp.ui.translate.unit.temperature.TemperatureUnit
import com.rallavex.pawfit.point.UiPointor

import kotlin.jvm.JvmStatic

@StabilityInferred(parameters = 0)
class InviteeTemperatureSettingActivity : BaseSimpleActivity(), InviteePetPage, UiPointor {
    /**
     * Assigned only in getContentView, so that method must run before anything that reads binding,
     * or an UninitializedPropertyAccessException is thrown.
     */
    private lateinit var binding: InviteeTemperatureSettingBinding

    override fun getContentLayoutId(): Int =
        R.layout.invitee_temperature_setting

    private val pidLazy = lazy { intent.getLongExtra(PID_KEY, -1) }

    /**
     * Precondition: the id must match one of the current user's invitee pets, because the non-null
     * assertion throws otherwise.
     */
    private val petLazy = lazy { AppUser.getCurrentUser().getInviteePetById(loadPid())!! }

    private val pet: InviteePetRecord
        get() = petLazy.value

    private fun loadPid(): Long {
        return pidLazy.value
    }

    override fun getPetId(): Long {
        return loadPid()
    }

    /**
     * Fixed name this page reports through UiPointor.
     */
    override fun getPointName(): String {
        return "profile_pet_temperature"
    }

    /**
     * Read once per activity instance, so a unit change made while this page stays open is not
     * reflected until it is recreated.
     */
    private val temperatureUnit by lazy {
        currentUser.userSettingRecord.currentTemperatureUnit
    }

    private fun bindTemperatureValues() {
        setTemperatureContent(binding.includeTemperatureSetting.ppivUpperValue, pet.upperTemp)
        setTemperatureContent(binding.includeTemperatureSetting.ppivLowerValue, pet.lowerTemp)
    }

    private fun setupToolbar() {
        binding.tbTitle.initToolbar()
        binding.tbTitle.setBackIcon()
        binding.tbTitle.setNavigationOnClickListener { finish() }
    }

    // -1 means no alert is set; otherwise the value is stored in Celsius
    private fun setTemperatureContent(view: com.rallavex.pawfit.mvp.ui.view.PetProfileItemView, value: Int) {
        // Only -1 is treated as "no alert". Any other value, including 0, is shown as a real
        // threshold.
        if (value == -1) {
            view.setContent(getString2(R.string.not_alert))
        } else {
            // For example, a stored 40 becomes 40 °C, and with Fahrenheit selected the row shows
            // 104 with its unit symbol.
            val temperature = Temperature(value.toDouble(), TemperatureUnit.CELSIUS)
            // The stored Celsius value is converted into the user's chosen unit before formatting
            // with no decimals.
            view.setContent(temperature.convertTo(temperatureUnit).format3(decimals = 0, withUnit = true))
        }
    }

    /**
     * The arrows are hidden because this page sets no click handlers on the rows.
     */
    private fun resetTemperatureViews() {
        binding.includeTemperatureSetting.ppivUpperValue.hideArrow()
        binding.includeTemperatureSetting.ppivLowerValue.hideArrow()
    }

    override fun getContentView(): View {
        binding = InviteeTemperatureSettingBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onRefreshUi(isDark: Boolean) {
        // The base refresh runs first, then the toolbar, both rows and the container background
        // are re-coloured for the current mode.
        super.onRefreshUi(isDark)
        darkUtils.applyToolbarBackground(binding.tbTitle)
        binding.includeTemperatureSetting.ppivUpperValue.setDarkMode(isDark)
        binding.includeTemperatureSetting.ppivLowerValue.setDarkMode(isDark)
        binding.includeTemperatureSetting.llRoot.setBackgroundColor(darkUtils.getPageBackgroundColor())
    }

    override fun initContent(savedInstanceState: Bundle?) {
        setupToolbar()
        resetTemperatureViews()
        bindTemperatureValues()
        refreshAll(true)
    }

    companion object {
        const val PID_KEY = "Pid"

        @JvmStatic
        fun newIntent(context: Context, pid: Long): Intent {
            val intent = Intent(context, InviteeTemperatureSettingActivity::class.java)
            intent.putExtra(PID_KEY, pid)
            return intent
        }
    }
}
