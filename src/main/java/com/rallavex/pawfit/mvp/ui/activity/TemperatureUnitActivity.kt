/*
 * Lists every TemperatureUnit in an adapter preselected with the user's current unit. Save sends
 * the picked unit's tag through the injected presenter only when it differs from that unit. After
 * that the presenter's callbacks drive the screen: it asks for the loading dialog through
 * dialogHolder, "updateSuccess" closes the screen, and "updateFail" shows the error message. The
 * presenter and the dialog holder are released in onNormalDestroy.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.databinding.ActivityTemperatureUnitBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.showErrorText
import com.rallavex.pawfit.mvp.contract.UserProfileUpdateContract
import com.rallavex.pawfit.mvp.holder.LoadingDialogHolder
import com.rallavex.pawfit.mvp.ui.adapter.TemperatureUnitAdapter
import com.rallavex.pawfit.mvp.ui.translate.unit.temperature.TemperatureUnit
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * The temperature unit setting (Celsius or Fahrenheit), saved to the user's settings under
 * "temperatureUnit" (the server's "temperatureunit") as the unit's tag.
 */
class TemperatureUnitActivity : BaseSimpleActivity(), UserProfileUpdateContract.IView {

    companion object {
        @JvmStatic
        fun createIntent(context: Context) = Intent(context, TemperatureUnitActivity::class.java)
    }

    private lateinit var binding: ActivityTemperatureUnitBinding

    private val dialogHolder by lazy { LoadingDialogHolder(this) }

    /**
     * This view is passed to the presenter as its injection parameter, so callbacks return here.
     */
    private val presenter by inject<UserProfileUpdateContract.Presenter> { parametersOf(this) }

    /**
     * Read once, on first access. Save compares against the unit as it stood when the screen
     * opened.
     */
    private val currentUnit by lazy { currentUser.userSettingRecord.currentTemperatureUnit }

    private val unitAdapter by lazy {
        // The adapter's currentTempUnit is the selection the Save handler reads and compares.
        TemperatureUnitAdapter().apply { currentTempUnit = currentUnit }
    }

    override fun getContentLayoutId(): Int = R.layout.activity_temperature_unit

    override fun getContentView(): View {
        binding = ActivityTemperatureUnitBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initContent(savedInstanceState: Bundle?) {
        binding.tbTitle.run {
            initToolbar()
            setBackIcon()
            setNavigationOnClickListener { finish() }
        }
        unitAdapter.bindToRecyclerView(binding.rvTemperature)
        // values() lists the units in enum declaration order.
        unitAdapter.setNewData(TemperatureUnit.values().toList())
        // Saving the unit already in use sends nothing.
        binding.includeSave.tvSave.setOnMultiClickListener {
            // Example: with Celsius current and Fahrenheit picked, the map sent is
            // {"temperatureUnit" to Fahrenheit's tag}. With Celsius picked, nothing is sent and
            // the screen closes.
            if (unitAdapter.currentTempUnit != currentUnit) {
                presenter.updateUserProfile(
                    hashMapOf<String, Any>("temperatureUnit" to unitAdapter.currentTempUnit.tag)
                )
            } else {
                finish()
            }
        }
        refreshAll(true)
    }

    override fun onRefreshUi(refresh: Boolean) {
        super.onRefreshUi(refresh)
        // When refresh is false, the rows are redrawn to pick up the new colours.
        if (!refresh) {
            unitAdapter.notifyDataSetChanged()
        }
        darkUtils.applyToolbarBackground(binding.tbTitle)
        binding.llRoot.setBackgroundColor(darkUtils.getPageBackgroundColor())
    }

    override fun showLoadingDialog(title: String?, msg: String?): Dialog {
        // The holder takes the message before the title, hence the swapped order.
        return dialogHolder.showLoadingDialog(msg, title)
    }

    override fun dismissLoadingDialog(): Dialog? = dialogHolder.hideLoadingDialog()

    override fun showSuccess(tag: String, msg: String?) {
        // Any other success tag leaves the screen open.
        if (tag == "updateSuccess") {
            finish()
        }
    }

    override fun showFail(tag: String, msg: String?) {
        if (tag == "updateFail") {
            // A failure with a null message shows nothing.
            msg?.let { showErrorText(it) }
        }
    }

    override fun onNormalDestroy() {
        // Released before super so presenter callbacks stop reaching a destroyed screen.
        dialogHolder.destroy()
        presenter.destroy()
        super.onNormalDestroy()
    }
}
