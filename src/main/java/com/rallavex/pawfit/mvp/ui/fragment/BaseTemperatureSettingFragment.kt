/*
 * Lets the user pick upper and lower temperature alert thresholds for a pet, send them to the
 * tracker, and store them on the pet profile. Each choice is held as an index into a resource int
 * array of Celsius values, where -1 means no alert, and the picker titles are built from the same
 * arrays. save() checks the long-battery status, shows a loading dialog and asks
 * temperatureSettingPresenter to send the values. A matching TemperatureBroadcast then cancels the
 * response timeout and persists the values through petProfileEditPresenter. Property changes on
 * the pet flow back through fieldChangeListener to refresh both rows, and onDestroyView releases
 * every listener, subscription and presenter.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.base.ext.runOnUiThread
import com.rallavex.pawfit.broadcast.TemperatureBroadcast
import com.rallavex.pawfit.common.base.BaseSimpleFragment
import com.rallavex.pawfit.common.base.Const
import com.rallavex.pawfit.common.base.ISubscriptioner
import com.rallavex.pawfit.common.base.Subscriptioner
import com.rallavex.pawfit.common.base.fieldchange.FieldChangeRxListener
import com.rallavex.pawfit.common.util.DialogCompose
import com.rallavex.pawfit.databinding.FragmentTemperatureSettingBinding
import com.rallavex.pawfit.ext.getIntArray2
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.showErrorRes
import com.rallavex.pawfit.ext.showErrorText
import com.rallavex.pawfit.mvp.contract.LongBatteryCommandShower
import com.rallavex.pawfit.mvp.contract.PetProfileEditContract
import com.rallavex.pawfit.mvp.contract.TemperatureSettingContract
import com.rallavex.pawfit.mvp.holder.LongBatteryCommandHelper
import com.rallavex.pawfit.mvp.model.jsonbean.TrackerActiveStatus
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.ui.callback.HasEditListener
import com.rallavex.pawfit.mvp.ui.dialog.BottomSheetItemDialog
import com.rallavex.pawfit.mvp.ui.holder.CheckBleHolder
import com.rallavex.pawfit.mvp.ui.translate.unit.temperature.Temperature
import com.rallavex.pawfit.mvp.ui.translate.unit.temperature.TemperatureUnit
import com.rallavex.pawfit.mvp.ui.view.ILoadingDialogView
import com.rallavex.pawfit.mvp.ui.view.LoadingDialogView
import com.rallavex.pawfit.point.setOnMultiClickListener
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import com.rallavex.pawfit.R

open class BaseTemperatureSettingFragment : BaseSimpleFragment(), TemperatureSettingContract.IView,
    PetProfileEditContract.IView, HasEditListener, LongBatteryCommandShower {

    companion object {
        @JvmStatic
        fun newInstance(id: Long): TemperatureSettingFragment {
            val fragment = TemperatureSettingFragment()
            val bundle = Bundle()
            bundle.putLong(PET_ID_KEY, id)
            fragment.arguments = bundle
            return fragment
        }

        private const val PET_ID_KEY = "PetId"
    }


    private lateinit var binding: FragmentTemperatureSettingBinding

    /**
     * Read only once per fragment instance, so the titles below keep the unit that was current
     * when they were first built.
     */
    private val currentTemperatureUnit by lazy {
        AppUser.getCurrentUser().userSettingRecord.currentTemperatureUnit//当前温度单位
    }

    /**
     * Built one-to-one from up_alerts_value, so a position picked in the dialog indexes both
     * lists. Every entry except -1 is taken as Celsius and converted; for example, 30 becomes a 30
     * °C Temperature that is then converted to the user's unit.
     */
    private val up_alerts_title: List<String> by lazy {
        up_alerts_value.map {
            if (it == -1) {
                getString2(R.string.not_alert)
            } else {
                val temperature = Temperature(it.toDouble(), TemperatureUnit.CELSIUS)
                val result = temperature.convertTo(currentTemperatureUnit)
                result.format3(0, true)
            }
        }
    }

    /**
     * Same mapping as up_alerts_title, built from down_alerts_value.
     */
    private val down_alerts_title: List<String> by lazy {
        down_alerts_value.map {
            if (it == -1) {
                getString2(R.string.not_alert)
            } else {
                val temperature = Temperature(it.toDouble(), TemperatureUnit.CELSIUS)
                val result = temperature.convertTo(currentTemperatureUnit)
                result.format3(0, true)
            }
        }
    }

    private val up_alerts_value: IntArray by lazy {
        getIntArray2(R.array.alert_temperature_up_values)
    }

    private val down_alerts_value: IntArray by lazy {
        getIntArray2(R.array.alert_temperature_down_values)
    }

    /**
     * 宠物id
     */
    protected open val pid: Long by lazy {
        // Throws if the fragment has no arguments; if the key is absent, getLong gives 0.
        arguments?.getLong(PET_ID_KEY)!!
    }

    /**
     * 当前用户
     */
    private val user by lazy {
        AppUser.getCurrentUser()
    }

    /**
     * 当前宠物
     */
    protected open val pet by lazy {
        user.getPetsById(pid)
    }


    /**
     * 选择项id
     */
    protected var upperIndex = -1

    protected var lowerIndex = -1

    private val dialogView: ILoadingDialogView by lazy {
        LoadingDialogView(act)
    }

    private val dialogCompose = DialogCompose()

    private val localBroadcastManager: LocalBroadcastManager by lazy {
        LocalBroadcastManager.getInstance(act)
    }

    private val temperatureBroadcast by lazy {
        TemperatureBroadcast()
    }

    private val fieldChangeListener = FieldChangeRxListener()

    private val subscriptioner: ISubscriptioner = Subscriptioner()

    private val temperatureSettingPresenter: TemperatureSettingContract.Presenter by inject {
        parametersOf(this)
    }

    private val petProfileEditPresenter: PetProfileEditContract.Presenter by inject {
        parametersOf(this)
    }

    private var requestDisposable: Disposable? = null

    override fun getCheckBleHolder(): CheckBleHolder = checkBleHolder

    @get:JvmName("checkBleHolderLazy")
    private val checkBleHolder: CheckBleHolder by lazy {
        CheckBleHolder(-1, childFragmentManager)
    }

    override val layoutRes: Int = R.layout.fragment_temperature_setting

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentTemperatureSettingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        // initProfile runs before initBroadcast so that upperIndex and lowerIndex are valid by the
        // time a broadcast can read them.
        initProfile()
        initBroadcast()
        checkBleHolder.setFragment(this)
        notifyDarkMode(true)
    }

    override fun onDarkModeChanged(isDarkMode: Boolean) {
        super.onDarkModeChanged(isDarkMode)
        binding.ppivLowerValue.setDarkMode(isDarkMode)
        binding.ppivUpperValue.setDarkMode(isDarkMode)
        binding.llRoot.setBackgroundColor(darkUtils.getBackgroundColor())
    }

    private fun initBroadcast() {
        temperatureBroadcast.setListener {
            // Handled only while this fragment's loading dialog is up and the broadcast comes from
            // this pet's tracker. Disposing requestDisposable stops the "not responding" timer
            // from firing after the device has answered.
            if (dialogShowing && (pet.tracker?.tid == it.trackId)) {
                requestDisposable?.dispose()
                requestDisposable = null
                petProfileEditPresenter.updatePetProfile(
                    pet, hashMapOf(
                        "upperTemp" to up_alerts_value[upperIndex],
                        "lowerTemp" to down_alerts_value[lowerIndex]
                    ), false
                )
            }
        }
        localBroadcastManager.registerReceiver(
            temperatureBroadcast,
            TemperatureBroadcast.createIntentFilter()
        )
    }

    /**
     * 初始化展示
     */
    private fun initProfile() {
        //温度上限选择
        binding.ppivUpperValue.setOnMultiClickListener("clk_pet_temp_up") {
            val bottomSheetDialog = BottomSheetItemDialog.newInstance(
                getString2(R.string.pet_setting_temperature_upper_title),
                up_alerts_title

            )
            bottomSheetDialog.setOnItemSelectedListener { position, item ->
                upperIndex = position
                binding.ppivUpperValue.setContent(up_alerts_title[position])
            }
            bottomSheetDialog.show(childFragmentManager, "pet_temp_up")
        }

        //温度下限选择
        binding.ppivLowerValue.setOnMultiClickListener("clk_pet_temp_low") {
            val bottomSheetDialog = BottomSheetItemDialog.newInstance(
                getString2(R.string.pet_setting_temperature_lower_title),
                down_alerts_title

            )
            bottomSheetDialog.setOnItemSelectedListener { position, item ->
                lowerIndex = position
                binding.ppivLowerValue.setContent(down_alerts_title[position])
            }
            bottomSheetDialog.show(childFragmentManager, "pet_temp_low")
        }

        // Once the listener is attached to the pet, a change to its upperTemp property resets the
        // row on the UI thread. This also happens after updatePetProfile stores new values. The
        // disposable is kept so onDestroyView can dispose it.
        fieldChangeListener.addRxListener("upperTemp") {
            it.runOnUiThread {
                setUpperValue(pet.upperTemp)
            }.let {
                subscriptioner.addSubscription(it)
            }
        }


        fieldChangeListener.addRxListener("lowerTemp") {
            it.runOnUiThread {
                setLowerValue(pet.lowerTemp)
            }.let {
                subscriptioner.addSubscription(it)
            }
        }

        pet.addPropertyChangeListener(fieldChangeListener)

        // Goes through open properties so a subclass can supply different start values; by default
        // they are the pet's stored thresholds.
        setUpperValue(initUpperTempTemperature)
        setLowerValue(initLowerTemperature)

    }

    protected open val initUpperTempTemperature: Int by lazy {
        pet.upperTemp
    }

    protected open val initLowerTemperature: Int by lazy {
        pet.lowerTemp
    }

    /**
     * 展示最低温度
     */
    private fun setLowerValue(value: Int) {
        // indexOf gives -1 when the stored value is not in the array, and the code then falls back
        // to index 1, not 0. For example, a stored value missing from the array shows the second
        // title.
        lowerIndex = down_alerts_value.indexOf(value)
        if (lowerIndex == -1) {
            lowerIndex = 1
        }
        binding.ppivLowerValue.setContent(down_alerts_title[lowerIndex])
    }

    /**
     * 重置展示最高温度
     */
    private fun setUpperValue(value: Int) {
        // Same fallback rule as setLowerValue: a value that is not found selects index 1.
        upperIndex = up_alerts_value.indexOf(value)
        if (upperIndex == -1) {
            upperIndex = 1
        }
        binding.ppivUpperValue.setContent(up_alerts_title[upperIndex])
    }

    fun save() {
        lifecycleScope.launch {
            // The status check runs in lifecycleScope, so its callback only runs while the
            // fragment's lifecycle is alive. An error shows a message, and a StatusLastActive
            // result shows the status instead of sending anything.
            longBatteryCommandHelper.checkStatus(
                user,
                pet,
                this@BaseTemperatureSettingFragment
            ) { dto, throwable ->
                if (throwable != null) {
                    LongBatteryCommandHelper.getErrorMessage(throwable, false)?.let {
                        act.showErrorText(it)
                    }
                } else if (dto is TrackerActiveStatus.StatusLastActive) {
                    longBatteryCommandHelper.showStatus(act, dto, false)
                } else {
                    //设置值

                    showLoadingDialog(getString2(R.string.msg_requesting), null)
                    temperatureSettingPresenter.setTemperature(
                        pet,
                        up_alerts_value[upperIndex],
                        down_alerts_value[lowerIndex]
                    )
                }
            }
        }


    }


    override fun showSuccess(tag: String, msg: String?) {
        // "RequestSuccess" means the command was sent, and it arms a timer of
        // Const.getCommandTimeout(pet) seconds. "UpdateSuccess" comes after the profile update
        // started by the broadcast handler.
        if (tag == "RequestSuccess") {
            // No acknowledgement from the device within the timeout: report it as not responding
            Observable.just(0).delay(Const.getCommandTimeout(pet), TimeUnit.SECONDS)
                .observeOnMainThread().subscribe {
                    requestDisposable = null
                    dismissLoadingDialog()
                    act.showErrorRes(R.string.error_device_not_response)

                }.let {
                    // Stored so that the broadcast handler or onDestroyView can cancel the pending
                    // timeout.
                    requestDisposable = it
                }
        } else if (tag == "UpdateSuccess") {
            dismissLoadingDialog()
        }
    }

    override fun showFail(tag: String, e: String?) {
        // A failure to send shows the error text, if there is any. A failed profile update only
        // closes the dialog.
        if (tag == "RequestFail") {
            dismissLoadingDialog()
            if (e != null) {
                act.showErrorText(e)
            }
        } else if (tag == "UpdateFail") {
            dismissLoadingDialog()
        }
    }

    override fun showLoading() {
        showLoadingDialog(null, null)
    }

    /**
     * Gates the broadcast handler, so a broadcast that arrives while no request is in flight is
     * ignored.
     */
    private var dialogShowing = false

    override fun showLoadingDialog(msg: String?, cancel: String?): Dialog? {
        // apply is not a null-safe call, so the flag and tracking run even if the returned dialog
        // is null.
        return dialogView.showLoadingDialog(msg, cancel).apply {
            dialogShowing = true
            dialogCompose.track(this)
        }
    }


    override fun dismissLoadingDialog(): Dialog? {
        return dialogView.dismissLoadingDialog().apply {
            dialogShowing = false
            dialogCompose.untrack(this)
        }
    }

    override fun hideLoading() {
        dismissLoadingDialog()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        checkBleHolder.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroyView() {
        // Subscriptions, the pet listener, the receiver and any pending timeout are released
        // before the presenters, so none of them can call back into a destroyed view.
        subscriptioner.dispose()
        pet.removePropertyChangeListener(fieldChangeListener)
        localBroadcastManager.unregisterReceiver(temperatureBroadcast)
        requestDisposable?.dispose()
        petProfileEditPresenter.destroy()
        temperatureSettingPresenter.destroy()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        checkBleHolder.invokeDismissCallback()
    }

    override fun hasEdits(): Boolean {
        // Compares the selected values with the pet's stored ones. If a stored value was not in
        // the array, the fallback to index 1 makes this report an edit even when the user changed
        // nothing.
        if (up_alerts_value[upperIndex] != pet.upperTemp || down_alerts_value[lowerIndex] != pet.lowerTemp) {
            return true
        }
        return false
    }

    /**
     * Created on the first save().
     */
    private val longBatteryCommandHelper by lazy {
        LongBatteryCommandHelper(
            app,
            childFragmentManager,
            this
        )
    }

}
