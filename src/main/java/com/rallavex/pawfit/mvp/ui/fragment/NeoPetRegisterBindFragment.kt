/*
 * A pet-registration step that binds a tracker to the pet in the registration flow.
 * refreshBindState runs when the view is ready and each time the fragment becomes visible again.
 * It fills the tracker id field, shows any pending bind error, then clears that error and the
 * temporary tracker info so each applies to one refresh only. For pets where isTr3Tracker is true,
 * initBindTracker may first upload audio while switching between a progress dialog and a loading
 * dialog, and then calls onBindStart. onStepBack either submits the typed id, asks for
 * confirmation, or checks the watch binding.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.language
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.isTr3Tracker
import com.rallavex.pawfit.ext.setTextLimitSelection
import com.rallavex.pawfit.ext.showErrorText
import com.rallavex.pawfit.ext.showSuccessRes
import com.rallavex.pawfit.mvp.holder.INeoPetRegisterHolder
import com.rallavex.pawfit.mvp.holder.NeoPetRegisterHolder
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.jsonbean.TempTrackerInfo
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.ui.callback.IPetRegisterFragmentCallback
import com.rallavex.pawfit.mvp.ui.dialog.AppInfoDialogFragment
import com.rallavex.pawfit.mvp.ui.dialog.BLETransDialog

/**
 * INeoPetRegisterHolder members are delegated to a NeoPetRegisterHolder created with each fragment
 * instance.
 */
class NeoPetRegisterBindFragment : BasePetBindFragment(), INeoPetRegisterHolder by NeoPetRegisterHolder(), IPetRegisterFragmentCallback {

    companion object {
        
        private const val DEVICE_ID_KEY = "DeviceId"

        private const val TAG = "NeoPetRegisterBindFragment"

        @JvmStatic
        fun newInstance(deviceId: String? = null): NeoPetRegisterBindFragment {
            return NeoPetRegisterBindFragment().apply {
                // The Bundle is set even when deviceId is null, with the key left out, so
                // onViewReady finds no id.
                arguments = Bundle().apply {
                    if (deviceId != null) {
                        putString(DEVICE_ID_KEY, deviceId)
                    }
                }
            }
        }
    }

    private var bindReady = false

    fun isBindReady(): Boolean {
        return this.bindReady
    }

    override val pet: PetRecord
        get() = getPetRecord()

    override val tempTracker: TempTrackerInfo?
        get() = getTempTrackerInfo2()

    override val isBindTrackerMode = false

    override suspend fun setupTempTracker() {
        onBindStart()
    }

    /**
     * Built on first use, so the message keeps the pet name current at that moment. Yes calls
     * onBindStart without a tracker id.
     */
    private val notToBindTrackDialog: AppInfoDialogFragment by lazy {
        AppInfoDialogFragment.Builder()
            .setTitleRes(R.string.title_tips)
            .setContent(String.format(getString2(R.string.content_tracker_is_not_bind), getPetRecord().name))
            .setPositiveRes(R.string.choice_yes)
            .setNegativeRes(R.string.choice_no)
            .setPositiveListener {
                onBindStart()
            }
            .build2()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Refreshes only when the fragment is shown again, not when it is hidden.
        if (!hidden) {
            refreshBindState()
        }
    }

    /**
     * With a tracker, shows its identity and may open the watch dialog. Without one, any temporary
     * tracker info refills the id field.
     */
    private fun refreshBindState() {
        if (getPetRecord().hasTracker()) {
            showIdentity(getPetRecord().identity)

            checkTrackerBound()

        } else {
            //如果PetRecord没有绑定tracker，刷新tempTrackerInfo, 并设置值
            getTempTrackerInfo2()?.apply {
                binding.etTrackId.setTextLimitSelection(identity)
            }
        }

        AppLog.infoTagged(TAG, "wifiBindError = ${getBindTrackerTag()}")

        getBindTrackerTag()?.apply {
            showError(this)
        }

        // Both values are cleared after use, so returning from Wi-Fi setup fills the field or
        // shows the error once, not again on the next show.
        this@NeoPetRegisterBindFragment.setBindTrackerTag(null)
        updateTempTrackerInfo(null)

    }

    private fun getTempTrackerInfo2(): TempTrackerInfo? {
        return getRegisterHolder().getTempTrackerInfo()
    }

    override fun openWifiSetting(tmpInfo: TempTrackerInfo?) {
        // Saved so the refreshBindState that runs on return can restore the id field.
        updateTempTrackerInfo(tmpInfo)
    }

    private fun updateTempTrackerInfo(info: TempTrackerInfo?) {
        getRegisterHolder().setTempTrackerInfo(info)
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        setLoading(true)
        val deviceId = arguments?.getString(DEVICE_ID_KEY)
        // Auto-submits only with a non-empty id, no tracker on the pet and no pending temporary
        // info. An empty string is skipped.
        if (deviceId != null &&
            deviceId.isNotEmpty() &&
            !getPetRecord().hasTracker() && getTempTrackerInfo2() == null) {
            binding.etTrackId.setTextLimitSelection(deviceId)
            binding.btnBind.callOnClick()
        }
        // Removing the key stops a recreated view from submitting the same id again.
        arguments?.remove(DEVICE_ID_KEY)
        refreshBindState()
    }

    /**
     * One lazily created dialog is reused by every progress callback of the upload.
     */
    private val bleTransDialog: BLETransDialog by lazy {
        BLETransDialog.newInstance(getString2(R.string.msg_press_for_id_uploading))
    }

    override fun hideLoading() {
        setLoading(true)
        super.hideLoading()
    }

    override suspend fun initBindTracker() {
        val neocore = getPetRecord().isTr3Tracker()

        // Pets that are not TR3 skip the audio upload and start binding at once.
        if (!neocore) {
            onBindStart()
            return
        }

        dialogHolder.hideLoadingDialog()

        if (bindTrackerHolder.needUploadP3Audio()) {
            dialogHolder.showLoadingDialog()
            // 上传过程中在进度弹窗与加载框之间切换
            bindTrackerHolder.uploadAudioP3 { fwdl, p ->
                if (fwdl) {
                    dialogHolder.hideLoadingDialog()
                    bleTransDialog.showDialog(childFragmentManager)
                    bleTransDialog.setProgressRounded(p)
                } else {
                    bleTransDialog.dismissIfAdded()
                    dialogHolder.showLoadingDialog()
                }
            }.apply {
                // Success or failure is only shown as a message. Binding starts in both cases.
                if (this is HttpResponse.Content) {
                    act.showSuccessRes(R.string.upload_audio_success)
                } else if (this is HttpResponse.Error) {
                    act.showErrorText(language.describeError(error, getString2(R.string.upload_audio_fail)))
                }
            }
            // Dismissed here in case the last callback left the progress dialog open.
            bleTransDialog.dismissIfAdded()

            dialogHolder.hideLoadingDialog()
            onBindStart()
        } else {
            onBindStart()
            return
        }
    }

    override fun showLoading() {
        setLoading(false)
        super.showLoading()
    }

    /**
     * Returns false and opens the re-init dialog when a watch binding is needed. Callers go on
     * only on true.
     */
    private fun checkTrackerBound(): Boolean {
        if (bindTrackerHolder.needsBindWatch()) {
            reInitSettingDialog.show2(childFragmentManager)
            return false
        }
        return true
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachContext(context)
    }

    override fun onDetach() {
        // The holder is released before the base detach runs.
        release()
        super.onDetach()
    }



    override fun onStepNext() {
        onBindSuccess()
    }

    override fun onViewDestroyed() {

        super.onViewDestroyed()

    }

    override fun onStepBack() {
        // Does nothing unless isBound() is true. Without a tracker, typed text goes through the
        // bind button and an empty field asks for confirmation.
        if (isBound()) {
            if (!getPetRecord().hasTracker()) {
                if (binding.etTrackId.text.isNotEmpty()) {
                    binding.btnBind.callOnClick()
                } else {
                    notToBindTrackDialog.show2(childFragmentManager)
                }


            } else if (checkTrackerBound()) {
                onBindStart()
            }
        }
    }

}
