/*
 * Runs the Wi-Fi step of a pet registration flow for a P3 tracker, combining the base
 * Wi-Fi-with-binding screen with registration behaviour delegated to NeoPetRegisterHolder. The
 * delegate receives the context on attach and is released on detach. When initialisation finishes,
 * the fragment resets the temporary tracker info, reports the bind as finished and, if needed,
 * uploads audio while swapping between a loading dialog and a progress dialog. Bind errors either
 * show a message or are stored and treated as success. Going back compares the saved and selected
 * Wi-Fi lists and may ask for confirmation first.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import android.content.Context
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.language
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.isSameP3WifiList
import com.rallavex.pawfit.ext.showErrorText
import com.rallavex.pawfit.ext.showSuccessRes
import com.rallavex.pawfit.mvp.holder.INeoPetRegisterHolder
import com.rallavex.pawfit.mvp.holder.LoadingDialogHolder
import com.rallavex.pawfit.mvp.holder.NeoPetRegisterHolder
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.exceptions.BindTrackerTag
import com.rallavex.pawfit.mvp.model.jsonbean.TempTrackerInfo
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.ui.callback.IPetRegisterFragmentCallback
import com.rallavex.pawfit.mvp.ui.dialog.AppInfoDialogFragment
import com.rallavex.pawfit.mvp.ui.dialog.BLETransDialog

class NeoP3PetRegisterWifiWithBindFragment : BaseP3SettingWifiWithBindingFragment(),INeoPetRegisterHolder by NeoPetRegisterHolder(), IPetRegisterFragmentCallback {

    companion object {
        @JvmStatic
        fun create() = NeoP3PetRegisterWifiWithBindFragment()
    }



    /**
     * Lazy because act is only usable once the fragment is attached.
     */
    private val loadingDialogHolder : LoadingDialogHolder by lazy { LoadingDialogHolder(act) }

    /**
     * Created once and reused, so every progress callback updates the same dialog instance.
     */
    private val bleTransDialogHolder by lazy { BLETransDialog.newInstance(getString2(R.string.msg_press_for_id_uploading)) }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Hands the context to the delegate so that its later calls have one to use.
        attachContext(context)
    }

    override val pet: PetRecord
        get() = petRecord

    override fun onDetach() {
        // Releases the delegate before the base detach runs.
        release()
        super.onDetach()
    }

    override fun onBindFinished() {
        // The bind-finished callback restarts the bind flow through onBindStart.
        onBindStart()
    }

    override suspend fun onInitFinish() {
        // Clears the temporary tracker info and reports the bind as finished before the base init
        // completes.
        setTempTrackerInfo(null)
        onBindFinish()
        super.onInitFinish()
        // Without pending P3 audio the method ends here and no dialog is shown.
        if (!bindTrackerHolder.needUploadP3Audio()) return
        AppLog.infoTagged("BaseP3SettingWifiWithBindingFragment", "start uploadP3")
        loadingDialogHolder.showLoadingDialogWithText()
        // While uploading, the loading dialog gives way to the progress dialog, which shows the
        // rounded progress; when uploading stops, the progress dialog is dismissed and the loading
        // dialog returns.
        when(val response = bindTrackerHolder.uploadAudioP3 { uploading, progress ->
            if (uploading) {
                loadingDialogHolder.hideLoadingDialog()
                bleTransDialogHolder.showDialog(childFragmentManager)
                bleTransDialogHolder.setProgressRounded(progress)
            } else {
                bleTransDialogHolder.dismissIfAdded()
                loadingDialogHolder.showLoadingDialogWithText()
            }
        }){
            is HttpResponse.Error ->
                act.showErrorText(language.describeError(response.error, getString2(R.string.upload_audio_fail))
                )
            is HttpResponse.Content ->  {
                act.showSuccessRes(R.string.upload_audio_success)
            }
        }
        // Both dialogs are closed whether the result is Error or Content.
        loadingDialogHolder.hideLoadingDialog()
        bleTransDialogHolder.dismissIfAdded()
    }

    override fun getDefaultTrackerInfo(): TempTrackerInfo? {
        return tempTrackerInfo
    }

    override fun onStepNext() {
        onBindSuccess()
    }

    override fun handleBindError(err: BindTrackerTag) {
        // Only HTTP, MQTT-offline and device-offline tags show a message and stop the flow.
        if (err is BindTrackerTag.HttpRequestError) {
            showError(err.err.getErrorMessage())
        } else if (err is BindTrackerTag.MqttOffline) {
            showError(err.msg)
        } else if (err is BindTrackerTag.DeviceOffline) {
            showError(getString2(R.string.tracker_offline))
        } else {
            // Any other tag is stored and the flow continues as a successful bind.
            setBindTrackerTag(err)
            onBindSuccess()
        }
    }

    override fun onLoadingEnd() {
        loadingDialogHolder.hideLoadingDialog()
        // Loading end passes true to setLoading and updateRefreshButton, and loading start passes
        // false.
        setLoading(true)
        updateRefreshButton(true)
    }

    override fun onLoadingStart() {
        loadingDialogHolder.showLoadingDialogWithText()
        setLoading(false)
        updateRefreshButton(false)
    }

    override fun onStepBack() {
        // A bound tracker always sees the warning path; only the follow-up action differs.
        if (hasTrackerBound) {
            val origin = selectedWifis
            val previous = petRecord.getHomeWifis()
            // If the selected list matches the pet's saved home Wi-Fis, nothing is saved and the
            // bind restarts; otherwise the list is saved.
            if (previous.isSameP3WifiList(origin)) {
                showWarningDialog(origin, homeWifiAdapter.data) {
                    onBindStart()
                }
            } else {
                showWarningDialog(origin, homeWifiAdapter.data){
                    saveWifiList()
                }
            }
        } else {
            // Without default tracker info there is nothing to sync, so the bind restarts
            // directly.
            if (getDefaultTrackerInfo() == null) {
                onBindStart()
                return
            }
            checkWifiSync()
        }
    }

    private fun showWarningDialog(
        oldList: List<Any>,
        newList: List<Any>,
        function: () -> Unit,
    ) {
        // If both lists are empty, a single-button notice is shown and OK runs the action.
        if (oldList.isEmpty() && newList.isEmpty()) {
            AppInfoDialogFragment.Builder()
                .setContentRes(R.string.content_empty_wifi_skip)
                .setPositiveRes(R.string.OK)
                .setSignalMode(true)
                .setPositiveListener { function() }
                .build2()
                .show2(childFragmentManager)
        } else if (oldList.isEmpty()) {
            // If only the old list is empty (for example, new has two entries), a yes/no prompt
            // with the pet name appears; only "yes" runs the action.
            AppInfoDialogFragment.Builder()
                .setTitleRes(R.string.title_tips)
                .setContent(String.format(getString2(R.string.content_wifi_is_not_setting), petRecord.name))
                .setPositiveRes(R.string.choice_yes)
                .setNegativeRes(R.string.choice_no)
                .setPositiveListener { function() }
                .build2()
                .show2(childFragmentManager)
        } else {
            // When the old list has entries, the action runs at once with no dialog.
            function()
        }

    }
}
